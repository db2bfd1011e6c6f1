/*
 * Mutable bean for one quote record, exposed only through plain getters and setters. Values are
 * stored in mixed forms: the starting price, plot ratio and area are doubles, while the quoted
 * price, floor price and premium rate stay as Strings, so any arithmetic on those needs parsing
 * first.
 */
package com.renvoria.entity;

/**
 * 报价信息
 */
public class BaoJiaInfo {
	
	private long id;//报价id
	/**
	 * A raw long; no unit or format is applied here.
	 */
	private long addtime;
	private String danwei; //拍卖单位
	private String haoma;//拍卖号码
	private double qipaijia;//起拍价
	private int lunci;//周期
	private String yijialv;
	/**
	 * Only 1 and 2 are documented; a freshly built object reads 0, which matches neither.
	 */
	private int status;//1=已领取 2=已提交
	private String baojia;//流拍转让价格
	private String loumianjia; //楼面价
	/**
	 * drong and dacreage are doubles, so a value such as 2.5 keeps its fraction.
	 */
	private double drong;		//容积率
	private double dacreage; //合计面积
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getDanwei() {
		return danwei;
	}
	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}
	public String getHaoma() {
		return haoma;
	}
	public void setHaoma(String haoma) {
		this.haoma = haoma;
	}
	public double getQipaijia() {
		return qipaijia;
	}
	public void setQipaijia(double qipaijia) {
		this.qipaijia = qipaijia;
	}
	public int getLunci() {
		return lunci;
	}
	public void setLunci(int lunci) {
		this.lunci = lunci;
	}
	public String getYijialv() {
		return yijialv;
	}
	public void setYijialv(String yijialv) {
		this.yijialv = yijialv;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getBaojia() {
		return baojia;
	}
	public void setBaojia(String baojia) {
		this.baojia = baojia;
	}
	public String getLoumianjia() {
		return loumianjia;
	}
	public void setLoumianjia(String loumianjia) {
		this.loumianjia = loumianjia;
	}
	public double getDrong() {
		return drong;
	}
	public void setDrong(double drong) {
		this.drong = drong;
	}
	public double getDacreage() {
		return dacreage;
	}
	public void setDacreage(double dacreage) {
		this.dacreage = dacreage;
	}
	
	
	
}
