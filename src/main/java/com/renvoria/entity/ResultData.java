package com.renvoria.entity;

/**
 * Reply wrapper of most list endpoints: count is the total number of rows on the server
 * (all pages), data the payload. statusCode 1 means success where a caller checks it.
 */
public class ResultData<T> {

	private int statusCode;
	private String message;
	private int count;
	private T data;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
