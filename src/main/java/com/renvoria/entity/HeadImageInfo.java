package com.renvoria.entity;

/**
 * Reply of api/sign/upload (portrait upload). status 1 means saved; data is the new portrait URL.
 */
public class HeadImageInfo {

	private int status;
	private String message;
	private String data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
