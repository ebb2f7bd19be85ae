/*
 * Builds the fixed question set for a DAS28 joint assessment as a fresh list of QuestionEntity
 * objects, with LocalAnswerEntity answer options that form a small tree. Two joint questions share
 * the same layout: eight top-level joints plus a left-hand and a right-hand group, each holding
 * ten finger joints. Three single-answer numeric questions follow, and then the question lists
 * from EvaHaqUtil and EvaMsUtil are appended in that order. The class holds no state; the integer
 * constants are the question and joint IDs used to build the list.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 关节评估相关工具
 */
public class EvaDas28Util {
	/**
	 * Question IDs 1 to 5 are given in the order the questions are added to the list below, so the
	 * DAS28 part always comes first.
	 */
	public static final int QUE_DAS28_TENDER_ID = 1; 			//压痛关节
    public static final int QUE_DAS28_SWELLING_ID = 2; 		//肿胀关节
    public static final int QUE_DAS28_ESR_ID = 3; 				//血沉
    public static final int QUE_DAS28_CRP_ID = 4;              //C反应蛋白(CRP)
    public static final int QUE_DAS28_HOT_SCORE = 5;           //疾病活跃度
    
    /**
     * These SDAI and cDAI IDs sit in a separate range from 1 to 5 and are not used when building
     * the question list below.
     */
    public static final int QUE_DAS28_SDAI_EVA = 408; 			//SDAI评估
    public static final int QUE_DAS28_SDAI_SCORE = 409; 		//SDAI评分
    
    public static final int QUE_DAS28_CDAI_EVA = 410; 			//cDAI评估
    public static final int QUE_DAS28_CDAI_SCORE = 411; 		//cDAI评分

    /**
     * The two hand group IDs come right after the finger joint IDs 9 to 28, so they never clash
     * with a selectable joint ID.
     */
    public static final int JOINT_LEFTHAND_ID = 29;            //左手
    public static final int JOINT_RIGHTHAND_ID = 30;           //右手
    
