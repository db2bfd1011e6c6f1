package com.renvoria.entity;

/**
 * Outer wrapper of the live-stream list and comment replies: {"data": {ResultData}}.
 */
public class Data<T> {

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
