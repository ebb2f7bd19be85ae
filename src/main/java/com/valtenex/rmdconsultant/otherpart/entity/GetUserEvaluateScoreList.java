/*
 * Maps the service score reply, whose EvaluateScoreEntity list sits under "data" and then
 * "evaluatescorelist", and names its endpoint through getUrl. Callers reach the list with
 * getData().getEvaluatescorelist(). If the reply lacks "data", getData returns null and that chain
 * throws a NullPointerException.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 此类用于解析接口为：健管获取我的服务评分
 */
public class GetUserEvaluateScoreList extends BaseJsonEntity<GetUserEvaluateScoreList> {
    private static final long serialVersionUID = 2651615209126412181L;

    @SerializedName("data")
    private Data data;

    @Override
    public String getUrl() {
        return UrlConst.GET_USER_EVALUATE_SCORE_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance holds a reference to its enclosing
     * GetUserEvaluateScoreList.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = 3355161817162413828L;

        @SerializedName("evaluatescorelist")
        private ArrayList<EvaluateScoreEntity> evaluatescorelist;

        public ArrayList<EvaluateScoreEntity> getEvaluatescorelist() {
            return evaluatescorelist;
        }

        public void setEvaluatescorelist(ArrayList<EvaluateScoreEntity> evaluatescorelist) {
            this.evaluatescorelist = evaluatescorelist;
        }

    }

}
