/*
 * Response entity whose normdetaillist JSON array becomes a list of NormDetailEntity; it supplies
 * e.p as its URL and 0 as its cache time.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientNormTrend extends BaseJsonEntity<PatientNormTrend> {
    /**
     * Null when the response lacks normdetaillist.
     */
    @SerializedName("normdetaillist")
    private List<NormDetailEntity> normDetailList;

    public List<NormDetailEntity> getNormDetailList() {
        return normDetailList;
    }

    public void setNormDetailList(List<NormDetailEntity> normDetailList) {
        this.normDetailList = normDetailList;
    }

    @Override
    public String getUrl() {
        return e.p;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
