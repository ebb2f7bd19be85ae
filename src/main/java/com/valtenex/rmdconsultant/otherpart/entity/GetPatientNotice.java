/*
 * Reads one count from the "unanswer_status_count" key and names its endpoint through getUrl. The
 * count is held as a String, so Gson stores a JSON number as its text and callers must parse it,
 * as "3" to 3.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

public class GetPatientNotice extends BaseJsonEntity<GetPatientNotice> {
    private static final long serialVersionUID = -9059479349181914887L;
    @SerializedName("unanswer_status_count")
    private String unanswer_status_count;

    public String getUnanswer_status_count() {
        return unanswer_status_count;
    }

    public void setUnanswer_status_count(String unanswer_status_count) {
        this.unanswer_status_count = unanswer_status_count;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_NOTICE;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
