/*
 * Builds a two-question gout check-in list. Question 41 takes the most recent blood uric acid
 * value as a number in umol/L. Question 42 asks how many high-purine meals were eaten in the past
 * week, with options scored from 3 down to 0. No scoring happens here; only the list is returned.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

public class EvaGoutUtil {
    public static final int QUE_COUT_UA_ID = 41;//血尿酸值

    /**
     * 初始化问题列表
     */
    public static ArrayList<QuestionEntity> getEvaGoutQuestion(){
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<QuestionEntity>();

        ArrayList<LocalAnswerEntity> arrayQ1Answer=new ArrayList<LocalAnswerEntity>();
        arrayQ1Answer.add(new LocalAnswerEntity(1,"umol/L",0d,100000,0,0d,null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_COUT_UA_ID, "您最近一次所测血尿酸值？",5,arrayQ1Answer));

        ArrayList<LocalAnswerEntity> arrayQ2Answer=new ArrayList<LocalAnswerEntity>();
        arrayQ2Answer.add(new LocalAnswerEntity(1,"5餐以上",3d,0,0,0d,null));
        arrayQ2Answer.add(new LocalAnswerEntity(2,"3餐到5餐",2d,0,0,0d,null));
        arrayQ2Answer.add(new LocalAnswerEntity(3,"1餐到2餐",1d,0,0,0d,null));
        arrayQ2Answer.add(new LocalAnswerEntity(4,"没有",0d,0,0,0d,null));
        arrayQuestionInfo.add(new QuestionEntity(42, "近一周您有几餐含高嘌呤饮食？",4,arrayQ2Answer));

        return arrayQuestionInfo;
    }

}
