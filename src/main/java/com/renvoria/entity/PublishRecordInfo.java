/*
 * Holds the publish-history rows as one list, returned as stored; it stays null until set.
 */
package com.renvoria.entity;

import java.util.List;

/**
 * Payload of api/sign/publish-history.
 */
public class PublishRecordInfo {

	private List<PublishInfo> list;

	public List<PublishInfo> getList() {
		return list;
	}

	public void setList(List<PublishInfo> list) {
		this.list = list;
	}
}
