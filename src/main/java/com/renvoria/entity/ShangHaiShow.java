/*
 * Holds one item of a Shanghai land show: an id, a title, an introduction, a time text and an
 * image path, each stored and returned unchanged with no checks.
 */
package com.renvoria.entity;

/**
 * An item of one Shanghai land show (api/shanghai/show2).
 */
public class ShangHaiShow {

	/**
	 * Stays 0 until set, the Java default for a long.
	 */
	private long id;
	private String title;
	private String introducein;
	private String time;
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

	public String getIntroducein() {
		return introducein;
	}

	public void setIntroducein(String introducein) {
		this.introducein = introducein;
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
