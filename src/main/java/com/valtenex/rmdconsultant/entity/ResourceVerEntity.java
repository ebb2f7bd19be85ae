/*
 * Pairs a resource type code with its last update time string, both mapped from JSON by Gson.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceVerEntity implements Serializable {
    private static final long serialVersionUID = 3038798565713593671L;
    @SerializedName("type")
    private int type;
    @SerializedName("last_update_time")
    private String last_update_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    /**
     * Compares only type, so two entries of the same type with different last_update_time are
     * equal; a list lookup by equals therefore finds the entry for a type whatever its time.
     */
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof ResourceVerEntity) {
            ResourceVerEntity other = (ResourceVerEntity) obj;
            if (this.type == other.type) {
                ret = true;
            }
        }
        return ret;
    }
}
