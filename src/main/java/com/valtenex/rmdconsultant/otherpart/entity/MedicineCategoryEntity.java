/*
 * Top level of a nested medicine tree that Gson builds from JSON: a category with an id and name,
 * holding MedicineCommonEntity groups that each hold MedicineEntity items.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicineCategoryEntity implements Serializable {

	private static final long serialVersionUID = -1216592316303280301L;
	@SerializedName("id")
	private String               medicineCategoryId;
	
	@SerializedName("name")
	private String               medicineCategoryName;
	
	/**
	 * Filled from the JSON key medicinecommonlist; stays null when the reply omits that key, so
	 * check before iterating.
	 */
	@SerializedName("medicinecommonlist")
	private List<MedicineCommonEntity>        medicineCommonList;
	
	/**
	 * Has no SerializedName, so Gson maps it under its own name isSelect; it is public and also
	 * reachable through getIsSelect and setIsSelect.
	 */
	public int                  isSelect;
	
	public String getMedicineCategoryId() {
		return medicineCategoryId;
	}
	
	public void setMedicineCategoryId(String medicineCategoryId) {
		this.medicineCategoryId = medicineCategoryId;
	}
	
	public String getMedicineCategoryName() {
		return medicineCategoryName;
	}
	
	public void setMedicineCategoryName(String medicineCategoryName) {
		this.medicineCategoryName = medicineCategoryName;
	}
	
	public List<MedicineCommonEntity> getMedicineCommonList() {
		return medicineCommonList;
	}
	
	public void setMedicineCommonList(List<MedicineCommonEntity> medicineCommonList) {
		this.medicineCommonList = medicineCommonList;
	}
	
	public int getIsSelect() {
		return isSelect;
	}
	
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
}
