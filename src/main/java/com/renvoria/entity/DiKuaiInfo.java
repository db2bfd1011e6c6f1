/*
 * Mutable bean for one land lot: number, location, area, use, term, plot ratio, status, region,
 * starting price, picture, intro, price step and start time. Apart from plain accessors, its one
 * derived value is a status label built from dstatus.
 */
package com.renvoria.entity;

public class DiKuaiInfo {
	
	private long id;//zid
	private String dnum;//编号
	private String dlocation;//地址
	private double dacreage;//面积
	private String dused;//用途
	private String dyear;//年限
	private double drong;//容积率
	/**
	 * Display text kept apart from the numeric drong; setting one never updates the other.
	 */
	private String drongshow; //容积率展示
	/**
	 * Three codes are documented, yet getDstatusStr below only tells 0 apart from the rest.
	 */
	private int dstatus;//拍卖状态 0=正在 1=已成交 2=已流拍
	private String darea;		//行政区域
	private double dqipai;		//起拍价
	private String dpic;	//图片
	private long addtime;
	private String dintro;//介绍
	private double addprice;//加价
	private long starttime;//拍卖开始时间
	
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getDnum() {
		return dnum;
	}
	public void setDnum(String dnum) {
		this.dnum = dnum;
	}
	public String getDlocation() {
		return dlocation;
	}
	public void setDlocation(String dlocation) {
		this.dlocation = dlocation;
	}
	public double getDacreage() {
		return dacreage;
	}
	public void setDacreage(double dacreage) {
		this.dacreage = dacreage;
	}
	public String getDused() {
		return dused;
	}
	public void setDused(String dused) {
		this.dused = dused;
	}
	public String getDyear() {
		return dyear;
	}
	public void setDyear(String dyear) {
		this.dyear = dyear;
	}
	public double getDrong() {
		return drong;
	}
	public void setDrong(double drong) {
		this.drong = drong;
	}
	public String getDrongshow() {
		return drongshow;
	}
	public void setDrongshow(String drongshow) {
		this.drongshow = drongshow;
	}
	public int getDstatus() {
		return dstatus;
	}
	public void setDstatus(int dstatus) {
		this.dstatus = dstatus;
	}
	public String getDarea() {
		return darea;
	}
	public void setDarea(String darea) {
		this.darea = darea;
	}
	public double getDqipai() {
		return dqipai;
	}
	public void setDqipai(double dqipai) {
		this.dqipai = dqipai;
	}
	public String getDpic() {
		return dpic;
	}
	public void setDpic(String dpic) {
		this.dpic = dpic;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getDintro() {
		return dintro;
	}
	public void setDintro(String dintro) {
		this.dintro = dintro;
	}
	public double getAddprice() {
		return addprice;
	}
	public void setAddprice(double addprice) {
		this.addprice = addprice;
	}
	public long getStarttime() {
		return starttime;
	}
	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
	
	/**
	 * Returns the live-now label when dstatus is 0 and the already-aired label for any other
	 * value. Example: a lot with dstatus 1 and one with dstatus 2 both get the second label, as
	 * does an undocumented code such as 7. It reads through getDstatus, so the result tracks the
	 * last setDstatus call.
	 */
	public String getDstatusStr(){
		if(getDstatus() == 0){
			return "正在直播";
		}else{
			return "已直播";
		}
	}
}
