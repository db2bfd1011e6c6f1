package com.renvoria.entity;

/**
 * An analysis report of api/analysis/list.
 * id is a long: it is passed on as a long extra.
 */
public class ReportAreaInfo {

	private long id;
	private String title;
	private String introducein;
	private String imagepath;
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
}
