/*
 * Holds one picture record: its own int id, the int id of the referral it belongs to, and the file
 * location as a string. It is Serializable, so it can travel through Java object streams.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * 医护咨询图片文件Bean
 *
 */

public class DoctorReferralPicEntity implements Serializable{
    private int id;
    private int doctor_referral_id;
    private String file_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDoctor_referral_id() {
        return doctor_referral_id;
    }

    public void setDoctor_referral_id(int doctor_referral_id) {
        this.doctor_referral_id = doctor_referral_id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
