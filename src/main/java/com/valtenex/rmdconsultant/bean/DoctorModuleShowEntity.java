/*
 * Holds one key and value setting for the doctor identified by dr_id, and is Serializable.
 * transferJsonObjectToEntity builds an instance from an org.json JSONObject, and the remaining
 * members are plain accessors.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否显示某些权限的医生
 */
public class DoctorModuleShowEntity implements Serializable {
    private static final long serialVersionUID = -1216592316303280319L;

    private String dr_id;
    private String key;
    private String value;

    /**
     * Each of dr_id, key and value is copied only when the JSON has that key, and any missing one
     * stays null. For example, {"key":"a"} yields key "a" with dr_id and value left null. A
     * failure inside getString is passed on to the caller as JSONException.
     */
    public static DoctorModuleShowEntity transferJsonObjectToEntity(JSONObject aJson) throws JSONException {
        DoctorModuleShowEntity info = new DoctorModuleShowEntity();
        if (aJson.has("dr_id")) {
            info.dr_id = aJson.getString("dr_id");
        }
        if (aJson.has("key")) {
            info.key = aJson.getString("key");
        }
        if (aJson.has("value")) {
            info.value = aJson.getString("value");
        }
        return info;
    }
    public String getDr_id() {
        return dr_id;
    }

    public void setDr_id(String dr_id) {
        this.dr_id = dr_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
