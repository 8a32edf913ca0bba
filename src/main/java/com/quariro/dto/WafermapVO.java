package com.quariro.dto;

/**
 * One wafermap of a wafer; th01 is the id of its TH01 map in the wafermap datastore.
 */
public class WafermapVO {
	private final String th01;

	public WafermapVO(String th01) {
		this.th01 = th01;
	}

	public String getTh01() {
		return th01;
	}
}
