/*
 * Reads one patient's detailed check report from "usercheckreport". getCacheTime is fixed at 0 and
 * getUrl returns e.w.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

/**
 * 获取就诊人检查报告详细信息
 */
public class GetlCheckReportDetail extends BaseJsonEntity<GetlCheckReportDetail> {
    private static final long serialVersionUID = -8862761410041758250L;
    @SerializedName("usercheckreport")
    private UserCheckReportEntity usercheckreport;

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return e.w;
    }

    /**
     * Returns the single report object as stored, or null when the reply carried no
     * "usercheckreport" key.
     */
    public UserCheckReportEntity getUsercheckreport() {
        return usercheckreport;
    }

    public void setUsercheckreport(UserCheckReportEntity usercheckreport) {
        this.usercheckreport = usercheckreport;
    }
}
