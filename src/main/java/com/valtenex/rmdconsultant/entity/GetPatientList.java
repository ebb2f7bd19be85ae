/*
 * Reads a patient list from "patientlist" and its total from "count"; the cache time is always 0
 * and getUrl gives e.m.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPatientList extends BaseJsonEntity<GetPatientList> {
	private static final long serialVersionUID = 2655655209026482181L;

	@SerializedName("patientlist")
	private ArrayList<PatientEntity> patientlist;

	@SerializedName("count")
	private int count;// 总条数

	@Override
	public int getCacheTime() {
		return 0;
	}
	/**
	 * Comes straight from the reply's "count" key and can differ from patientlist's size; it stays
	 * 0 when absent.
	 */
	public int getCount() {
		return count;
	}

	public ArrayList<PatientEntity> getPatientlist() {
		return patientlist;
	}

	@Override
	public String getUrl() {
		return e.m;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPatientlist(ArrayList<PatientEntity> patientlist) {
		this.patientlist = patientlist;
	}

}
