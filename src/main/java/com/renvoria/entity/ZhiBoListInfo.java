/*
 * Holds one live stream: an id, a title, a broadcast time text, a template number and a status
 * flag, each stored and returned unchanged.
 */
package com.renvoria.entity;

/**
 * A live stream of api/zhibo/list2.
 */
public class ZhiBoListInfo {

	private long id;
	private String title;
	/**
	 * Broadcast time text.
	 */
	private String times;
	/**
	 * Page template number.
	 */
	private int tpl;
	/**
	 * 1 live, 0 none this period.
	 */
	private int status;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public int getTpl() {
		return tpl;
	}

	public void setTpl(int tpl) {
		this.tpl = tpl;
	}

	/**
	 * Returns the raw flag; values other than 1 and 0 pass through unchanged.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
