/*
 * Bean for one text-and-picture live post: author, time, content, a fid link and a delete flag,
 * all through plain accessors.
 */
package com.renvoria.entity;

/**
 * 图文直播信息
 */
public class TuWenInfo { 

	private long id;
	private String owriter; //作者
	/**
	 * Raw long time, unconverted.
	 */
	private long otime;	//时间
	private String ocontent;  //具体内容
	private long fid;		//fid
	/**
	 * Only 1 is documented; the default 0 leaves new objects marked as not deleted.
	 */
	private int isDel;   //1=删除
		
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getOwriter() {
		return owriter;
	}
	public void setOwriter(String owriter) {
		this.owriter = owriter;
	}
	public long getOtime() {
		return otime;
	}
	public void setOtime(long otime) {
		this.otime = otime;
	}
	public String getOcontent() {
		return ocontent;
	}
	public void setOcontent(String ocontent) {
		this.ocontent = ocontent;
	}
	public long getFid() {
		return fid;
	}
	public void setFid(long fid) {
		this.fid = fid;
	}
	public int getIsDel() {
		return isDel;
	}
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}
	
	
	
	
	
}
