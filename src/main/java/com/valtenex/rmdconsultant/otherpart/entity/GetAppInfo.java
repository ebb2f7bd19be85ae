/*
 * Describes the app-information query. It names its endpoint and a zero cache time for
 * BaseJsonEntity, and Gson fills appinfo and count from the reply.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

/**
 * 查询应用信息
 */
public class GetAppInfo extends BaseJsonEntity<GetAppInfo> {
	@Override
	public String getUrl() {
		return UrlConst.GET_APP_INFO;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("appinfo")
	private String appinfo;
	/**
	 * count is a primitive int, so it reads 0 when the reply has no count key.
	 */
	@SerializedName("count")
	private int count;

	public String getAppinfo() {
		return appinfo;
	}

	public void setAppinfo(String appinfo) {
		this.appinfo = appinfo;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
