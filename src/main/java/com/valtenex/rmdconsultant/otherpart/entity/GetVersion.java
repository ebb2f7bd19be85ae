/*
 * Reads version update details from the "version" key into a VersionEntity and names its endpoint
 * through getUrl.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

/**
 * 此类用于解析接口为：获取当前终端版本更新信息
 */
public class GetVersion extends BaseJsonEntity<GetVersion> {


	@SerializedName("version")
	private VersionEntity VersionEntity;


	@Override
	public String getUrl() {
		return UrlConst.GET_VERSION;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}


	public VersionEntity getVersionEntity() {
		return VersionEntity;
	}

	/**
	 * The bare name VersionEntity here means the field, since in Java a variable obscures a type
	 * of the same name.
	 */
	public void setVersionEntity(VersionEntity versionEntity) {
		VersionEntity = versionEntity;
	}
}
