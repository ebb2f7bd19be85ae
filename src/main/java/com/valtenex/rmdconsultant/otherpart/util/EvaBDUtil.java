/*
 * Builds the fixed BD question set, ids 239 to 247 in that order, as a new list on each call.
 * Question 1 is a single list of seven options with type 4. Questions 2 to 7 have type 7, and
 * their options pass 1 as the third argument. Questions 8 and 9 each hold one lab-value entry with
 * type 5. Answer ids restart at 1 inside every question, so an answer is unique only together with
 * its question id.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

public class EvaBDUtil {


    /**
     * The ids run consecutively, and the method adds the questions in the same order, so here list
     * position matches id order.
     */
    public static final int QUE_BD_QUESTION1_ID = 239;  //就白塞病而言，在过去4周，你的感受是：
    public static final int QUE_BD_QUESTION2_ID = 240; //您是否出现过、或医生说过，您存在以下疾病表现？（多选）
    public static final int QUE_BD_QUESTION3_ID = 241; //您是否存在以下疾病表现？（多选）
    public static final int QUE_BD_QUESTION4_ID = 242; //您是否有以下眼部病变（多选）？
    public static final int QUE_BD_QUESTION5_ID = 243; //您是否有以下神经系统疾病表现（多选）？
    public static final int QUE_BD_QUESTION6_ID = 244; //您是否有以下血管病变（多选）？
    public static final int QUE_BD_QUESTION7_ID = 245; //您目前存在的疾病表现，哪些为新发（第一次出现）？
    public static final int QUE_BD_QUESTION8_ID = 246; //血沉(ESR)
    public static final int QUE_BD_QUESTION9_ID = 247; //C反映蛋白(CRP)


    /**
     * Every entity is constructed anew on each call, so edits to one returned list or its answers
     * never reach the list from another call.
     */
    public static ArrayList<QuestionEntity> getEvaBDQuestion() {
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();

        //1
        ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<>();
        // All seven options pass 0 as their third argument, unlike the options of questions 2 to
        // 6, which pass 1.
        arrayQ1Answer.add(new LocalAnswerEntity(1, "生活中充满快乐", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(2, "非常愉悦", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(3, "开心", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(4, "平淡", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(5, "低落", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(6, "感到烦恼", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(7, "感觉很悲伤", 0, 0, 0, 0, null));
        // No other question in this set uses type 4.
        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION1_ID, "就白塞病而言，在过去4周，你的感受是：", 4, arrayQ1Answer));

        //2
        ArrayList<LocalAnswerEntity> arrayQ2Answer = new ArrayList<>();
        // Every option in questions 2 to 6 is built the same way and differs only in answer id and
        // label.
        arrayQ2Answer.add(new LocalAnswerEntity(1, "口腔溃疡", 1, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(2, "生殖器溃疡", 1, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(3, "附睾炎", 1, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(4, "结节红斑", 1, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(5, "皮肤损害", 1, 0, 0, 0, null));
        // Type 7 is shared by questions 2 through 7.
        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION2_ID, "您是否出现过、或医生说过，您存在以下疾病表现？（多选）", 7, arrayQ2Answer));

        //3
        ArrayList<LocalAnswerEntity> arrayQ3Answer = new ArrayList<>();
        arrayQ3Answer.add(new LocalAnswerEntity(1, "关节痛", 1, 0, 0, 0, null));
        arrayQ3Answer.add(new LocalAnswerEntity(2, "关节炎", 1, 0, 0, 0, null));
        arrayQ3Answer.add(new LocalAnswerEntity(3, "恶心、呕吐或腹痛", 1, 0, 0, 0, null));
        arrayQ3Answer.add(new LocalAnswerEntity(4, "腹泻，伴血便", 1, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION3_ID, "您是否存在以下疾病表现？（多选）", 7, arrayQ3Answer));

        //4
        ArrayList<LocalAnswerEntity> arrayQ4Answer = new ArrayList<>();
        // Option counts vary from four to seven across questions, so code must not assume a fixed
        // count.
        arrayQ4Answer.add(new LocalAnswerEntity(1, "眼红", 1, 0, 0, 0, null));
        arrayQ4Answer.add(new LocalAnswerEntity(2, "眼痛", 1, 0, 0, 0, null));
        arrayQ4Answer.add(new LocalAnswerEntity(3, "视物模糊", 1, 0, 0, 0, null));
        arrayQ4Answer.add(new LocalAnswerEntity(4, "视力下降", 1, 0, 0, 0, null));

        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION4_ID, "您是否有以下眼部病变（多选）？", 7, arrayQ4Answer));

        //5
        ArrayList<LocalAnswerEntity> arrayQ5Answer = new ArrayList<>();
        arrayQ5Answer.add(new LocalAnswerEntity(1, "头痛", 1, 0, 0, 0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(2, "失去知觉", 1, 0, 0, 0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(3, "语言或听力障碍", 1, 0, 0, 0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(4, "复视", 1, 0, 0, 0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(5, "面部、上肢或下肢失去知觉", 1, 0, 0, 0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(6, "记忆丧失", 1, 0, 0, 0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(7, "失去平衡", 1, 0, 0, 0, null));

        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION5_ID, "您是否有以下神经系统疾病表现（多选）？", 7, arrayQ5Answer));

        //6
        ArrayList<LocalAnswerEntity> arrayQ6Answer = new ArrayList<>();
        arrayQ6Answer.add(new LocalAnswerEntity(1, "浅表血栓性静脉炎", 1, 0, 0, 0, null));
        arrayQ6Answer.add(new LocalAnswerEntity(2, "胸痛", 1, 0, 0, 0, null));
        arrayQ6Answer.add(new LocalAnswerEntity(3, "呼吸困难", 1, 0, 0, 0, null));
        arrayQ6Answer.add(new LocalAnswerEntity(4, "咯血", 1, 0, 0, 0, null));
        arrayQ6Answer.add(new LocalAnswerEntity(5, "面部、上肢或下肢肿胀或变色", 1, 0, 0, 0, null));

        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION6_ID, "您是否有以下血管病变（多选）？", 7, arrayQ6Answer));

        //7
        ArrayList<LocalAnswerEntity> arrayQ7Answer = new ArrayList<>();

        // Question 7 is added with an empty answer list, so code that walks its answers finds
        // none.
        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION7_ID, "您目前存在的疾病表现，哪些为新发（第一次出现）？", 7, arrayQ7Answer));

        //8
        ArrayList<LocalAnswerEntity> arrayQ8Answer = new ArrayList<>();
        // ESR passes 0 and 250, the same as in the ASDAS set.
        arrayQ8Answer.add(new LocalAnswerEntity(1, "mm/小时", 0, 250, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION8_ID, "血沉(ESR)", 5, arrayQ8Answer));

        //9
        ArrayList<LocalAnswerEntity> arrayQ9Answer = new ArrayList<>();
        // CRP passes 100 here, where the ASDAS set passes 99.
        arrayQ9Answer.add(new LocalAnswerEntity(1, "mg/L", 0, 100, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_BD_QUESTION9_ID, "C反映蛋白(CRP)", 5, arrayQ9Answer));

        return arrayQuestionInfo;
    }
}
