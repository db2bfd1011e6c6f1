/*
 * Holds one set of points rules: a name, a red-line text, an update stamp and a long amount per
 * rewarded action. A lazily created static object returned by getIntance lets code share a single
 * copy, though the default public constructor still allows separate objects. Fields and accessors
 * keep underscore names, so the getters read like getRegister_points.
 */
package com.renvoria.entity;

public class JiFenRuleInfo {

	/**
	 * Null until the first getIntance call; afterwards it keeps the same object for as long as the
	 * class stays loaded.
	 */
	private static JiFenRuleInfo intance;
	
	/**
	 * 真iD
	 */
	private long id;
	
	/**
	 * 积分规则名称
	 */
	private String name;
	
	/**
	 * 注册可拿积分
	 */
	private long register_points;
	
	/**
	 * 买地成功可拿积分
	 */
	private long buy_land_points;
	
	/**
	 * 卖地成功可拿积分
	 */
	private long sale_land_points;
	
	/**
	 * 上传报告可积分
	 */
	private long upload_report_points;
	
	/**
	 * 每日第一次签到登录可积分
	 */
	private long daily_sign_points;
	
	/**
	 * 下载一条信息可积分
	 */
	private long download_points;
	/**
	 * 红线规则 
	 */
	private String redline;
	
	
	/**
	 * Boxed Long, unlike the primitive point fields, so it stays null until set, and unboxing that
	 * null into a long throws NullPointerException.
	 */
	private Long updated;
	
	
	
	/**
	 * 邀请好友报名报告直播可积分
	 */
	private long redline_points;
	
	/**
	 * 委托发布第二次直播报告可积分
	 */
	private long next_report_points;
	
	/**
	 * 每周报告战术数据报告可积分
	 */
	private long week_report_points;
	
	
	
	/**
	 * The first call creates the shared object and every later call returns it, so values set
	 * through one reference show through all the others.
	 */
	public static JiFenRuleInfo getIntance() {
		if(intance == null){
			intance = new JiFenRuleInfo();
		}
		return intance;
	}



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



	public long getRegister_points() {
		return register_points;
	}



	public void setRegister_points(long register_points) {
		this.register_points = register_points;
	}



	public long getBuy_land_points() {
		return buy_land_points;
	}



	public void setBuy_land_points(long buy_land_points) {
		this.buy_land_points = buy_land_points;
	}



	public long getSale_land_points() {
		return sale_land_points;
	}



	public void setSale_land_points(long sale_land_points) {
		this.sale_land_points = sale_land_points;
	}



	public long getUpload_report_points() {
		return upload_report_points;
	}



	public void setUpload_report_points(long upload_report_points) {
		this.upload_report_points = upload_report_points;
	}



	public long getDaily_sign_points() {
		return daily_sign_points;
	}



	public void setDaily_sign_points(long daily_sign_points) {
		this.daily_sign_points = daily_sign_points;
	}



	public long getDownload_points() {
		return download_points;
	}



	public void setDownload_points(long download_points) {
		this.download_points = download_points;
	}



	public long getRedline_points() {
		return redline_points;
	}



	public void setRedline_points(long redline_points) {
		this.redline_points = redline_points;
	}



	public long getNext_report_points() {
		return next_report_points;
	}



	public void setNext_report_points(long next_report_points) {
		this.next_report_points = next_report_points;
	}



	public long getWeek_report_points() {
		return week_report_points;
	}



	public void setWeek_report_points(long week_report_points) {
		this.week_report_points = week_report_points;
	}



	public String getRedline() {
		return redline;
	}



	public void setRedline(String redline) {
		this.redline = redline;
	}



	/**
	 * Callers that treat the result as a number must check for null first.
	 */
	public Long getUpdated() {
		return updated;
	}



	public void setUpdated(Long updated) {
		this.updated = updated;
	}

	
	
}
