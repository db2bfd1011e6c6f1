package com.renvoria.entity;

/**
 * A province of the province/city/area pickers.
 * toString() is the province name: the spinner shows it and the sale form sends it.
 */
public class ProvinceVo {

	/**
	 * Code sent as province_id to load the cities.
	 */
	private String provinceID;
	/**
	 * Display name.
	 */
	private String province;

	@Override
	public String toString() {
		return province;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
