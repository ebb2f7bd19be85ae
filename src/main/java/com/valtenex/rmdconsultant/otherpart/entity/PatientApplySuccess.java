/*
 * Entity with no fields that supplies the PATIENT_APPLY_SUCCESS endpoint and a cache time of 0 to
 * BaseJsonEntity.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class PatientApplySuccess extends BaseJsonEntity<PatientApplySuccess> {

	@Override
	public String getUrl() {
		return UrlConst.PATIENT_APPLY_SUCCESS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

}
