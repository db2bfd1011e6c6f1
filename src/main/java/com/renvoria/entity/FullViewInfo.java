package com.renvoria.entity;

import java.io.Serializable;

/**
 * A panorama (全景看地) entry. Serializable: passed as an Intent extra.
 */
public class FullViewInfo implements Serializable {

	private String title;
	private String imagepath;
	/**
	 * Panorama page shown in the detail WebView.
	 */
	private String url;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
