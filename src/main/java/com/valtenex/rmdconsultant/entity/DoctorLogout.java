/*
 * Logout response entity carrying only code and message, with URL UrlConst.DOCTOR_LOGOUT and cache
 * time 0.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class DoctorLogout extends BaseJsonEntity<DoctorLogout>{

	private static final long serialVersionUID = 1L;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return UrlConst.DOCTOR_LOGOUT;
	}

}
