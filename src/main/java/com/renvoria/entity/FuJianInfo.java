package com.renvoria.entity;

/**
 * An attachment of an analysis report (api/analysis/attachments).
 */
public class FuJianInfo {

	private long id;
	/**
	 * File name shown in the attachment popup.
	 */
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
