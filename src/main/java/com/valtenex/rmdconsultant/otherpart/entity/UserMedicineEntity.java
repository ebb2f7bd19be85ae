/*
 * Holds one medication record for a user: the drug, its date span, dose and usage details, and
 * attached pictures, filled by Gson from the JSON keys named in @SerializedName. Several
 * attributes come as a set of three fields: a name, an id and a free-text "others" value.
 * Specifications, userate and userateonce follow this pattern, and the medicine and takeway fields
 * have similar groupings. Every value is a String, so dates and ids need parsing before any
 * comparison.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserMedicineEntity implements Serializable {

	/**
	 * A serialVersionUID of 1 keeps saved copies readable only while the field layout stays
	 * compatible, so change it if the fields change in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	private String id;
	@SerializedName("medicine_id")
	private String medicine_id;
	@SerializedName("commonname")
	private String commonname;
	@SerializedName("name")
	private String name;
	@SerializedName("medicinename_other")
	private String medicinename_other;
	/**
	 * begindate and enddate are plain Strings, and nothing here checks that the end comes after
	 * the start or that either one is present.
	 */
	@SerializedName("begindate")
	private String begindate;
	@SerializedName("enddate")
	private String enddate;
	@SerializedName("specificationsname")
	private String specificationsname;
	@SerializedName("specifications_id")
	private String specifications_id;
	/**
	 * The _others field sits beside the name and id of the same attribute, and this class only
	 * stores all three, so the caller decides which one a screen shows.
	 */
	@SerializedName("specifications_others")
	private String specifications_others;
	@SerializedName("useratename")
	private String useratename;
	@SerializedName("userate_id")
	private String userate_id;
	@SerializedName("userate_others")
	private String userate_others;
	@SerializedName("userateoncename")
	private String userateoncename;
	@SerializedName("userateonce_id")
	private String userateonce_id;
	@SerializedName("userateonce_others")
	private String userateonce_others;
	@SerializedName("takeway")
	private String takeway;
	@SerializedName("takewayname")
	private String takewayname;
	@SerializedName("takewayname_other")
	private String takewayname_other;
	@SerializedName("drug_batches")
	private String drug_batches;
	/**
	 * The JSON key is usemedicinepiclist, without the r that appears in the field name, and only
	 * the annotation links the two, so keep it if the field is renamed.
	 */
	@SerializedName("usemedicinepiclist")
	private List<UserMedicinePicEntity> usermedicinepiclist;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMedicine_id() {
		return medicine_id;
	}

	public void setMedicine_id(String medicine_id) {
		this.medicine_id = medicine_id;
	}

	public String getCommonname() {
		return commonname;
	}

	public void setCommonname(String commonname) {
		this.commonname = commonname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Accessors for the _other fields and a few others use camel-case names such as
	 * getMedicineNameOther, unlike the underscore style of most accessors here, so binding by
	 * property name sees medicineNameOther.
	 */
	public String getMedicineNameOther() {
		return medicinename_other;
	}

	public void setMedicineNameOther(String medicinename_other) {
		this.medicinename_other = medicinename_other;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getSpecificationsname() {
		return specificationsname;
	}

	public void setSpecificationsname(String specificationsname) {
		this.specificationsname = specificationsname;
	}

	public String getSpecifications_id() {
		return specifications_id;
	}

	public void setSpecifications_id(String specifications_id) {
		this.specifications_id = specifications_id;
	}

	public String getSpecifications_others() {
		return specifications_others;
	}

	public void setSpecifications_others(String specifications_others) {
		this.specifications_others = specifications_others;
	}

	public String getUseratename() {
		return useratename;
	}

	public void setUseratename(String useratename) {
		this.useratename = useratename;
	}

	public String getUserate_id() {
		return userate_id;
	}

	public void setUserate_id(String userate_id) {
		this.userate_id = userate_id;
	}

	public String getUserate_others() {
		return userate_others;
	}

	public void setUserate_others(String userate_others) {
		this.userate_others = userate_others;
	}

	public String getUserateoncename() {
		return userateoncename;
	}

	public void setUserateoncename(String userateoncename) {
		this.userateoncename = userateoncename;
	}

	public String getUserateonce_id() {
		return userateonce_id;
	}

	public void setUserateonce_id(String userateonce_id) {
		this.userateonce_id = userateonce_id;
	}

	public String getUserateonce_others() {
		return userateonce_others;
	}

	public void setUserateonce_others(String userateonce_others) {
		this.userateonce_others = userateonce_others;
	}

	public String getTakeway() {
		return takeway;
	}

	public void setTakeway(String takeway) {
		this.takeway = takeway;
	}

	public String getTakewayname() {
		return takewayname;
	}

	public void setTakewayname(String takewayname) {
		this.takewayname = takewayname;
	}

	public String getTakewayNameOther() {
		return takewayname_other;
	}

	public void setTakewayNameOther(String takewayname_other) {
		this.takewayname_other = takewayname_other;
	}

	public String getDrugBatches() {
		return drug_batches;
	}

	public void setDrugBatches(String drug_batches) {
		this.drug_batches = drug_batches;
	}
	
	/**
	 * Returns the stored list itself, which is null until it is set or deserialized, so changes
	 * made through it alter this record.
	 */
	public List<UserMedicinePicEntity> getUserMedicinePicList() {
		return usermedicinepiclist;
	}

	public void setUserMedicinePicList(List<UserMedicinePicEntity> usermedicinepiclist) {
		this.usermedicinepiclist = usermedicinepiclist;
	}

}
