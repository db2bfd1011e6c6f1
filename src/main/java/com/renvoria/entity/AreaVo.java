package com.renvoria.entity;

/**
 * An area (district) of the province/city/area pickers.
 * toString() is the area name: the spinner shows it and the sale form sends it.
 */
public class AreaVo {

	private String areaID;
	/**
	 * Display name.
	 */
	private String area;

	@Override
	public String toString() {
		return area;
	}

	public String getAreaID() {
		return areaID;
	}

	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
