package com.renvoria.entity;

/**
 * Holds one string, attache, behind a plain getter and setter.
 */
public class Attache {
	
	private String attache;

	public String getAttache() {
		return attache;
	}

	public void setAttache(String attache) {
		this.attache = attache;
	}

	
	
}
