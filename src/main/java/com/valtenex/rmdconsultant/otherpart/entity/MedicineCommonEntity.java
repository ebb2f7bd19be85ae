/*
 * Middle tier of the medicine tree: a common-name group with id and name from JSON, the list of
 * MedicineEntity items under it, and a selection flag.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicineCommonEntity implements Serializable{

	private static final long serialVersionUID = -1216592316303280302L;
	@SerializedName("id")
	private String               medicineCommonId;
	
	@SerializedName("name")
	private String               medicineCommonName;
	
	/**
	 * Mapped from medicinelist; null when the key is absent, so callers must check before
	 * iterating.
	 */
	@SerializedName("medicinelist")
	private List<MedicineEntity>               medicineList;
	/**
	 * No SerializedName, so Gson uses the field name isSelect; it starts at 0.
	 */
	public int                  isSelect;
	
	public String getMedicineCommonId() {
		return medicineCommonId;
	}
	
	public void setMedicineCommonId(String medicineCommonId) {
		this.medicineCommonId = medicineCommonId;
	}
	
	public String getMedicineCommonName() {
		return medicineCommonName;
	}
	
	public void setMedicineCommonName(String medicineCommonName) {
		this.medicineCommonName = medicineCommonName;
	}
	
	public List<MedicineEntity> getMedicineList() {
		return medicineList;
	}
	
	public void setMedicineList(List<MedicineEntity> medicineList) {
		this.medicineList = medicineList;
	}
	
	public int getIsSelect() {
		return isSelect;
	}
	
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
}
