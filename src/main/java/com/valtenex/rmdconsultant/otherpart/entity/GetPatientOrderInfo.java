/*
 * Maps a patient order reply into a count and a list of PatientOrderInfoEntity items, and names
 * its endpoint through getUrl. Gson reads "count" and "patientorderlist" independently, and the
 * count is not checked against the list.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.PatientOrderInfoEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 健管获取病人订单信息
 */

public class GetPatientOrderInfo extends BaseJsonEntity<GetPatientOrderInfo>{

    private static final long serialVersionUID = 2320601867883640185L;

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stays null, not empty, when the reply has no "patientorderlist" key, so a caller iterating
     * it must check first.
     */
    @SerializedName("patientorderlist")
    private ArrayList<PatientOrderInfoEntity> patientorderlist;

    public ArrayList<PatientOrderInfoEntity> getPatientorderlist() {
        return patientorderlist;
    }

    public void setPatientorderlist(ArrayList<PatientOrderInfoEntity> patientorderlist) {
        this.patientorderlist = patientorderlist;
    }


    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_ORDER_INFO;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
