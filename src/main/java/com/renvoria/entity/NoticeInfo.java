package com.renvoria.entity;

/**
 * A notice of api/notify/list2 (system, activity, push or live preview notice).
 * Activity notices also carry arc_type and arc_id, which open the activity page.
 */
public class NoticeInfo {

	private long id;
	private String title;
	private String content;
	private String time;
	/**
	 * Page type of an activity notice.
	 */
	private String arc_type;
	/**
	 * Page id of an activity notice.
	 */
	private long arc_id;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getArc_type() {
		return arc_type;
	}

	public void setArc_type(String arc_type) {
		this.arc_type = arc_type;
	}

	public long getArc_id() {
		return arc_id;
	}

	public void setArc_id(long arc_id) {
		this.arc_id = arc_id;
	}
}
