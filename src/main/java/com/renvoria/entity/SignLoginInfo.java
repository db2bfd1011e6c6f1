package com.renvoria.entity;

/**
 * Reply of api/sign/login. A non-empty token means success; otherwise message says why.
 */
public class SignLoginInfo {

	private String token;
	private String message;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
