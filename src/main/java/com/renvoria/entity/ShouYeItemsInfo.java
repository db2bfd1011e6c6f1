/*
 * Holds one home-page list item: an id, a title, an introduction, an image path, a time text and a
 * type string, each stored and returned unchanged.
 */
package com.renvoria.entity;

/**
 * An item of the home-page list (api/index/index-list2).
 * type picks the detail screen, as for ShouYeFirstItemInfo.
 */
public class ShouYeItemsInfo {

	private long id;
	private String title;
	private String introducein;
	private String imagepath;
	private String time;
	/**
	 * Kept as raw text, and nothing here checks it against the known type names, so an unknown or
	 * null value passes through.
	 */
	private String type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroducein() {
		return introducein;
	}

	public void setIntroducein(String introducein) {
		this.introducein = introducein;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
