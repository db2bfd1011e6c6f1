package com.renvoria.entity;

/**
 * A search result (api/sign/search).
 * type picks the detail screen: toutiao, auction, analysis, recommend, doc, report or shanghai.
 */
public class SearchOkinfo {

	private long id;
	/**
	 * Must not be null.
	 */
	private String type;
	private String title;
	private String time;
	private String imagepath;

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
