/*
 * Reads a patient's orders from "patientorderlist" and the total from "count". getCacheTime gives
 * 0 for every instance and getUrl gives e.F.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPatientOrderInfo extends BaseJsonEntity<GetPatientOrderInfo> {

	private static final long serialVersionUID = 2320601867883640185L;

	@SerializedName("patientorderlist")
	private ArrayList<PatientOrderInfoEntity> patientorderlist;// 订单信息列表

	@SerializedName("count")
	private int count;// 总条数

	/**
	 * Read from the reply rather than counted from patientorderlist, so the two can differ; it
	 * stays 0 if the key is missing.
	 */
	public int getCount() {
		return count;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	public ArrayList<PatientOrderInfoEntity> getPatientorderlist() {
		return patientorderlist;
	}

	@Override
	public String getUrl() {
		return e.F;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPatientorderlist(ArrayList<PatientOrderInfoEntity> patientorderlist) {
		this.patientorderlist = patientorderlist;
	}

}
