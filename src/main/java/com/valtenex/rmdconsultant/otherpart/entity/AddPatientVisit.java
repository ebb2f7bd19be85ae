/*
 * Points the shared JSON parsing at UrlConst.ADD_PATITENT_VISIT with cache time 0, so responses
 * parse into AddPatientVisit itself.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class AddPatientVisit extends BaseJsonEntity<AddPatientVisit> {
	@Override
	public String getUrl() {
		return UrlConst.ADD_PATITENT_VISIT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
