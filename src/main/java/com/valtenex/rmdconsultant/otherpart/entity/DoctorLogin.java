/*
 * Describes the doctor login call. It gives BaseJsonEntity its endpoint and cache time, and Gson
 * fills doctor_info from the "doctor_info" key of the reply.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

/**
 * 医生登录
 */
public class DoctorLogin extends BaseJsonEntity<DoctorLogin> {
    private static final long serialVersionUID = 2468637988977431337L;

    @SerializedName("doctor_info")
    private DoctorEntity doctor_info;

    public DoctorEntity getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(DoctorEntity doctor_info) {
        this.doctor_info = doctor_info;
    }

    @Override
    public String getUrl() {
        return UrlConst.DOCTOR_LOGIN;
    }

    /**
     * A cache time of zero is reported here, the same value every request type in this package
     * returns.
     */
    @Override
    public int getCacheTime() {
        return 0;
    }
}
