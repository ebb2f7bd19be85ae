/*
 * Implements Serializable, so it can be written by Java serialization along with any object that
 * holds it. Both strings can be set and start as null.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * 点赞医生: a doctor who liked a post.
 */
public class LikeDoctorEntity implements Serializable {

    private String doctor_id;
    private String doctor_name;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }
}
