/*
 * Gson-mapped medicine a patient takes, given by id, name and common name, with each period of
 * taking it as a UserMedicineTimeLineEntity in time_line_list.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 患者的一种用药及其用药时间段
 */
public class UserMedicineTimeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("medicine_id")
	private String medicine_id;

	@SerializedName("medicine_name")
	private String medicine_name;

	@SerializedName("common_name")
	private String common_name;

	@SerializedName("time_line_list")
	private ArrayList<UserMedicineTimeLineEntity> time_line_list;

	/**
	 * medicine_id has no setter, so within this class only Gson, which writes fields directly,
	 * fills it.
	 */
	public String getMedicine_id() {
		return medicine_id;
	}

	public String getMedicine_name() {
		return medicine_name;
	}

	public void setMedicine_name(String medicine_name) {
		this.medicine_name = medicine_name;
	}

	public String getCommon_name() {
		return common_name;
	}

	public void setCommon_name(String common_name) {
		this.common_name = common_name;
	}

	/**
	 * Null when the reply had no time_line_list, so callers must check before iterating.
	 */
	public ArrayList<UserMedicineTimeLineEntity> getTime_line_list() {
		return time_line_list;
	}

	public void setTime_line_list(ArrayList<UserMedicineTimeLineEntity> time_line_list) {
		this.time_line_list = time_line_list;
	}
}
