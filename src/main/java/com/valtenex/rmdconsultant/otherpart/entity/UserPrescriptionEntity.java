/*
 * Holds one prescription: its title, validity span, doctor and user ids, remark and sort key, plus
 * a nested doctor summary and a list of prescribed medicines, all filled by Gson from the keys
 * named in @SerializedName. The getters return the stored objects themselves, so edits made
 * through them change this prescription.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserPrescriptionEntity implements Serializable {

	private static final long serialVersionUID = -1216592316303280312L;
	
	@SerializedName("id")
	private String id;
	@SerializedName("title")
	private String title;
	/**
	 * Both time fields are Strings, and nothing here checks their order or format, so an expiry
	 * test must parse them first.
	 */
	@SerializedName("entry_into_force_time")
	private String entry_into_force_time;
	@SerializedName("out_of_services_time")
	private String out_of_services_time;
	/**
	 * dr_id and user_id are kept apart from doctor_simple_info, and this class does not keep dr_id
	 * consistent with the nested doctor object.
	 */
	@SerializedName("dr_id")
	private String dr_id;
	@SerializedName("user_id")
	private String user_id;
	@SerializedName("remark")
	private String remark;
	@SerializedName("last_sort_id")
	private String last_sort_id;
	/**
	 * Java serialization of this object also writes the nested doctor and medicine objects, so
	 * their types must be Serializable too whenever these fields are non-null.
	 */
	@SerializedName("doctor_simple_info")
	private DoctorSimpleEntity doctor_simple_info;
	@SerializedName("user_medicine_list")
	private List<MedicinePrescriptionEntity> user_medicine_list;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEntry_into_force_time() {
		return entry_into_force_time;
	}

	public void setEntry_into_force_time(String entry_into_force_time) {
		this.entry_into_force_time = entry_into_force_time;
	}
	
	public String getOut_of_services_time() {
		return out_of_services_time;
	}

	public void setOut_of_services_time(String out_of_services_time) {
		this.out_of_services_time = out_of_services_time;
	}

	public String getDr_id() {
		return dr_id;
	}

	public void setDr_id(String dr_id) {
		this.dr_id = dr_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLast_sort_id() {
		return last_sort_id;
	}

	public void setLast_sort_id(String last_sort_id) {
		this.last_sort_id = last_sort_id;
	}

	public DoctorSimpleEntity getDoctor_simple_info() {
		return doctor_simple_info;
	}

	public void setDoctor_simple_info(DoctorSimpleEntity doctor_simple_info) {
		this.doctor_simple_info = doctor_simple_info;
	}

	public List<MedicinePrescriptionEntity> getUser_medicine_list() {
		return user_medicine_list;
	}

	public void setUser_medicine_list(List<MedicinePrescriptionEntity> user_medicine_list) {
		this.user_medicine_list = user_medicine_list;
	}
}
