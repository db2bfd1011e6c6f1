package com.renvoria.entity;

/**
 * Payload of api/sign/detail: the user and the counts shown on the Me tab.
 */
public class UserDetail<T> {

	private T user;
	private long downloads;
	private long favorites;

	public T getUser() {
		return user;
	}

	public void setUser(T user) {
		this.user = user;
	}

	public long getDownloads() {
		return downloads;
	}

	public void setDownloads(long downloads) {
		this.downloads = downloads;
	}

	public long getFavorites() {
		return favorites;
	}

	public void setFavorites(long favorites) {
		this.favorites = favorites;
	}
}
