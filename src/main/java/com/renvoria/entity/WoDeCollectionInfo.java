package com.renvoria.entity;

import java.io.Serializable;

/**
 * A favourite of api/sign/my-favorite. Serializable: the list is passed as an Intent extra.
 */
public class WoDeCollectionInfo implements Serializable {

	private long id;
	/**
	 * Item type (toutiao, auction, analysis, ...). Must not be null.
	 */
	private String type;
	private String title;
	private String createtime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
