/*
 * Receives a patient's consultations from "consultlist" and the total from "count". getCacheTime
 * is fixed at 0 and getUrl returns e.e.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPatientConsultList extends BaseJsonEntity<GetPatientConsultList> {

    /**
     * Matches the number in GetPatientApplyList; Java compares it only against the same class, so
     * the two do not interfere.
     */
    private static final long serialVersionUID = -2972493322969934837L;

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return e.e;
    }

    /**
     * 就诊人咨询列表
     */
    @SerializedName("consultlist")
    private List<ConsultEntity> consultList;

    /**
     * 总条数
     */
    @SerializedName("count")
    private int count;

    public List<ConsultEntity> getConsultList() {
        return consultList;
    }

    public void setConsultList(List<ConsultEntity> consultList) {
        this.consultList = consultList;
    }

    /**
     * Taken from "count" and not from consultList, so the two can disagree; it stays 0 if the key
     * is missing.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
