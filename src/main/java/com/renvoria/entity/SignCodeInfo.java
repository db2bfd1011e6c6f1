/*
 * Holds a status and a data payload, both kept as plain Strings with no parsing.
 */
package com.renvoria.entity;

public class SignCodeInfo {
	
	private String status;
	
	private String data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	

}
