package com.renvoria.entity;

/**
 * A local file offered in the attachment picker.
 */
public class FileBean {

	/**
	 * File name without the directory.
	 */
	private String name;
	/**
	 * Absolute path.
	 */
	private String path;

	public FileBean() {
	}

	public FileBean(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
