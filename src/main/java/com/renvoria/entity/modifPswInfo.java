package com.renvoria.entity;

/**
 * Reply of api/sign/reset-password: a message to show and the new token in data.
 */
public class modifPswInfo {

	private String message;
	/**
	 * New token.
	 */
	private String data;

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
