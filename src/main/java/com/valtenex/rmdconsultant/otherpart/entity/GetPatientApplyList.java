/*
 * Maps a patient apply-list reply into ApplyEntity items plus a count, and gives its endpoint
 * through getUrl. Gson fills both fields from "applylist" and "count" independently, so nothing
 * here ties the count to the list's size.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.ApplyEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPatientApplyList extends BaseJsonEntity<GetPatientApplyList> {
    private static final long serialVersionUID = -2972493322969934837L;

    @SerializedName("applylist")
    private List<ApplyEntity> applyList;
    /**
     * Stays 0 if the key is absent or null. A JSON value beyond int range makes Gson's parse fail.
     */
    @SerializedName("count")
    private int count;

    public List<ApplyEntity> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<ApplyEntity> applylist) {
        this.applyList = applylist;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_APPLY_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
