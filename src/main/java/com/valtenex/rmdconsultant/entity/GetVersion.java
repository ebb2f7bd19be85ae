/*
 * Carries the version record found under the JSON key "version", with a cache time of 0 and e.B as
 * its URL.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

public class GetVersion extends BaseJsonEntity<GetVersion> {

	@SerializedName("version")
	private VersionEntity VersionEntity;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return e.B;
	}

	public VersionEntity getVersionEntity() {
		return VersionEntity;
	}

	/**
	 * The field has the same name as its type, and Java resolves the bare name here to the field.
	 */
	public void setVersionEntity(VersionEntity versionEntity) {
		VersionEntity = versionEntity;
	}

}
