/*
 * Deserialization target whose doctor_list field is filled from the JSON key doctor_info through
 * Gson's SerializedName, so the Java name and the JSON name differ on purpose.
 */
package com.valtenex.rmdconsultant.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 个人信息
 */
public class DoctorInfo {
    @SerializedName("doctor_info")
    private List<DoctorEntity> doctor_list;

    public List<DoctorEntity> getDoctor_list() {
        return doctor_list;
    }

    public void setDoctor_list(List<DoctorEntity> doctor_list) {
        this.doctor_list = doctor_list;
    }
}
