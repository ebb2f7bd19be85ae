/*
 * Reads a patient's visit records from "uservisitlist" and the total from "count". Every instance
 * reports a cache time of 0 and the value of e.h from getUrl.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取就诊人就诊信息列表
 */

public class GetPatientVisitList extends BaseJsonEntity<GetPatientVisitList> {
    private static final long serialVersionUID = 8429554694789828941L;

    /**
     * 就诊人就诊信息列表
     */
    @SerializedName("uservisitlist")
    private List<UserVisitEntity> userVisitList;

    /**
     * 总条数
     */
    @SerializedName("count")
    private int count;

    @Override
    public int getCacheTime() {
        return 0;
    }

    /**
     * Read directly from the reply, not from userVisitList's size, and left at 0 when the key is
     * absent.
     */
    public int getCount() {
        return count;
    }

    @Override
    public String getUrl() {
        return e.h;
    }

    /**
     * The annotation maps the lower-case JSON key onto this camel-case field; the getter returns
     * null when the key is missing.
     */
    public List<UserVisitEntity> getUserVisitList() {
        return userVisitList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserVisitList(List<UserVisitEntity> userVisitList) {
        this.userVisitList = userVisitList;
    }
}
