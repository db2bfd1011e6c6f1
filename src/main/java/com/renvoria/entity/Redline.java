package com.renvoria.entity;

/**
 * Reply of api/index/redline-doc: data is the URL of the file to download.
 */
public class Redline {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
