/*
 * Holds one city deal report, whether daily, weekly or preview: an id, a title, an introduction
 * and a time text, each stored and returned unchanged.
 */
package com.renvoria.fragement;

/**
 * A city deal report (daily, weekly or preview) of api/doc/list.
 */
public class BagrainReportInfo {

	/**
	 * 0 until set, the Java default for a long.
	 */
	private long id;
	private String title;
	private String introducein;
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
}
