/*
 * Response entity for ApiUrls.ADD_PATIENT_VISIT, parsed as itself, with a cache time of 0.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.ApiUrls;

public class AddPatientVisit extends BaseJsonEntity<AddPatientVisit>{
	@Override
	public String getUrl() {
		return ApiUrls.ADD_PATIENT_VISIT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

}
