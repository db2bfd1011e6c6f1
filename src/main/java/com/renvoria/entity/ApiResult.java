package com.renvoria.entity;

/**
 * Reply wrapper of the buy/sell and publish endpoints.
 * A call counts as successful when status or statusCode is 1; either may be absent (null).
 */
public class ApiResult<T> {

	private Integer status;
	private Integer statusCode;
	private String message;
	private T data;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
