package com.renvoria.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A city the user can choose (api/index/city, api/index/getcityid).
 * Serializable: passed as an Intent extra. getIntance() gives the shared instance; its list of
 * every known city starts empty and is never null. The list and its accessors are static, so
 * neither JSON nor Java serialization of a city carries the whole list.
 */
public class CityChoiceInfo implements Serializable {

	private static CityChoiceInfo intance;

	/**
	 * All cities, filled by GuideActivity.
	 */
	private static List<CityChoiceInfo> cityChoiceInfoList = new ArrayList<CityChoiceInfo>();

	/**
	 * Id used by the list endpoints (city_ids, city_id).
	 */
	private long id;

	/**
	 * Display name.
	 */
	private String city;

	/**
	 * City code, used by the banner endpoint.
	 */
	private String cityID;

	/**
	 * Creates the shared instance on the first call.
	 */
	public static CityChoiceInfo getIntance() {
		if (intance == null) {
			intance = new CityChoiceInfo();
		}
		return intance;
	}

	public static List<CityChoiceInfo> getCityChoiceInfoList() {
		return cityChoiceInfoList;
	}

	/**
	 * A null list is replaced by an empty one.
	 */
	public static void setCityChoiceInfoList(List<CityChoiceInfo> cityChoiceInfoList) {
		CityChoiceInfo.cityChoiceInfoList = cityChoiceInfoList != null ? cityChoiceInfoList : new ArrayList<CityChoiceInfo>();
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

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
}
