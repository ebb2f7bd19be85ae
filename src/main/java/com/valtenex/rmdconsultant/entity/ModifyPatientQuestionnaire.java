/*
 * Supplies e.z as its URL and 0 as its cache time to BaseJsonEntity, and stores one
 * evaluation-result id string, which stays null until setEvaluateResultId is called.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

public class ModifyPatientQuestionnaire extends BaseJsonEntity<ModifyPatientQuestionnaire> {
    private String evaluateresult_id;

    @Override
    public String getUrl() {
        return e.z;
    }

    public void setEvaluateResultId(String result_id) {
        evaluateresult_id = result_id;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    public String getEvaluateResultId() {
        return evaluateresult_id;
    }
}
