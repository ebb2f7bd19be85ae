package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * One of the doctor's patient tags as the tag screens handle it: its id (0 stands for "none"),
 * owner, patient, name and whether it is selected on the screen (tag_select 1).
 */
public class PatientTagEntity implements Serializable {
    private int tag_id;
    private int doctor_id;
    private int patient_id;
    private String tag;
    private int tag_select;

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTag_select() {
        return tag_select;
    }

    public void setTag_select(int tag_select) {
        this.tag_select = tag_select;
    }
}
