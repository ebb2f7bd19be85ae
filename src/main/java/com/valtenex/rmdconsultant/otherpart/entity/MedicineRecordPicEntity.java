/*
 * Holds the same pic_url and pic_path pair as MedicinePrescriptionPicEntity, but as a separate
 * type with its own serialVersionUID, so the two are not interchangeable when serialized.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 病历的图片和文字
 */
public class MedicineRecordPicEntity implements Serializable {

    private static final long serialVersionUID = 1679461357077546571L;

    @SerializedName("pic_url")
    public String pic_url;

    @SerializedName("pic_path")
    public String pic_path;


    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
}
