package com.renvoria.entity;

/**
 * A row of the points history (api/sign/point-history).
 */
public class JifenRecord {

	private long id;
	/**
	 * Points-type key, for example daily_sign_points; see Utils.JiFenUtil.JiFenType.
	 */
	private String type;
	/**
	 * Points gained (negative when spent).
	 */
	private long points;
	private String time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
