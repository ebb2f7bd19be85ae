/*
 * Wraps a single adverse-reaction record read from the JSON key "useruntowardeffect". The cache
 * time is fixed at 0 and getUrl returns e.b.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

/**
 * 获取就诊人不良反应信息详情
 */
public class GetPatientUntowarDeffectById extends BaseJsonEntity<GetPatientUntowarDeffectById> {

	private static final long serialVersionUID = -3964792503525462325L;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return e.b;
	}

	/**
	 * 就诊人不良反应信息详情
	 */
	@SerializedName("useruntowardeffect")
	private UserUntowarDeffectEntity userUntowarDeffect;

	/**
	 * Null when the reply carried no "useruntowardeffect" object; the key spelling differs from
	 * the field name, so the annotation is what connects them.
	 */
	public UserUntowarDeffectEntity getUserUntowarDeffect() {
		return userUntowarDeffect;
	}

	public void setUserUntowarDeffect(UserUntowarDeffectEntity userUntowarDeffect) {
		this.userUntowarDeffect = userUntowarDeffect;
	}

}
