/*
 * Holds one medicine-use application as plain data: the applicant and ids, mode, review status,
 * apply and review times, a remark, the patient, the prescription, picture lists for the
 * prescription and the medical record, and two lists of medicine packages. Every member is a plain
 * getter or setter, so nothing is validated, copied or derived. It is Serializable and is the
 * element type of UserApplyMedicineBean's list.
 */
package com.valtenex.rmdconsultant.bean;

import com.valtenex.rmdconsultant.otherpart.entity.MedicinePrescriptionPicEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineRecordPicEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserPrescriptionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用药审核
 */

public class UserApplyMedicineEntity implements Serializable{
    /**
     * id is the only int field and reads 0 until set. The other ids, the status and both times are
     * Strings stored as given, with no parsing.
     */
    private int  id;
    private String user_id;
    private String mode;
    private String review_stauts;
    private String apply_time;
    private String review_time;

    private String prescription_id;
    private String last_sort_id;

    private String remark;

    /**
     * Java serialization of an application also writes patient_info, userprescription and every
     * list, so those types must be Serializable or writing fails with NotSerializableException.
     */
    private PatientEntity patient_info;//就诊人信息

    private UserPrescriptionEntity userprescription;//处方信息

    private List<MedicinePrescriptionPicEntity> prescriptionpiclist;//处方图片

    private List<MedicineRecordPicEntity> medicalrecordpiclist;//病例图片

    /**
     * usermedicinepackagelist and userapplymedicinelist share the element type
     * UserMedicinePackageEntity but are separate fields with separate accessors. Setting one
     * leaves the other untouched.
     */
    private List<UserMedicinePackageEntity> usermedicinepackagelist;

    /**
     * This field has the same name as the list in UserApplyMedicineBean, but it holds packages,
     * not applications.
     */
    private List<UserMedicinePackageEntity> userapplymedicinelist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getReview_stauts() {
        return review_stauts;
    }

    public void setReview_stauts(String review_stauts) {
        this.review_stauts = review_stauts;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getReview_time() {
        return review_time;
    }

    public void setReview_time(String review_time) {
        this.review_time = review_time;
    }

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public PatientEntity getPatient_info() {
        return patient_info;
    }

    public void setPatient_info(PatientEntity patient_info) {
        this.patient_info = patient_info;
    }

    public UserPrescriptionEntity getUserprescription() {
        return userprescription;
    }

    public void setUserprescription(UserPrescriptionEntity userprescription) {
        this.userprescription = userprescription;
    }

    /**
     * List getters return the stored reference and setters keep the caller's list, so later
     * changes on either side are seen by both.
     */
    public List<MedicinePrescriptionPicEntity> getPrescriptionpiclist() {
        return prescriptionpiclist;
    }

    public void setPrescriptionpiclist(List<MedicinePrescriptionPicEntity> prescriptionpiclist) {
        this.prescriptionpiclist = prescriptionpiclist;
    }

    public List<MedicineRecordPicEntity> getMedicalrecordpiclist() {
        return medicalrecordpiclist;
    }

    public void setMedicalrecordpiclist(List<MedicineRecordPicEntity> medicalrecordpiclist) {
        this.medicalrecordpiclist = medicalrecordpiclist;
    }

    public List<UserMedicinePackageEntity> getUsermedicinepackagelist() {
        return usermedicinepackagelist;
    }

    public void setUsermedicinepackagelist(List<UserMedicinePackageEntity> usermedicinepackagelist) {
        this.usermedicinepackagelist = usermedicinepackagelist;
    }

    public List<UserMedicinePackageEntity> getUserapplymedicinelist() {
        return userapplymedicinelist;
    }

    public void setUserapplymedicinelist(List<UserMedicinePackageEntity> userapplymedicinelist) {
        this.userapplymedicinelist = userapplymedicinelist;
    }
}
