package com.renvoria.entity;

/**
 * Home-page banner ad.
 * linkurl must end in "?id=<digits>": the banner tap reads the ad id from it.
 */
public class AdsenseInfo {

	/**
	 * Image URL of the banner.
	 */
	private String uppath;
	private String title;
	/**
	 * Detail page URL, ending in ?id=<ad id>.
	 */
	private String linkurl;

	public String getUppath() {
		return uppath;
	}

	public void setUppath(String uppath) {
		this.uppath = uppath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
}
