/*
 * One prescribed medicine as a single flat record. For the medicine, common name, specification,
 * package, use rate, once rate and take way it keeps an id and a display name as two separate
 * string fields, each mapped to its own JSON key. The amount starts as the string "1", and
 * isSelect is the only non-string field. Every field except amount is public, so callers may set
 * them directly or through the setters.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicinePrescriptionEntity implements Serializable{
	
	private static final long serialVersionUID = -1216592316303280308L;
	/**
	 * Record id under the JSON key id, separate from medicineId below.
	 */
	@SerializedName("id")
	public String                  id;
	
	
	
	/**
	 * Id and name pairs are stored side by side; nothing here links them, so changing one without
	 * the other leaves them out of step.
	 */
	@SerializedName("medicine_id")
	public String                  medicineId;
	
	@SerializedName("medicine_name")
	public String                  medicineName;
	
	
	
	
	@SerializedName("common_id")
	public String                  medicineCommonId;
	
	
	
	@SerializedName("common_name")
	public String                  medicineCommonName;
	
	/**
	 * The JSON keys specifications_id and specifications_name fill medicineSpecId and
	 * medicineSpecName; the Java names differ from the keys, so a renamed field must keep its
	 * SerializedName.
	 */
	@SerializedName("specifications_id")
	public String                  medicineSpecId;
	
	@SerializedName("specifications_name")
	public String                  medicineSpecName;
	
	
	
	@SerializedName("medicine_package_id")
	public String                  medicinePackageId;
	
	@SerializedName("medicine_package_name")
	public String                  medicinePackageName;
	
	/**
	 * The userate and userateonce keys fill two separate id and name pairs; each annotation must
	 * stay on its matching field.
	 */
	@SerializedName("userate_id")
	public String                  medicineUseRateId;
	
	@SerializedName("userate_name")
	public String                  medicineUseRateName;
	
	@SerializedName("userateonce_id")
	public String                  medicineUseRateOnceId;
	
	@SerializedName("userateonce_name")
	public String                  medicineUseRateOnceName;
	
	/**
	 * The JSON key takeway holds the id and takewayname holds the name, unlike the other pairs
	 * whose keys end in _id and _name.
	 */
	@SerializedName("takeway")
	public String                  medicineTakeWayId;
	
	@SerializedName("takewayname")
	public String                  medicineTakeWayName;
	
	/**
	 * Private, unlike the other fields here, so it is read through getMedicineAmount; it starts as
	 * "1", and Gson replaces that only when the reply has an amount key.
	 */
	@SerializedName("amount")
	private String                  medicineAmount="1";
	
	
	/**
	 * Has no SerializedName, so Gson reads and writes it as isSelect; it starts at 0.
	 */
	public int                      isSelect;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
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
	
	public String getMedicineUseRateOnceId() {
		return medicineUseRateOnceId;
	}
	
	public void setMedicineUseRateOnceId(String medicineUseRateOnceId) {
		this.medicineUseRateOnceId = medicineUseRateOnceId;
	}
	
	public String getMedicineUseRateOnceName() {
		return medicineUseRateOnceName;
	}
	
	public void setMedicineUseRateOnceName(String medicineUseRateOnceName) {
		this.medicineUseRateOnceName = medicineUseRateOnceName;
	}
	
	public String getMedicineTakeWayId() {
		return medicineTakeWayId;
	}
	
	public void setMedicineTakeWayId(String medicineTakeWayId) {
		this.medicineTakeWayId = medicineTakeWayId;
	}
	
	public String getMedicineTakeWayName() {
		return medicineTakeWayName;
	}
	
	public void setMedicineTakeWayName(String medicineTakeWayName) {
		this.medicineTakeWayName = medicineTakeWayName;
	}
	
	/**
	 * Returns the amount as text, "1" unless a setter or Gson changed it; callers needing a number
	 * must parse it.
	 */
	public String getMedicineAmount() {
		return medicineAmount;
	}
	
	public void setMedicineAmount(String medicineAmount) {
		this.medicineAmount = medicineAmount;
	}
	
	public int getIsSelect() {
		return isSelect;
	}
	
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
}
