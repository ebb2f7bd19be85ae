/*
 * Maps a patient visit-list reply into UserVisitEntity items and a count, and names its endpoint
 * through getUrl. Gson reads "uservisitlist" and "count" independently. The camel-case field
 * userVisitList differs from its lowercase key, so the annotation is needed for Gson to find it.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.UserVisitEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 获取患者走访列表得到的实体类*/
public class GetPatientVisitList extends BaseJsonEntity<GetPatientVisitList>{

    private static final long serialVersionUID = 8429554694789828941L;

    @SerializedName("count")
    private int count;

    @SerializedName("uservisitlist")
    private List<UserVisitEntity> userVisitList;

    public List<UserVisitEntity> getUserVisitList() {
        return userVisitList;
    }

    public void setUserVisitList(List<UserVisitEntity> userVisitList) {
        this.userVisitList = userVisitList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_VISIT_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
