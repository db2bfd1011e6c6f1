package com.renvoria.entity;

/**
 * The recommended item at the top of the home page (api/index/no2).
 * type picks the detail screen: toutiao, auction, analysis, recommend, doc, report, shanghai or ad.
 */
public class ShouYeFirstItemInfo {

	private long id;
	private String title;
	private String introducein;
	private String imagepath;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
