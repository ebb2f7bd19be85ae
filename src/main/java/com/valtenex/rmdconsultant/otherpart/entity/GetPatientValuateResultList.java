/*
 * Maps a reply listing EvaluateResultEntity items plus a count, and names its endpoint through
 * getUrl. Neither field is annotated, so under Gson's default naming the keys are the field names
 * "evaluateresultlist" and "count". Renaming either field changes the key that is read.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

import java.util.List;

public class GetPatientValuateResultList extends BaseJsonEntity<GetPatientValuateResultList> {

    private  List<EvaluateResultEntity> evaluateresultlist;

    public void setEvaluateresultlist(List<EvaluateResultEntity> evaluateresultlist) {
        this.evaluateresultlist = evaluateresultlist;
    }

    public List<EvaluateResultEntity> getEvaluateresultlist() {
        return evaluateresultlist;
    }

    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_EVALUATE_RESULT_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
