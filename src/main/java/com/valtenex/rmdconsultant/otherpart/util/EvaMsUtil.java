/*
 * Builds the single question about morning stiffness, with id QUE_MS_TIME and one answer entry
 * labelled in minutes.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

public class EvaMsUtil
{
    /**
     * Id of the question asking how long morning stiffness lasts after waking.
     */
    public static final int QUE_MS_TIME = 89;

    /**
     * 获取调查问卷问题和问题类型
     * @return  调查问卷问题及其提交类型
     */
    public static ArrayList<QuestionEntity> getEvaMsQuestion()
    {
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();
        //时间问题
        ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<>();
        arrayQ1Answer.add(new LocalAnswerEntity(1,"分钟",0, 120, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_MS_TIME,"当你清醒后晨僵持续多长时间？",3,arrayQ1Answer));

       return arrayQuestionInfo;
    }
}
