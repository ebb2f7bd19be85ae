/*
 * Reads evaluation records for the trend chart from "evaluateresultlist".
 * GetPatientValuateResultList uses the same key and element type, so both parse the same record
 * shape. getCacheTime gives 0 and getUrl gives e.g.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取评估趋势图表
 */

public class GetEvaluateTrend extends BaseJsonEntity<GetEvaluateTrend> {

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return e.g;
    }

    /**
     * The field name differs in case from the JSON key, so only this annotation makes them match.
     */
    @SerializedName("evaluateresultlist")
    private List<EvaluateResultEntity> evaluateResultList;

    public List<EvaluateResultEntity> getEvaluateResultList() {
        return evaluateResultList;
    }

    public void setEvaluateResultList(List<EvaluateResultEntity> evaluateResultList) {
        this.evaluateResultList = evaluateResultList;
    }
}
