/*
 * Maps a reply listing a patient's check reports into UserCheckReportEntity items and a count, and
 * gives its endpoint through getUrl. The two fields are read from separate keys, so the count can
 * exceed the list held, as with a count of 40 and 10 items.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取病人检测报告列表
 * */
public class GetPatientCheckReportList extends BaseJsonEntity<GetPatientCheckReportList> {
    private static final long serialVersionUID = 1017233905537405752L;

    @SerializedName("usercheckreportlist")
    private ArrayList<UserCheckReportEntity> usercheckreportlist;

    public ArrayList<UserCheckReportEntity> getUsercheckreportlist() {
        return usercheckreportlist;
    }

    public void setUsercheckreportlist(ArrayList<UserCheckReportEntity> usercheckreportlist) {
        this.usercheckreportlist = usercheckreportlist;
    }

    /**
     * Gson also accepts a JSON string such as "12" for this int field.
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
        return UrlConst.GET_PATIENT_CHECK_REPORT_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
