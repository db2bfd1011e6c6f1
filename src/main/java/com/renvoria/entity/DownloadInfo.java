package com.renvoria.entity;

/**
 * A row of the user's download history (api/sign/download-history).
 * Parsed by Gson, so the field names are the JSON keys.
 */
public class DownloadInfo {

	private long id;
	/**
	 * Attachment id, sent back as ext_id when deleting.
	 */
	private long attach_id;
	/**
	 * Item type, sent back when deleting.
	 */
	private String type;
	/**
	 * File URL.
	 */
	private String url;
	private String title;
	private String time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getAttach_id() {
		return attach_id;
	}

	public void setAttach_id(long attach_id) {
		this.attach_id = attach_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
