package com.renvoria.entity;

/**
 * Reply of api/sign/register. A non-empty token means success.
 */
public class SignRegisterInfo {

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
