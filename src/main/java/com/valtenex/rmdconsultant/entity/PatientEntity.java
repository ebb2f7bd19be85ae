/*
 * Patient record filled by Gson from JSON: identity, profile fields, a disease list and a tag
 * list, four remind statuses, and flags for abnormal or restored indexes, referral, consultation
 * and paging. Each field has a getter, and all but age and last_sort_id also have a setter.
 * Equality rests on patient_id alone, so two records with different id values but the same
 * patient_id compare equal.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 患者实体
 */
public class PatientEntity implements Serializable {

    /**
     * Record id, separate from patient_id; equals never looks at it.
     */
    @SerializedName("id")
    private String id;
    /**
     * The only field equals compares; it may be null, and two records that both lack it count as
     * equal.
     */
    @SerializedName("patient_id")
    private String patient_id;
    /**
     * Exposed as getPatientName and setPatientName rather than under the JSON key's name.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("headimg")
    private String headimg;
    /**
     * Birthday stays the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * Stays null when the JSON lacks disease_simple_list, so code iterating it needs a null check.
     */
    @SerializedName("disease_simple_list")
    private ArrayList<UserDiseaseEntity> disease_simple_list;
    /**
     * An int code; a missing key leaves 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("location")
    private String location;
    @SerializedName("star")
    private int star;
    /**
     * Kept as a String, unlike the int statuses below, so compare it with equals rather than ==.
     */
    @SerializedName("consumption_status")
    private String consumption_status;
    /**
     * Each of the four remind statuses is an int that reads 0 when the JSON omits it.
     */
    @SerializedName("medicine_remind_status")
    private int medicine_remind_status;
    @SerializedName("questionnaire_remind_status")
    private int questionnaire_remind_status;
    @SerializedName("checkreport_remind_status")
    private int checkreport_remind_status;
    @SerializedName("untowardeffect_remind_status")
    private int untowardeffect_remind_status;

    /**
     * Returns false for null or any other type; for two PatientEntity objects it handles nulls
     * first, then compares patient_id with String.equals. Example: "A1" and "A1" give true, "A1"
     * and null give false, null and null give true.
     */
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null && o instanceof PatientEntity) {
            PatientEntity po = (PatientEntity) o;
            if (this.patient_id == null && po.patient_id == null) {
                ret = true;
            } else if (this.patient_id != null && po.patient_id != null) {
                ret = this.patient_id.equals(po.patient_id);
            }
        }
        return ret;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patient_id;
    }

    public void setPatientId(String id) {
        this.patient_id = id;
    }

    public String getPatientName() {
        return name;
    }

    public void setPatientName(String name) {
        this.name = name;
    }

    public int getMedicine_remind_status() {
        return medicine_remind_status;
    }

    public void setMedicine_remind_status(int medicine_remind_status) {
        this.medicine_remind_status = medicine_remind_status;
    }

    public int getQuestionnaire_remind_status() {
        return questionnaire_remind_status;
    }

    public void setQuestionnaire_remind_status(int questionnaire_remind_status) {
        this.questionnaire_remind_status = questionnaire_remind_status;
    }

    public int getCheckreport_remind_status() {
        return checkreport_remind_status;
    }

    public void setCheckreport_remind_status(int checkreport_remind_status) {
        this.checkreport_remind_status = checkreport_remind_status;
    }

    public int getUntowardeffect_remind_status() {
        return untowardeffect_remind_status;
    }

    public void setUntowardeffect_remind_status(int untowardeffect_remind_status) {
        this.untowardeffect_remind_status = untowardeffect_remind_status;
    }

    public String getHeadImg() {
        return headimg;
    }

    public void setHeadImg(String headimg) {
        this.headimg = headimg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public ArrayList<UserDiseaseEntity> getDisease_simple_list() {
        return disease_simple_list;
    }

    public void setDisease_simple_list(ArrayList<UserDiseaseEntity> list) {
        this.disease_simple_list = list;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getConsumption_status() {
        return consumption_status;
    }

    public void setConsumption_status(String consumption_status) {
        this.consumption_status = consumption_status;
    }

    /**
     * Nothing in the class assigns age, so it has a getter only and holds whatever string the JSON
     * carried, or null.
     */
    @SerializedName("age")
    private String age;

    @SerializedName("disease_course")
    private String disease_course;

    /**
     * The tag entities come from the otherpart.entity package; the list is null when the key is
     * missing.
     */
    @SerializedName("patient_tag_list")
    private ArrayList<com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity> patient_tag_list;

    public String getAge() {
        return age;
    }

    public String getDisease_course() {
        return disease_course;
    }

    public ArrayList<com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity> getPatient_tag_list() {
        return patient_tag_list;
    }

    public void setPatient_tag_list(ArrayList<com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity> patient_tag_list) {
        this.patient_tag_list = patient_tag_list;
    }

    /** 1: some index of the patient is out of range. */
    @SerializedName("has_abnormal")
    private int has_abnormal;

    /** 1: some index of the patient has come back into range. */
    @SerializedName("has_standard")
    private int has_standard;

    /** The paging key: the next page starts after the patient that carries it. */
    @SerializedName("last_sort_id")
    private String last_sort_id;

    /** 2: a referral of the patient is under way; 0: none. */
    @SerializedName("referral_status")
    private int referral_status;

    /** 2: a joint consultation of the patient is under way; 0: none. */
    @SerializedName("consultation_status")
    private int consultation_status;

    /**
     * Both index flags are returned as raw ints and read 0 when the key is absent.
     */
    public int getHas_abnormal() {
        return has_abnormal;
    }

    public void setHas_abnormal(int has_abnormal) {
        this.has_abnormal = has_abnormal;
    }

    public int getHas_standard() {
        return has_standard;
    }

    public void setHas_standard(int has_standard) {
        this.has_standard = has_standard;
    }

    /**
     * Read-only: nothing here assigns last_sort_id, so it returns the value from the JSON, or null
     * when the key is missing.
     */
    public String getLast_sort_id() {
        return last_sort_id;
    }

    /**
     * Returns the raw code; a missing key also gives 0, so absent and none look the same.
     */
    public int getReferral_status() {
        return referral_status;
    }

    public void setReferral_status(int referral_status) {
        this.referral_status = referral_status;
    }

    /**
     * Same rule as referral_status: 0 stands both for none and for a missing key.
     */
    public int getConsultation_status() {
        return consultation_status;
    }

    public void setConsultation_status(int consultation_status) {
        this.consultation_status = consultation_status;
    }

    public void setDisease_course(String disease_course) {
        this.disease_course = disease_course;
    }
}
