/*
 * One medicine in the tree, with id, name, spec and weight held as strings mapped from JSON, its
 * list of MedicineSpecificationsEntity options and the DiseaseSimpleEntity list tied to it. Both
 * lists and the isSelect flag are public, so callers can reach them with or without the getters.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;
import com.valtenex.rmdconsultant.entity.DiseaseSimpleEntity;

import java.io.Serializable;
import java.util.List;

public class MedicineEntity implements Serializable{
	
	private static final long serialVersionUID = -1216592316303280303L;
	
	@SerializedName("id")
	private String                  medicineId;
	
	@SerializedName("name")
	private String                  medicineName;
	
	@SerializedName("spec")
	private String                  medicineSpec;
	
	/**
	 * Weight arrives as a string, not a number, so any ordering or arithmetic on it needs parsing
	 * first.
	 */
	@SerializedName("weight")
	private String                  medicineWeight;
	
	
	/**
	 * Mapped from specificationslist; each entry carries its own use-rate and take-way lists, so
	 * the next level of the tree begins here.
	 */
	@SerializedName("specificationslist")
	public List<MedicineSpecificationsEntity>       medicineSpecificationsList;
	
	//该药对应的疾病列表
	@SerializedName("disease_list")
	public List<DiseaseSimpleEntity>                                diseaseSimpleList;
	
	/**
	 * Not annotated, so Gson maps it as isSelect; it starts at 0.
	 */
	public int           isSelect;//是否全部选中
	
	public String getMedicineId() {
		return medicineId;
	}
	
	public void setMedicineId(String medicineId) {
		this.medicineId = medicineId;
	}
	
	public String getMedicineName() {
		return medicineName;
	}
	
	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}
	
	public String getMedicineSpec() {
		return medicineSpec;
	}
	
	public void setMedicineSpec(String medicineSpec) {
		this.medicineSpec = medicineSpec;
	}
	
	public String getMedicineWeight() {
		return medicineWeight;
	}
	
	public void setMedicineWeight(String medicineWeight) {
		this.medicineWeight = medicineWeight;
	}
	
	public List<MedicineSpecificationsEntity> getMedicineSpecificationsList() {
		return medicineSpecificationsList;
	}
	
	public void setMedicineSpecificationsList(List<MedicineSpecificationsEntity> medicineSpecificationsList) {
		this.medicineSpecificationsList = medicineSpecificationsList;
	}
	
	public List<DiseaseSimpleEntity> getDiseaseSimpleList() {
		return diseaseSimpleList;
	}
	
	public void setDiseaseSimpleList(List<DiseaseSimpleEntity> diseaseSimpleList) {
		this.diseaseSimpleList = diseaseSimpleList;
	}
	
	public int getIsSelect() {
		return isSelect;
	}
	
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
}
