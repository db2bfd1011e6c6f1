package com.renvoria.entity;

/**
 * Reply of api/sign/is-receive and set-receive. status 1 means OK; data is 1 (receive) or 0.
 */
public class NoticeStateInfo {

	private long status;
	private long data;

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public long getData() {
		return data;
	}

	public void setData(long data) {
		this.data = data;
	}
}
