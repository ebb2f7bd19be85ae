/*
 * One indicator line of a check report, mapped by Gson: the indicator id, name, measured value,
 * unit, min and max bounds, category, mode and sex. Values and bounds stay strings, so a caller
 * comparing value against minvalue and maxvalue has to parse them first.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCheckReportDetailEntity implements Serializable {
    private static final long serialVersionUID = 4300365653134622963L;
    /**
     * norm_id is an int here, while NormDetailEntity keeps the same JSON key as a String; a
     * missing key gives 0.
     */
    @SerializedName("norm_id")
    private int norm_id;
    @SerializedName("value")
    private String value;
    @SerializedName("norm_name")
    private String norm_name;
    /**
     * The bounds are strings and are null when the JSON omits them, so parsing them needs a guard.
     */
    @SerializedName("minvalue")
    private String minvalue;
    @SerializedName("maxvalue")
    private String maxvalue;
    @SerializedName("category_id")
    private String category_id;
    @SerializedName("mode")
    private String mode;
    /**
     * sex is a String here, unlike the int sex of PatientEntity.
     */
    @SerializedName("sex")
    private String sex;
    @SerializedName("unit")
    private String unit;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getNorm_id() {
        return norm_id;
    }

    public void setNorm_id(int norm_id) {
        this.norm_id = norm_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNorm_name() {
        return norm_name;
    }

    public void setNorm_name(String norm_name) {
        this.norm_name = norm_name;
    }

    public String getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(String minvalue) {
        this.minvalue = minvalue;
    }

    public String getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(String maxvalue) {
        this.maxvalue = maxvalue;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
