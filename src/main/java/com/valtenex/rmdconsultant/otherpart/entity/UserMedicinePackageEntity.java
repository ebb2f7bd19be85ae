/*
 * Holds one medicine offered in a package, with its ids, names, specification, picture, price,
 * limit, amount and sort key. Gson fills it through @SerializedName keys that differ from the
 * camel-case field names. Most fields are public and can be set directly without the setters,
 * while the common id, the common name and the amount are private and reachable only through their
 * accessors.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMedicinePackageEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -1216592316303280307L;
	
	@SerializedName("medicine_id")
	public String medicineId;
	@SerializedName("medicine_name")
	public String medicineName;
	/**
	 * The JSON key here is common_id, not medicine_common_id, so the annotation text, not the
	 * field name, decides which key is read.
	 */
	@SerializedName("common_id")
	private String medicineCommonId;
	@SerializedName("common_name")
	private String medicineCommonName;
	@SerializedName("medicine_spec_id")
	public String medicineSpecId;
	@SerializedName("medicine_spec_name")
	public String medicineSpecName;
	@SerializedName("medicine_pic")
	public String medicinePic;
	/**
	 * Price, limit and amount are Strings, so arithmetic such as price times amount, for example
	 * 12.5 times 2 giving 25.0, requires parsing both values first and handling blanks.
	 */
	@SerializedName("price")
	public String medicinePrice;
	@SerializedName("limit")
	public String medicineLimit;
	@SerializedName("amount")
	private String amount;
	@SerializedName("package_id")
	public String medicinePackageId;
	@SerializedName("package_name")
	public String medicinePackageName;
	/**
	 * lastSortId holds the last_sort_id value exactly as it was received, and this class neither
	 * computes it nor compares it with other entries.
	 */
	@SerializedName("last_sort_id")
	public String lastSortId;
	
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

	public String getMedicinePackageId() {
		return medicinePackageId;
	}

	public void setMedicinePackageId(String medicinePackageId) {
		this.medicinePackageId = medicinePackageId;
	}
	
	public String getMedicinePackageName() {
		return medicinePackageName;
	}

	public void setMedicinePackageName(String medicinePackageName) {
		this.medicinePackageName = medicinePackageName;
	}

	public String getMedicinePic() {
		return medicinePic;
	}

	public void setMedicinePic(String medicinePic) {
		this.medicinePic = medicinePic;
	}

	public String getMedicinePrice() {
		return medicinePrice;
	}

	public void setMedicinePrice(String medicinePrice) {
		this.medicinePrice = medicinePrice;
	}

	public String getMedicineLimit() {
		return medicineLimit;
	}

	public void setMedicineLimit(String medicineLimit) {
		this.medicineLimit = medicineLimit;
	}
	
	public String getLastSortId(){
		return lastSortId;
	}
	
	public void setLastSortId(String lastSortId){
		this.lastSortId = lastSortId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	
}
