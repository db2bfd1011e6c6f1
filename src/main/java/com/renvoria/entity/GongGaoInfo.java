package com.renvoria.entity;

import java.io.Serializable;

/**
 * A sub-city of the land-announcement grid (api/auction/sub-city).
 * Serializable: passed as an Intent extra and to the announcement fragments.
 */
public class GongGaoInfo implements Serializable {

	private long id;
	/**
	 * Display name.
	 */
	private String city;
	/**
	 * Code sent as city_code to api/auction/list2.
	 */
	private String city_code;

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

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}
}
