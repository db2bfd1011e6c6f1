package com.renvoria.entity;

/**
 * Reply wrapper with a status flag: status 1 means success.
 * Used raw by several callers, who then cast data themselves (String "1" or Integer 1).
 * Also parsed by Gson (WoDeDownloadActivity, ZhiBoDetailActivity), so the field names are the JSON keys.
 */
public class ResultData2<T> {

	private int status;
	private T data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
