/*
 * Holds one user's nickname, avatar URL, company, zone, job, mail and token as Strings, shared
 * through a lazily created object from getIntance.
 */
package com.renvoria.entity;

public class UserInfo {

	/**
	 * Null until getIntance first runs; never cleared here, so values that are set stay until they
	 * are overwritten.
	 */
	private static UserInfo intance;
	
	/**
	 * 昵称
	 */
	private String nickname;
	
	/**
	 * 头像地址
	 */
	private String headImageUrl;

	/**
	 * 公司名
	 */
	private String companyName;
	
	/**
	 * 公司所在区
	 */
	private String companyZone;
	
	/**
	 * 职位
	 */
	private String job;
	
	/**
	 * 邮箱
	 */
	private String emall;
	
	/**
	 * token
	 */
	private String token;
	
	public String getHeadImageUrl() {
		return headImageUrl;
	}


	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}


	/**
	 * Creates the object on the first call and returns that same one afterwards, so a setToken in
	 * one place is seen by every getToken on this object.
	 */
	public static UserInfo getIntance() {
		if(intance == null){
			intance = new UserInfo();
		}
		return intance;
	}
	
	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCompanyZone() {
		return companyZone;
	}
	public void setCompanyZone(String companyZone) {
		this.companyZone = companyZone;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getEmall() {
		return emall;
	}
	public void setEmall(String emall) {
		this.emall = emall;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	
}
