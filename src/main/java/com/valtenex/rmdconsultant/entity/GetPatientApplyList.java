/*
 * Receives one page of a patient's applications from "applylist" together with the total from
 * "count". getCacheTime is fixed at 0 and getUrl returns e.s.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取就诊人申请信息列表
 */
public class GetPatientApplyList extends BaseJsonEntity<GetPatientApplyList> {

    /**
     * GetPatientConsultList uses the same number; a serialVersionUID only has to stay stable
     * within its own class, so the overlap has no effect.
     */
    private static final long serialVersionUID = -2972493322969934837L;

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return e.s;
    }

    /**
     * 就诊人申请信息列表
     */
    @SerializedName("applylist")
    private List<ApplyEntity> applyList;

    /**
     * 总条数
     */
    @SerializedName("count")
    private int count;

    public List<ApplyEntity> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<ApplyEntity> applyList) {
        this.applyList = applyList;
    }

    /**
     * Read from the reply's own "count" key and not counted from applyList, so it can differ from
     * that list's size.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
