/*
 * Wraps a single list of EvaluateScoreEntity objects. The list is null until set, and the getter
 * hands back that same list reference, so a caller's edits change this bean's contents.
 */
package com.valtenex.rmdconsultant.bean;

import com.valtenex.rmdconsultant.otherpart.entity.EvaluateScoreEntity;

import java.util.List;

public class EvaluateScoreBean {
    private List<EvaluateScoreEntity> evaluatescorelist;

    public List<EvaluateScoreEntity> getEvaluatescorelist() {
        return evaluatescorelist;
    }

    public void setEvaluatescorelist(List<EvaluateScoreEntity> evaluatescorelist) {
        this.evaluatescorelist = evaluatescorelist;
    }
}
