/*
 * Maps a reply holding an app-information string under "appinfo" and a total under "count".
 * getCacheTime is fixed at 0 and getUrl returns e.A, so every instance reports the same pair.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

public class GetAppInfo extends BaseJsonEntity<GetAppInfo> {

	@SerializedName("appinfo")
	private String appinfo;// 应用信息

	@SerializedName("count")
	private int count;// 总条数

	public String getAppinfo() {
		return appinfo;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	public int getCount() {
		return count;
	}

	@Override
	public String getUrl() {
		return e.A;
	}

	public void setAppinfo(String appinfo) {
		this.appinfo = appinfo;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
