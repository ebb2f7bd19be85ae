/*
 * Gson-mapped link between a tag, a doctor and a patient. Each id is held as a String, and the int
 * overloads turn a number into its decimal text, so 12 becomes "12". Ids that arrive as text and
 * ids that arrive as numbers therefore end up in one field.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 患者标签；tag_select 为 1 表示已选中
 */
public class PatientTagEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("tag_id")
	private String tag_id;

	@SerializedName("tag")
	private String tag;

	@SerializedName("doctor_id")
	private String doctor_id;

	@SerializedName("patient_id")
	private String patient_id;

	/**
	 * Gson writes fields directly, not through setters, so a reply without tag_select leaves it at
	 * 0, which is not the selected value 1.
	 */
	@SerializedName("tag_select")
	private int tag_select;

	public String getTag_id() {
		return tag_id;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	/** 详情接口的标签 id 以数字传入 */
	public void setTag_id(int tag_id) {
		this.tag_id = String.valueOf(tag_id);
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	/** 详情接口的标签 id 以数字传入 */
	public void setDoctor_id(int doctor_id) {
		this.doctor_id = String.valueOf(doctor_id);
	}

	public String getPatient_id() {
		return patient_id;
	}

	public void setPatient_id(String patient_id) {
		this.patient_id = patient_id;
	}

	/** 详情接口的标签 id 以数字传入 */
	public void setPatient_id(int patient_id) {
		this.patient_id = String.valueOf(patient_id);
	}

	public int getTag_select() {
		return tag_select;
	}

	public void setTag_select(int tag_select) {
		this.tag_select = tag_select;
	}
}
