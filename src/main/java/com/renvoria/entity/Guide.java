/*
 * Bean for a guide entry whose link is read under a snake_case JSON key.
 */
package com.renvoria.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Guide {

	private String guide;
	
	/**
	 * fastjson maps the JSON key guide_url onto this field instead of its own name guideurl.
	 */
	@JSONField(name="guide_url")
	private String guideurl;
	
	private long updated;

	public String getGuide() {
		return guide;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public long getUpdated() {
		return updated;
	}

	public void setUpdated(long updated) {
		this.updated = updated;
	}

	public String getGuideurl() {
		return guideurl;
	}

	public void setGuideurl(String guideurl) {
		this.guideurl = guideurl;
	}

	
}
