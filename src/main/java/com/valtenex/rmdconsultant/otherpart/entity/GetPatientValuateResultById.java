/*
 * Maps a reply with one EvaluateResultEntity and names its endpoint through getUrl. With no
 * @SerializedName, Gson's default naming reads the key "evaluateresult", which matches the field
 * name exactly.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class GetPatientValuateResultById extends BaseJsonEntity<GetPatientValuateResultById> {

    private EvaluateResultEntity evaluateresult;

    public void setEvaluateresult(EvaluateResultEntity evaluateresult) {
        this.evaluateresult = evaluateresult;
    }

    public EvaluateResultEntity getEvaluateresult() {
        return evaluateresult;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_EVALUATE_RESULT_BY_ID;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
