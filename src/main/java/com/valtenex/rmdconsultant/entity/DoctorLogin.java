/*
 * Login response entity: parseJson2Entity fills doctor_info from the reply's "doctor_info" object,
 * getUrl gives UrlConst.DOCTOR_LOGIN, and cache time is 0.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

public class DoctorLogin extends BaseJsonEntity<DoctorLogin> {

	private static final long serialVersionUID = 2468637988977431337L;

	/**
	 * Null when the reply lacks doctor_info or sends it as "".
	 */
	@SerializedName("doctor_info")
	private DoctorEntity doctor_info;

	@Override
	public int getCacheTime() {
		return 0;
	}

	public DoctorEntity getDoctor_info() {
		return doctor_info;
	}

	@Override
	public String getUrl() {
		return UrlConst.DOCTOR_LOGIN;
	}

	public void setDoctor_info(DoctorEntity doctor_info) {
		this.doctor_info = doctor_info;
	}
}
