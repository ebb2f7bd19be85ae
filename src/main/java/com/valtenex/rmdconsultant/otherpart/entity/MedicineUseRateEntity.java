/*
 * One use-rate option of a specification, mapped from JSON as an id, display text, weight and type
 * string. The id, text and type fields are public; the weight is private behind its getter and
 * setter.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicineUseRateEntity implements Serializable {

	private static final long serialVersionUID = -1216592316303280305L;
	@SerializedName("id")
	public String                  medicineUseRateId;
	
	/**
	 * The rate key fills the name field, so the display text of this option comes from rate, not
	 * name.
	 */
	@SerializedName("rate")
	public String                  medicineUseRateName;
	
	@SerializedName("weight")
	private String                  medicineUseRateWeight;
	
	/**
	 * The type is kept as a raw string, and nothing here restricts its values.
	 */
	@SerializedName("type")
	public String                  medicineUseRateType;
	
	public String getMedicineUseRateId() {
		return medicineUseRateId;
	}
	
	public void setMedicineUseRateId(String medicineUseRateId) {
		this.medicineUseRateId = medicineUseRateId;
	}
	
	public String getMedicineUseRateName() {
		return medicineUseRateName;
	}
	
	public void setMedicineUseRateName(String medicineUseRateName) {
		this.medicineUseRateName = medicineUseRateName;
	}
	
	public String getMedicineUseRateType() {
		return medicineUseRateType;
	}
	
	public void setMedicineUseRateType(String medicineUseRateType) {
		this.medicineUseRateType = medicineUseRateType;
	}
	
	public String getMedicineUseRateWeight() {
		return medicineUseRateWeight;
	}
	
	public void setMedicineUseRateWeight(String medicineUseRateWeight) {
		this.medicineUseRateWeight = medicineUseRateWeight;
	}
}
