package com.renvoria.entity;

/**
 * Payload of api/index/version: u is the APK URL, n the version code.
 */
public class versionInfo {

	private String u;
	private long n;

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public long getN() {
		return n;
	}

	public void setN(long n) {
		this.n = n;
	}
}
