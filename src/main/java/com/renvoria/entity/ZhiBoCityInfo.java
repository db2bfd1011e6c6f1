package com.renvoria.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A city of the live-stream list (api/zhibo/cities). Serializable: passed as an Intent extra.
 * The static list holds all live-stream cities; it starts empty and is never null.
 */
public class ZhiBoCityInfo implements Serializable {

	private static List<ZhiBoCityInfo> zhiBoCityInfoList = new ArrayList<ZhiBoCityInfo>();

	/**
	 * City id sent to api/zhibo/list2; id 0 is the default city.
	 */
	private long id;

	/**
	 * Display name.
	 */
	private String city;

	public static List<ZhiBoCityInfo> getZhiBoCityInfoList() {
		return zhiBoCityInfoList;
	}

	/**
	 * A null list is replaced by an empty one.
	 */
	public static void setZhiBoCityInfoList(List<ZhiBoCityInfo> zhiBoCityInfoList) {
		ZhiBoCityInfo.zhiBoCityInfoList = zhiBoCityInfoList != null ? zhiBoCityInfoList : new ArrayList<ZhiBoCityInfo>();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
