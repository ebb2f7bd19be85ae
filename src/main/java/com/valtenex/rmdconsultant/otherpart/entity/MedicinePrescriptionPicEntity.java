/*
 * Pairs an image's pic_url with its pic_path, both mapped by Gson under keys of the same names. It
 * is Serializable so it can be passed whole, and the fields are public as well as behind getters.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 处方笺的图片和文字
 */
public class MedicinePrescriptionPicEntity implements Serializable {

    private static final long serialVersionUID = 1679461357077546572L;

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
