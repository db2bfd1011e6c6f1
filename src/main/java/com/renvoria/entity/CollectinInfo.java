package com.renvoria.entity;

/**
 * Reply of api/sign/favorite. status is the text "true" when added.
 */
public class CollectinInfo {

	/**
	 * "true" on success. Callers compare it with equals, so it must not be null.
	 */
	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
