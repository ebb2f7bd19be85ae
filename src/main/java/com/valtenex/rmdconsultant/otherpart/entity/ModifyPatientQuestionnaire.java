/*
 * Questionnaire-edit entity: it supplies MODIFY_PATIENT_QUESTIONNAIRE and a cache time of 0, and
 * carries one evaluateresult_id.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class ModifyPatientQuestionnaire extends BaseJsonEntity<ModifyPatientQuestionnaire> {
    /**
     * 问卷id
     */
    private String evaluateresult_id;

    /**
     * The field has no SerializedName, so Gson maps it by its own name evaluateresult_id, not by
     * this accessor's spelling.
     */
    public void setEvaluateResultId(String evaluateresult_id) {
        this.evaluateresult_id = evaluateresult_id;
    }

    public String getEvaluateResultId() {
        return evaluateresult_id;
    }

    @Override
    public String getUrl() {
        return UrlConst.MODIFY_PATIENT_QUESTIONNAIRE;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
