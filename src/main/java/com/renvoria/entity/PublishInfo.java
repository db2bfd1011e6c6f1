/*
 * Holds one row of the publish history: an id, a title and a time text, each stored and returned
 * through its accessors with no checks.
 */
package com.renvoria.entity;

/**
 * A row of the user's publish history.
 */
public class PublishInfo {

	private long id;
	private String title;
	private String time;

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
