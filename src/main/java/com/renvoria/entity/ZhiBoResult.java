/*
 * Bean for one live auction result on a land lot, close in shape to DiKuaiInfo but with extra
 * fields for the deal, premium rate, floor price, URL, self-holding requirement and a separate
 * zid. Several types differ from the matching DiKuaiInfo fields, so copying between the two needs
 * care; all accessors here are plain get and set.
 */
package com.renvoria.entity;

public class ZhiBoResult{
	
	/**
	 * Boxed Long, so getId can return null; unboxing it into a long throws NullPointerException.
	 */
	private Long id;					//id
	private String dnum;				//编号
	private String dlocation;			//位置
	private double dacreage;			//面积
	/**
	 * A long here, while DiKuaiInfo holds dused as a String, so moving a value across needs
	 * conversion.
	 */
	private long dused;				//用途
	private String dyear;				//年限
	private double drong;				//容积率
	/**
	 * Display text next to the numeric drong; neither setter touches the other.
	 */
	private String drongshow;			//容积率显示
	private double dqipai;				//起拍价
	private String dget;				//要求自持
	/**
	 * Codes 0 to 2 are documented; unlike DiKuaiInfo there is no label helper, and an unset object
	 * reads 0.
	 */
	private int dstatus;				//拍卖状态 0=正在 1=已拍出 2=已流拍
	private String darea;				//所在地区
	private String dpic;				//图片
	private long addtime;				//添加时间
	/**
	 * Kept apart from id; nothing here links or syncs the two.
	 */
	private long zid;					//直播自增长ID
	private String dintro;				//主要内容
	private double addprice;			//加价
	/**
	 * starttime and addtime are raw longs with no unit applied here.
	 */
	private long starttime;				//起拍时间
	private String durl;				//网站链接
	/**
	 * Premium rate, floor price and deal value are Strings, so numeric use needs parsing.
	 */
	private String yijialv;				//溢价率
	private String loumianjia;			//楼面价
	private String dchengjiao;			//成交
	
	
	public String getDchengjiao() {
		return dchengjiao;
	}
	public void setDchengjiao(String dchengjiao) {
		this.dchengjiao = dchengjiao;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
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
	public long getDused() {
		return dused;
	}
	public void setDused(long dused) {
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
	public double getDqipai() {
		return dqipai;
	}
	public void setDqipai(double dqipai) {
		this.dqipai = dqipai;
	}
	public String getDget() {
		return dget;
	}
	public void setDget(String dget) {
		this.dget = dget;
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
	public long getZid() {
		return zid;
	}
	public void setZid(long zid) {
		this.zid = zid;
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
	public String getDurl() {
		return durl;
	}
	public void setDurl(String durl) {
		this.durl = durl;
	}
	public String getYijialv() {
		return yijialv;
	}
	public void setYijialv(String yijialv) {
		this.yijialv = yijialv;
	}
	public String getLoumianjia() {
		return loumianjia;
	}
	public void setLoumianjia(String loumianjia) {
		this.loumianjia = loumianjia;
	}
	
}
