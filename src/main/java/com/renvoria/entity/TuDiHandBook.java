package com.renvoria.entity;

/**
 * A page of the land handbook (api/handbook/list).
 */
public class TuDiHandBook {

	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
