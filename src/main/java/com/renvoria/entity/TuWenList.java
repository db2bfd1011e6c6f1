package com.renvoria.entity;

import java.util.List;

/**
 * Payload of api/zhibo/tuwen: one page of text-and-picture posts.
 */
public class TuWenList {

	private List<TuWenInfo> data;

	public List<TuWenInfo> getData() {
		return data;
	}

	public void setData(List<TuWenInfo> data) {
		this.data = data;
	}
}
