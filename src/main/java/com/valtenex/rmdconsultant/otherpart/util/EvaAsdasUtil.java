/*
 * Builds the fixed ASDAS question set as a fresh list on every call, so a caller may edit its list
 * without affecting later calls. Each question carries exactly one answer entry; its unit label
 * and its third and fourth arguments vary by question. The question ids come from the class
 * constants. The four self-rated items are created with type 3, and the two lab values, ESR and
 * CRP, with type 2.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

public class EvaAsdasUtil {

    /**
     * Ids 83 to 88 key the questions; the list holds ESR before CRP, so list position does not
     * follow id order and lookups should go by id.
     */
    public static final int QUE_ASDAS_BACKPAIN_ID = 83; //您感受到的颈痛，背痛和髋痛总体程度？
    public static final int QUE_ASDAS_STIFFNESS_ID = 84; //当您清醒后晨僵持续多长时间？
    public static final int QUE_ASDAS_PATIENTGLOBAL_ID = 85; //您感觉上一周疾病严重程度如何？
    public static final int QUE_ASDAS_SWELLING_ID = 86; //除颈、背和髋痛外，您感受到其它关节疼痛/肿胀的总体程度？
    public static final int QUE_ASDAS_CRP_ID = 87; //C反应蛋白(CRP)
    public static final int QUE_ASDAS_ESR_ID = 88; //血沉(ESR)

    public static ArrayList<QuestionEntity> getEvaAsdasQuestion() {
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();

        ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<>();
        arrayQ1Answer.add(new LocalAnswerEntity(1, "程度", 0, 10, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_ASDAS_BACKPAIN_ID, "您感受到的颈痛、背痛和髋痛总体程度？", 3, arrayQ1Answer));

        ArrayList<LocalAnswerEntity> arrayQ2Answer = new ArrayList<>();
        // Only this self-rated item departs from the others, passing 0 and 120 where the rating
        // items pass 0 and 10.
        arrayQ2Answer.add(new LocalAnswerEntity(1, "分钟", 0, 120, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_ASDAS_STIFFNESS_ID, "当您清醒后晨僵持续多长时间？", 3, arrayQ2Answer));

        ArrayList<LocalAnswerEntity> arrayQ3Answer = new ArrayList<>();
        arrayQ3Answer.add(new LocalAnswerEntity(1, "程度", 0, 10, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_ASDAS_PATIENTGLOBAL_ID, "您感觉上一周疾病严重程度如何？", 3, arrayQ3Answer));

        ArrayList<LocalAnswerEntity> arrayQ4Answer = new ArrayList<>();
        arrayQ4Answer.add(new LocalAnswerEntity(1, "程度", 0, 10, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_ASDAS_SWELLING_ID, "除颈、背和髋痛外，您感受到其它关节疼痛/肿胀的总体程度？", 3, arrayQ4Answer));

        ArrayList<LocalAnswerEntity> arrayQ5Answer = new ArrayList<>();
        arrayQ5Answer.add(new LocalAnswerEntity(1, "mm/小时", 0, 250, 0, 0, null));
        // The lab items pass 2 as the question type instead of 3.
        arrayQuestionInfo.add(new QuestionEntity(QUE_ASDAS_ESR_ID, "血沉(ESR)", 2, arrayQ5Answer));

        ArrayList<LocalAnswerEntity> arrayQ6Answer = new ArrayList<>();
        arrayQ6Answer.add(new LocalAnswerEntity(1, "mg/L", 0, 99, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_ASDAS_CRP_ID, "C反映蛋白(CRP)", 2, arrayQ6Answer));

        return arrayQuestionInfo;
    }

}
