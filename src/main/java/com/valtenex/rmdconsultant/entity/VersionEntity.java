/*
 * Holds update info read from JSON: the latest version, the minimum version and a download
 * address, all as strings. No version comparison happens here; comparing them with the running
 * version is left to the code that reads them.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("last_version")
    private String last_version;
    @SerializedName("min_version")
    private String min_version;
    @SerializedName("update_url")
    private String update_url;

    public String getLast_version() {
        return last_version;
    }

    public String getMin_version() {
        return min_version;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public void setMin_version(String min_version) {
        this.min_version = min_version;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }
}
