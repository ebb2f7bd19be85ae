/*
 * Gson-mapped record of one apply entry, carrying its id, status and time plus the patient's id,
 * name, birthday, sex, location, head image and a list of UserDiseaseEntity items.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApplyEntity implements Serializable {

	@SerializedName("apply_id")
	private String apply_id;
	@SerializedName("apply_status")
	private String apply_status;
	/**
	 * Dates and times stay as raw strings; nothing in this class parses them, so format checks
	 * fall to whoever reads them.
	 */
	@SerializedName("apply_time")
	private String apply_time;
	@SerializedName("birthday")
	private String birthday;
	@SerializedName("disease_simple_list")
	private List<UserDiseaseEntity> disease_simple_list;
	@SerializedName("headimg")
	private String headimg;
	@SerializedName("location")
	private String location;
	@SerializedName("name")
	private String name;
	@SerializedName("patient_id")
	private String patient_id;
	/**
	 * sex is the only numeric field; if the key is absent Gson leaves it at 0, which cannot be
	 * told apart from a sent 0.
	 */
	@SerializedName("sex")
	private int sex;

	public String getApply_id() {
		return apply_id;
	}

	public String getApply_status() {
		return apply_status;
	}

	public String getApply_time() {
		return apply_time;
	}

	public String getBirthday() {
		return birthday;
	}

	public List<UserDiseaseEntity> getDisease_simple_list() {
		return disease_simple_list;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getPatient_id() {
		return patient_id;
	}

	public int getSex() {
		return sex;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDisease_simple_list(List<UserDiseaseEntity> disease_simple_list) {
		this.disease_simple_list = disease_simple_list;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPatient_id(String patient_id) {
		this.patient_id = patient_id;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}