    /**
     * DAS28需要填写的问题列表
     * 包括：压痛关节，肿胀关节，血沉(ESR)，C反应蛋白(CRP)，疾病活跃度，
     * 之后附加HAQ问题和MS问题
     */
    public static ArrayList<QuestionEntity> getEvaDas28AndHaqQuestion() {
        // A new list and new entity objects are made on every call, so callers can change the
        // result without affecting later calls.
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();
        //问题1：选择有压痛的关节
        ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<>();
        // Each option takes an ID, a label, four numbers and a child list; null means the option
        // has no children. All joint options use zero for every number.
        arrayQ1Answer.add(new LocalAnswerEntity(1, "左肩", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(2, "左肘", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(3, "左腕", 0, 0, 0, 0, null));
        // Left-hand finger IDs 9 to 18 run from little finger to thumb, while the right hand's IDs
        // 19 to 28 run from thumb to little finger. Keep each ID with its label if the order
        // changes.
        ArrayList<LocalAnswerEntity> arrayQ1LeftHandChild = new ArrayList<>();
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(9, "小指中", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(10, "小指根", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(11, "无名指中", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(12, "无名指根", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(13, "中指中", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(14, "中指根", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(15, "食指中", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(16, "食指根", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(17, "拇指中", 0, 0, 0, 0, null));
        arrayQ1LeftHandChild.add(new LocalAnswerEntity(18, "拇指根", 0, 0, 0, 0, null));
        // The hand group is inserted between the left wrist and the left knee, so list order is
        // not the same as ID order. Counting the 8 top-level joints and the 2×10 fingers gives the
        // 28 leaf joints (IDs 1 to 28).
        arrayQ1Answer.add(new LocalAnswerEntity(JOINT_LEFTHAND_ID, "左手", 0, 0, 0, 0, arrayQ1LeftHandChild));
        arrayQ1Answer.add(new LocalAnswerEntity(4, "左膝", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(5, "右肩", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(6, "右肘", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(7, "右腕", 0, 0, 0, 0, null));
        ArrayList<LocalAnswerEntity> arrayQ1RightHandChild = new ArrayList<>();
        arrayQ1RightHandChild.add(new LocalAnswerEntity(19, "拇指中", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(20, "拇指根", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(21, "食指中", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(22, "食指根", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(23, "中指中", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(24, "中指根", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(25, "无名指中", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(26, "无名指根", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(27, "小指中", 0, 0, 0, 0, null));
        arrayQ1RightHandChild.add(new LocalAnswerEntity(28, "小指根", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(JOINT_RIGHTHAND_ID, "右手", 0, 0, 0, 0, arrayQ1RightHandChild));
        arrayQ1Answer.add(new LocalAnswerEntity(8, "右膝", 0, 0, 0, 0, null));
        // Both joint questions use type code 1, which in this file marks the nested
        // joint-selection layout.
        arrayQuestionInfo.add(new QuestionEntity(QUE_DAS28_TENDER_ID, "选择有压痛的关节", 1, arrayQ1Answer));

        //问题2：选择有肿胀的关节
        ArrayList<LocalAnswerEntity> arrayQ2Answer = new ArrayList<>();
        // This option tree repeats question 1 with new instances, so the tender and swollen
        // questions never share an answer object. Any change to the joint layout must be made in
        // both places.
        arrayQ2Answer.add(new LocalAnswerEntity(1, "左肩", 0, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(2, "左肘", 0, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(3, "左腕", 0, 0, 0, 0, null));
        ArrayList<LocalAnswerEntity> arrayQ2LeftHandChild = new ArrayList<>();
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(9, "小指中", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(10, "小指根", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(11, "无名指中", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(12, "无名指根", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(13, "中指中", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(14, "中指根", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(15, "食指中", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(16, "食指根", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(17, "拇指中", 0, 0, 0, 0, null));
        arrayQ2LeftHandChild.add(new LocalAnswerEntity(18, "拇指根", 0, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(JOINT_LEFTHAND_ID, "左手", 0, 0, 0, 0, arrayQ2LeftHandChild));
        arrayQ2Answer.add(new LocalAnswerEntity(4, "左膝", 0, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(5, "右肩", 0, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(6, "右肘", 0, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(7, "右腕", 0, 0, 0, 0, null));
        ArrayList<LocalAnswerEntity> arrayQ2RightHandChild = new ArrayList<>();
        arrayQ2RightHandChild.add(new LocalAnswerEntity(19, "拇指中", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(20, "拇指根", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(21, "食指中", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(22, "食指根", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(23, "中指中", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(24, "中指根", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(25, "无名指中", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(26, "无名指根", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(27, "小指中", 0, 0, 0, 0, null));
        arrayQ2RightHandChild.add(new LocalAnswerEntity(28, "小指根", 0, 0, 0, 0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(JOINT_RIGHTHAND_ID, "右手", 0, 0, 0, 0, arrayQ2RightHandChild));
        arrayQ2Answer.add(new LocalAnswerEntity(8, "右膝", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_DAS28_SWELLING_ID, "选择有肿胀的关节", 1, arrayQ2Answer));

        //问题3：血沉(ESR)
        ArrayList<LocalAnswerEntity> arrayQ3Answer = new ArrayList<>();
        // This single option has 0 and 250 as its third and fourth numbers. Questions 3 and 4 both
        // use type code 2 with one option each.
        arrayQ3Answer.add(new LocalAnswerEntity(1, "mm/小时", 0, 250, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_DAS28_ESR_ID, "血沉(ESR)", 2, arrayQ3Answer));

        //问题4：C反应蛋白(CRP)
        ArrayList<LocalAnswerEntity> arrayQ4Answer = new ArrayList<>();
        // Same single-option shape as ESR, but with 100 as the fourth number.
        arrayQ4Answer.add(new LocalAnswerEntity(1, "mg/L", 0, 100, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_DAS28_CRP_ID, "C反映蛋白(CRP)", 2, arrayQ4Answer));

        //问题5：疾病活跃度
        ArrayList<LocalAnswerEntity> arrayQ5Answer = new ArrayList<>();
        // Only this option sets its sixth number to a non-zero value (50). Type code 3 is used
        // only by this question.
        arrayQ5Answer.add(new LocalAnswerEntity(1, "分数", 0, 100, 0, 50, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_DAS28_HOT_SCORE, "疾病活跃度", 3, arrayQ5Answer));

        //添加HAQ问题
        arrayQuestionInfo.addAll(EvaHaqUtil.getEvaHaqQuestion());

        //添加MS问题
        arrayQuestionInfo.addAll(EvaMsUtil.getEvaMsQuestion());

        // The list holds the five DAS28 questions, then the HAQ questions, then the MS questions,
        // and callers depend on this order.
        return arrayQuestionInfo;
    }

}
