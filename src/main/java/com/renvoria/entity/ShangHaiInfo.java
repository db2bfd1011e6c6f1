/*
 * Holds one Shanghai land-show exhibition with an id, a title and an image path, each stored and
 * returned as given.
 */
package com.renvoria.entity;

/**
 * An exhibition of the Shanghai land show (api/shanghai/list).
 */
public class ShangHaiInfo {

	private long id;
	private String title;
	private String imagepath;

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

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
