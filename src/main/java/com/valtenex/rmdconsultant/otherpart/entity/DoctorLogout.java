/*
 * Describes the logout call. It has no reply fields of its own and only names its endpoint and a
 * zero cache time for BaseJsonEntity.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

/**
 * 登出
 */
public class DoctorLogout extends BaseJsonEntity<DoctorLogout> {
	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		return UrlConst.DOCTOR_LOGOUT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
