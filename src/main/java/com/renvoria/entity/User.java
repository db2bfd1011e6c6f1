/*
 * Holds the user record inside the detail reply. The snake_case field and accessor names follow
 * that reply's keys, and each value is stored and returned with no checks.
 */
package com.renvoria.entity;

/**
 * The user part of api/sign/detail.
 */
public class User {

	private long id;
	/**
	 * The underscore spelling is kept in the accessors too, so getNick_name and setNick_name pair
	 * with this field.
	 */
	private String nick_name;
	/**
	 * Portrait URL.
	 */
	private String portrait_image;
	/**
	 * A long, and 0 until set, like every numeric field here.
	 */
	private long points;
	/**
	 * Number of published articles.
	 */
	private long article_count;
	/**
	 * Company full name.
	 */
	private String company1;
	/**
	 * Company short name.
	 */
	private String company2;
	/**
	 * Job and email are plain text; nothing here checks their format.
	 */
	private String job;
	private String email;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getPortrait_image() {
		return portrait_image;
	}

	public void setPortrait_image(String portrait_image) {
		this.portrait_image = portrait_image;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public long getArticle_count() {
		return article_count;
	}

	public void setArticle_count(long article_count) {
		this.article_count = article_count;
	}

	public String getCompany1() {
		return company1;
	}

	public void setCompany1(String company1) {
		this.company1 = company1;
	}

	public String getCompany2() {
		return company2;
	}

	public void setCompany2(String company2) {
		this.company2 = company2;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
