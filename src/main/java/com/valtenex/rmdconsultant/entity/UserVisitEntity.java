/*
 * Holds one visit as read from JSON by Gson: patient name and id, visit id, place name, and start
 * and end times kept as raw strings. Accessors only pass values through.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserVisitEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Field and accessors are spelled parientName while the JSON key is patient_name; the mapping
     * depends only on the annotation, not on this spelling.
     */
    @SerializedName("patient_name")
    private String parientName;
    @SerializedName("patient_id")
    private String patientId;
    @SerializedName("visit_end_time")
    private String visitEndTime;
    /**
     * Visit id is an int while patient id is a String; a missing visit_id key leaves it 0.
     */
    @SerializedName("visit_id")
    private int visitId;
    @SerializedName("visit_place_name")
    private String visitPlaceName;
    /**
     * Start and end times are neither parsed nor compared here, so nothing ensures the start comes
     * before the end.
     */
    @SerializedName("visit_start_time")
    private String visitStartTime;

    public String getParientName() {
        return parientName;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getVisitEndTime() {
        return visitEndTime;
    }

    public int getVisitId() {
        return visitId;
    }

    public String getVisitPlaceName() {
        return visitPlaceName;
    }

    public String getVisitStartTime() {
        return visitStartTime;
    }


    public void setParientName(String parientName) {
        this.parientName = parientName;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setVisitEndTime(String visitEndTime) {
        this.visitEndTime = visitEndTime;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public void setVisitPlaceName(String visitPlaceName) {
        this.visitPlaceName = visitPlaceName;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }
}
