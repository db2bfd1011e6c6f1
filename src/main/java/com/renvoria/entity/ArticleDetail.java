/*
 * Serializable bean carrying one article record: ids, title, HTML body, display styling, author
 * and source text, counters and status flags. Every accessor is a plain get or set with no
 * validation or conversion, so values come back exactly as they were stored. No serialVersionUID
 * is declared, so Java computes one from the class shape, and adding, removing or retyping a field
 * makes earlier serialized copies unreadable.
 */
package com.renvoria.entity;

import java.io.Serializable;

public class ArticleDetail implements Serializable {
	/**
	 * The id is a long while cid is an int, so the two cannot be swapped without a cast.
	 */
	private long id;// 内容id
	private int cid;// 栏目id
	private String title;// 主题
	private String time;// 提交内容日期
	private String content;// html格式内容
	/**
	 * Kept as text; nothing here parses or checks the colour string.
	 */
	private String fontcolor;// FFFFFF 为白色
	/**
	 * The bold flag is a String, so the documented values 0 and 1 are held as text, not ints.
	 */
	private String fontblod;// 0=def normal 1=bold
	private String imagepath;// 缩略图
	private String keywordin;// 关键字
	private String authorin;// 作者
	private String fromin;// 信息来源
	private String inputer;// 录入
	private String introducein;// 简介
	private int hits;// 点击量
	/**
	 * Both timestamps are raw longs with no unit or conversion applied here.
	 */
	private long created;
	private long updated;
	private int hot;// 是否热点 0=不热1=热点
	/**
	 * Codes 0 to 3 are documented but not enforced; an object never given a value reads 0, the
	 * first documented code.
	 */
	private int passport;// 0 删除 1签收 2批准 3发布
	private int orderby;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getFontcolor() {
		return fontcolor;
	}
	public void setFontcolor(String fontcolor) {
		this.fontcolor = fontcolor;
	}
	public String getFontblod() {
		return fontblod;
	}
	public void setFontblod(String fontblod) {
		this.fontblod = fontblod;
	}
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public String getKeywordin() {
		return keywordin;
	}
	public void setKeywordin(String keywordin) {
		this.keywordin = keywordin;
	}
	public String getAuthorin() {
		return authorin;
	}
	public void setAuthorin(String authorin) {
		this.authorin = authorin;
	}
	public String getFromin() {
		return fromin;
	}
	public void setFromin(String fromin) {
		this.fromin = fromin;
	}
	public String getInputer() {
		return inputer;
	}
	public void setInputer(String inputer) {
		this.inputer = inputer;
	}
	public String getIntroducein() {
		return introducein;
	}
	public void setIntroducein(String introducein) {
		this.introducein = introducein;
	}
	public int getHits() {
		return hits;
	}
	public void setHits(int hits) {
		this.hits = hits;
	}
	public long getCreated() {
		return created;
	}
	public void setCreated(long created) {
		this.created = created;
	}
	public long getUpdated() {
		return updated;
	}
	public void setUpdated(long updated) {
		this.updated = updated;
	}
	public int getHot() {
		return hot;
	}
	public void setHot(int hot) {
		this.hot = hot;
	}
	public int getPassport() {
		return passport;
	}
	public void setPassport(int passport) {
		this.passport = passport;
	}
	public int getOrderby() {
		return orderby;
	}
	public void setOrderby(int orderby) {
		this.orderby = orderby;
	}
	

}
