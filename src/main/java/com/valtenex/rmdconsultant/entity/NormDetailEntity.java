/*
 * Holds one value of a norm on a given check date, all kept as strings and mapped from JSON by
 * Gson.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NormDetailEntity implements Serializable {
    private static final long serialVersionUID = -4313350919155439203L;
    /**
     * The JSON key norm_id lands in the field id, so getId and setId read and write that key's
     * value.
     */
    @SerializedName("norm_id")
    private String id;
    @SerializedName("value")
    private String value;
    @SerializedName("checkdate")
    private String checkDate;

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
