package com.renvoria.entity;

/**
 * A city of the province/city/area pickers.
 * toString() is the city name: the spinner shows it and the sale form sends it.
 */
public class CityVo {

	/**
	 * Code sent as city_id to load the areas.
	 */
	private String cityID;
	/**
	 * Display name.
	 */
	private String city;

	@Override
	public String toString() {
		return city;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
