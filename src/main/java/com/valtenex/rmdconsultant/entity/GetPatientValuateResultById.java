/*
 * Wraps one EvaluateResultEntity for a single evaluation's details, with a cache time of 0 and e.d
 * as its URL.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

/**
 * 获取就诊人评估信息详情
 */
public class GetPatientValuateResultById extends BaseJsonEntity<GetPatientValuateResultById> {

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return e.d;
    }

    private EvaluateResultEntity evaluateresult;

    public EvaluateResultEntity getEvaluateresult() {
        return evaluateresult;
    }


    public void setEvaluateresult(EvaluateResultEntity evaluateresult) {
        this.evaluateresult = evaluateresult;
    }


}
