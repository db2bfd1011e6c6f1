package com.renvoria.entity;

/**
 * A land announcement of api/auction/list2.
 */
public class SellAndBargainList {

	private long id;
	private String title;
	/**
	 * 1 marks a new item.
	 */
	private int use;
	/**
	 * Date text as sent by the server.
	 */
	private String created;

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

	public int getUse() {
		return use;
	}

	public void setUse(int use) {
		this.use = use;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
