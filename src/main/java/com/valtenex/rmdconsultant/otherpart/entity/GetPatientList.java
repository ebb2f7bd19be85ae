/*
 * Maps a patient-list reply into PatientEntity items and a count, and names its endpoint through
 * getUrl. Gson builds the declared ArrayList directly from "patientlist" and reads "count" on its
 * own, so the two values need not agree.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPatientList extends BaseJsonEntity<GetPatientList> {
    private static final long serialVersionUID = 2655655209026482181L;

    @SerializedName("patientlist")
    private ArrayList<PatientEntity> patientlist;

    public ArrayList<PatientEntity> getPatientlist() {
        return patientlist;
    }

    public void setPatientlist(ArrayList<PatientEntity> patientlist) {
        this.patientlist = patientlist;
    }

    /**
     * Declared after the list's accessors; field order has no effect on how Gson matches keys.
     */
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
