/*
 * One specification of a medicine, mapped from JSON: its id, name and weight, plus the lists of
 * MedicineUseRateEntity and MedicineTakeWayEntity options that apply to it. Neither of those
 * entity types holds a list, so the tree's nesting ends below this level.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicineSpecificationsEntity implements Serializable{
	
	private static final long serialVersionUID = -1216592316303280304L;
	@SerializedName("id")
	public String                  medicineSpecId;
	
	/**
	 * This is the only private field here, read through getMedicineSpecWeight, while the others
	 * can be read directly.
	 */
	@SerializedName("weight")
	private String                  medicineSpecWeight;
	
	/**
	 * Mapped from specname, not name as in the other tiers, so the JSON key must be kept when
	 * renaming.
	 */
	@SerializedName("specname")
	public String                  medicineSpecName;
	
	@SerializedName("useratelist")
	public List<MedicineUseRateEntity>                      medicineUseRateList;
	
	@SerializedName("takewaylist")
	public List<MedicineTakeWayEntity>	medicineTakeWayList;
	
	
	
	
	public String getMedicineSpecId() {
		return medicineSpecId;
	}
	
	public void setMedicineSpecId(String medicineSpecId) {
		this.medicineSpecId = medicineSpecId;
	}
	
	public String getMedicineSpecName() {
		return medicineSpecName;
	}
	
	public void setMedicineSpecName(String medicineSpecName) {
		this.medicineSpecName = medicineSpecName;
	}
	
	public String getMedicineSpecWeight() {
		return medicineSpecWeight;
	}
	
	public void setMedicineSpecWeight(String medicineSpecWeight) {
		this.medicineSpecWeight = medicineSpecWeight;
	}
	
	public List<MedicineUseRateEntity> getMedicineUseRateList() {
		return medicineUseRateList;
	}
	
	public void setMedicineUseRateList(List<MedicineUseRateEntity> medicineUseRateList) {
		this.medicineUseRateList = medicineUseRateList;
	}
	
	public List<MedicineTakeWayEntity> getMedicineTakeWayList() {
		return medicineTakeWayList;
	}
	
	public void setMedicineTakeWayList(List<MedicineTakeWayEntity> medicineTakeWayList) {
		this.medicineTakeWayList = medicineTakeWayList;
	}
}
