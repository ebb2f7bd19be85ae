/*
 * Reads a patient's evaluation records and their total; getCacheTime gives 0 and getUrl gives e.c.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

import java.util.List;

/**
 * 获取就诊人评估信息列表
 */
public class GetPatientValuateResultList extends BaseJsonEntity<GetPatientValuateResultList> {

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return e.c;
    }

    /**
     * With no annotation these fields match the JSON keys "evaluateresultlist" and "count" by
     * name, so renaming either one breaks parsing.
     */
    private List<EvaluateResultEntity> evaluateresultlist;
    /**
     * Not derived from the list, so it can differ from evaluateresultlist's size.
     */
    private int count;

    public List<EvaluateResultEntity> getEvaluateresultlist() {
        return evaluateresultlist;
    }

    public void setEvaluateresultlist(List<EvaluateResultEntity> evaluateresultlist) {
        this.evaluateresultlist = evaluateresultlist;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
