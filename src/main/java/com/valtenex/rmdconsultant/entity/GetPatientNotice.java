/*
 * Carries the number of unread patient notices under "unanswer_status_count", with a cache time of
 * 0 and e.n as its URL.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

/**
 * 获取就诊人未读通知总数返回值
 */
public class GetPatientNotice extends BaseJsonEntity<GetPatientNotice> {

	private static final long serialVersionUID = -9059479349181914887L;

	@SerializedName("unanswer_status_count")
	private String unanswer_status_count;// 未读总数

	@Override
	public int getCacheTime() {
		return 0;
	}

	/**
	 * The count arrives as a String, so callers must convert it and handle null or non-numeric
	 * text themselves.
	 */
	public String getUnanswer_status_count() {
		return unanswer_status_count;
	}

	@Override
	public String getUrl() {
		return e.n;
	}

	public void setUnanswer_status_count(String unanswer_status_count) {
		this.unanswer_status_count = unanswer_status_count;
	}

}
