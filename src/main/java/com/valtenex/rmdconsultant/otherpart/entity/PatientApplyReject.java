/*
 * Entity with no fields that supplies the PATIENT_APPLY_REJECT endpoint and a cache time of 0 to
 * BaseJsonEntity.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class PatientApplyReject extends BaseJsonEntity<PatientApplyReject> {

	@Override
	public String getUrl() {
		return UrlConst.PATIENT_APPLY_REJECT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

}
