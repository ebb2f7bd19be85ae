/*
 * Holds one disease entry of the kind listed in PatientEntity's disease_simple_list: id, name, an
 * alternative name and a type code, all mapped by Gson.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 患者疾病实体
 *
 */
public class UserDiseaseEntity implements Serializable {
    @SerializedName("disease_id")
    private String disease_id;
    @SerializedName("disease_name")
    private String disease_name;
    /**
     * other_disease_name is a field apart from disease_name; nothing here picks between them or
     * fills one from the other.
     */
    @SerializedName("other_disease_name")
    private String other_disease_name;
    /**
     * An int code that becomes 0 when the key is missing.
     */
    @SerializedName("disease_type")
    private int disease_type;

    public String getDisease_id() {
        return disease_id;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public String getDisease_name() {
        return disease_name;
    }

    public void setDisease_name(String disease_name) {
        this.disease_name = disease_name;
    }

    public int getDisease_type() {
        return disease_type;
    }

    public void setDisease_type(int disease_type) {
        this.disease_type = disease_type;
    }

    public String getOther_disease_name() {
        return other_disease_name;
    }

    public void setOther_disease_name(String other_disease_name) {
        this.other_disease_name = other_disease_name;
    }
}
