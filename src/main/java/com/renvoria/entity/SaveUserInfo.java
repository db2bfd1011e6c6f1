package com.renvoria.entity;

/**
 * Reply of api/sign/update (profile save). status 1 means saved.
 */
public class SaveUserInfo {

	private int status;
	private String message;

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
}
