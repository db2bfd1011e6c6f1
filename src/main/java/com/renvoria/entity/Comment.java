package com.renvoria.entity;

/**
 * A viewer comment on a live stream (api/zhibo/comments).
 */
public class Comment {

	private long id;
	/**
	 * Live stream id.
	 */
	private long zid;
	/**
	 * Plot id.
	 */
	private long did;
	/**
	 * Name of the commenting user.
	 */
	private String nick_name;
	/**
	 * Comment text.
	 */
	private String comment;
	/**
	 * Time in epoch seconds.
	 */
	private long addtime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getZid() {
		return zid;
	}

	public void setZid(long zid) {
		this.zid = zid;
	}

	public long getDid() {
		return did;
	}

	public void setDid(long did) {
		this.did = did;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
}
