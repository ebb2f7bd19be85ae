/*
 * Holds three strings that Gson parses from the keys last_version, min_version and update_url.
 * Nothing here compares or validates them, so ordering version strings and checking the URL are
 * left to callers.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionEntity implements Serializable {

	/**
	 * A fixed UID keeps serialized copies readable only while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/*服务器上最新的APK版本*/
	@SerializedName("last_version")
	private String last_version;

	/*强制更新标识的最低版本*/
	@SerializedName("min_version")
	private String min_version;

	/*更新网址*/
	@SerializedName("update_url")
	private String update_url;

	public String getLast_version() {
		return last_version;
	}

	public void setLast_version(String last_version) {
		this.last_version = last_version;
	}

	public String getMin_version() {
		return min_version;
	}
	public void setMin_version(String min_version) {
		this.min_version = min_version;
	}

	public String getUpdate_url() {
		return update_url;
	}

	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}
}
