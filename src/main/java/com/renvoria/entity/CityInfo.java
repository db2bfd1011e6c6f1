package com.renvoria.entity;

/**
 * A city of api/index/city, copied into CityChoiceInfo by the callers.
 */
public class CityInfo {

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
