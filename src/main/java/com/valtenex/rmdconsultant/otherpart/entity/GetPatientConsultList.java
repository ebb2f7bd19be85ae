/*
 * Maps a consult-list reply into ConsultEntity items and a count, and names its endpoint through
 * getUrl. Gson reads "consultlist" and "count" separately. An absent list leaves getConsultList
 * returning null rather than an empty list, so callers must check before iterating.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPatientConsultList extends BaseJsonEntity<GetPatientConsultList> {
    private static final long serialVersionUID = -2972493322969934837L;

    @SerializedName("consultlist")
    private List<ConsultEntity> consultList;
    /**
     * Defaults to 0 when the reply omits it.
     */
    @SerializedName("count")
    private int count;

    public List<ConsultEntity> getConsultList() {
        return consultList;
    }

    public void setConsultList(List<ConsultEntity> consultList) {
        this.consultList = consultList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_CONSULT_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
