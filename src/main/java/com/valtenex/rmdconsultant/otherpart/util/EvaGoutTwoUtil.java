/*
 * Builds the ten-question gout questionnaire and scores a user's submitted answers against it.
 * getEvaGoutQuestion returns the question list: each QuestionEntity is keyed by one of the
 * QUE_GOUT_QUESTION*_ID constants and carries its LocalAnswerEntity options. setGoutResult later
 * walks the answers in an EvaluateResultEntity, matches each by question id, and adds points that
 * are written directly in its switch rather than read from those option entries. The total is
 * compared with 8, and one of two result sentences is stored in gouttworesult. The option ids
 * offered in getEvaGoutQuestion and the ids tested in setGoutResult must therefore stay in step.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 痛风量表
 * <p/>
 * 分值界限：≥8分：提示已确诊患有痛风； <8分：提示尚无法确诊患有痛风。
 */
public class EvaGoutTwoUtil {
    /**
     * Question ids 174 to 183, one per question in list order; setGoutResult matches
     * AnswerEntity.getQuestion_id() against these, so answers under any other id add nothing.
     */
    public static final int QUE_GOUT_QUESTION1_ID = 174;
    public static final int QUE_GOUT_QUESTION2_ID = 175;
    public static final int QUE_GOUT_QUESTION3_ID = 176;
    public static final int QUE_GOUT_QUESTION4_ID = 177;
    public static final int QUE_GOUT_QUESTION5_ID = 178;
    public static final int QUE_GOUT_QUESTION6_ID = 179;
    public static final int QUE_GOUT_QUESTION7_ID = 180;
    public static final int QUE_GOUT_QUESTION8_ID = 181;
    public static final int QUE_GOUT_QUESTION9_ID = 182;
    public static final int QUE_GOUT_QUESTION10_ID = 183;

    /**
     * 初始化问题列表
     */
    public static ArrayList<QuestionEntity> getEvaGoutQuestion() {
        // Questions are appended in display order, first to tenth, and a fresh list is built on
        // every call.
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<QuestionEntity>();


        ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<LocalAnswerEntity>();
        // Option id 1 is the affirmative answer; setGoutResult adds 0 for id 1 and subtracts 21
        // for any other id, regardless of the score shown in this entry.
        arrayQ1Answer.add(new LocalAnswerEntity(1, "是", 0d, 0, 0, 0d, null));
        arrayQ1Answer.add(new LocalAnswerEntity(2, "否", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION1_ID, "您是否至少出现过一次外周关节（主要是指四肢关节）发作性的肿胀、疼痛或者触压痛？", 4, arrayQ1Answer));

        ArrayList<LocalAnswerEntity> arrayQ2Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ2Answer.add(new LocalAnswerEntity(1, "是", 14d, 0, 0, 0d, null));
        arrayQ2Answer.add(new LocalAnswerEntity(2, "否", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION2_ID, "您是否做过肿胀关节穿刺、抽液检查，医生告诉您，在您的病灶中发现了尿酸盐晶体（简称为“MSU”）？", 4, arrayQ2Answer));

        ArrayList<LocalAnswerEntity> arrayQ3Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ3Answer.add(new LocalAnswerEntity(1, "第一跖趾关节", 2d, 0, 0, 0d, null));
        arrayQ3Answer.add(new LocalAnswerEntity(2, "踝关节", 1d, 0, 0, 0d, null));
        arrayQ3Answer.add(new LocalAnswerEntity(3, "足中段", 1d, 0, 0, 0d, null));
        arrayQ3Answer.add(new LocalAnswerEntity(4, "膝关节", 0d, 0, 0, 0d, null));
        arrayQ3Answer.add(new LocalAnswerEntity(5, "其他关节或滑囊", 0d, 0, 0, 0d, null));
        // Id 0 marks the "none" option and is listed last despite the lowest id; in setGoutResult
        // an answer of just "0" subtracts 21.
        arrayQ3Answer.add(new LocalAnswerEntity(0, "没有任何关节或滑囊", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION3_ID, "您的以下哪些关节，曾经发作过肿胀、疼痛或触压痛等症状？", 6, arrayQ3Answer));


        ArrayList<LocalAnswerEntity> arrayQ4Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ4Answer.add(new LocalAnswerEntity(1, "关节表面潮红，或覆盖有红斑", 1d, 0, 0, 0d, null));
        arrayQ4Answer.add(new LocalAnswerEntity(2, "明显触压痛，不能忍受触摸或者按压", 1d, 0, 0, 0d, null));
        arrayQ4Answer.add(new LocalAnswerEntity(3, "关节疼痛非常明显，以致行走或活动困难", 1d, 0, 0, 0d, null));
        arrayQ4Answer.add(new LocalAnswerEntity(0, "以上都没有", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION4_ID, "您在上一题中所选的受累关节中，出现过以下哪些症状？", 6, arrayQ4Answer));


        ArrayList<LocalAnswerEntity> arrayQ5Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ5Answer.add(new LocalAnswerEntity(1, "关节疼痛在24小时内达到高峰", 1d, 0, 0, 0d, null));
        arrayQ5Answer.add(new LocalAnswerEntity(2, "发作两周内（含两周），关节疼痛消失", 1d, 0, 0, 0d, null));
        arrayQ5Answer.add(new LocalAnswerEntity(3, "只发作过一次，之后关节症状完全缓解", 1d, 0, 0, 0d, null));
        arrayQ5Answer.add(new LocalAnswerEntity(4, "发作过两次及以上，在两次发作间隙，关节症状完全缓解", 1d, 0, 0, 0d, null));
        arrayQ5Answer.add(new LocalAnswerEntity(0, "以上都没有", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION5_ID, "无论是否经过抗炎治疗，您的关节疼痛发病时，符合以下哪些特点？", 9, arrayQ5Answer));


        ArrayList<LocalAnswerEntity> arrayQ6Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ6Answer.add(new LocalAnswerEntity(1, "关节", 4d, 0, 0, 0d, null));
        arrayQ6Answer.add(new LocalAnswerEntity(2, "耳廓", 4d, 0, 0, 0d, null));
        arrayQ6Answer.add(new LocalAnswerEntity(3, "指腹", 4d, 0, 0, 0d, null));
        arrayQ6Answer.add(new LocalAnswerEntity(4, "肘关节鹰嘴滑液囊", 4d, 0, 0, 0d, null));
        arrayQ6Answer.add(new LocalAnswerEntity(5, "其他关节、肌腱或滑囊", 4d, 0, 0, 0d, null));
        arrayQ6Answer.add(new LocalAnswerEntity(0, "没有出现过", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION6_ID, "您的关节、耳廓、指腹、肌腱或肘关节鹰嘴粘液囊等身体部位中，是否出现过痛风石？", 6, arrayQ6Answer));


        ArrayList<LocalAnswerEntity> arrayQ7Answer = new ArrayList<LocalAnswerEntity>();
        // The single option takes a free numeric value in umol/L, so setGoutResult parses the
        // submitted answer as a double instead of as an option id.
        arrayQ7Answer.add(new LocalAnswerEntity(1, "umol/L", 0d, 1000000, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION7_ID, "您曾经所做的血尿酸检查，最高值为？", 5, arrayQ7Answer));


        ArrayList<LocalAnswerEntity> arrayQ8Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ8Answer.add(new LocalAnswerEntity(1, "做过，显示尿酸盐晶体（MSU）阳性", 12d, 0, 0, 0d, null));
        arrayQ8Answer.add(new LocalAnswerEntity(2, "做过，显示尿酸盐晶体（MSU）阴性", -2d, 0, 0, 0d, null));
        arrayQ8Answer.add(new LocalAnswerEntity(3, "没做过这些检查", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION8_ID, "您是否做过关节或滑囊的穿刺抽液检查，结果为？", 4, arrayQ8Answer));


        ArrayList<LocalAnswerEntity> arrayQ9Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ9Answer.add(new LocalAnswerEntity(1, "做过，超声检查显示“双线征”", 2d, 0, 0, 0d, null));
        arrayQ9Answer.add(new LocalAnswerEntity(2, "做过，CT检查显示尿酸盐沉积", 2d, 0, 0, 0d, null));
        arrayQ9Answer.add(new LocalAnswerEntity(3, "做过，没有以上表现", 0d, 0, 0, 0d, null));
        arrayQ9Answer.add(new LocalAnswerEntity(4, "没做过这些检查", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION9_ID, "您是否做过超声或双能CT检查，结果为？", 10, arrayQ9Answer));

        ArrayList<LocalAnswerEntity> arrayQ10Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ10Answer.add(new LocalAnswerEntity(1, "做过，结果显示关节侵蚀", 4d, 0, 0, 0d, null));
        arrayQ10Answer.add(new LocalAnswerEntity(2, "做过，未发现前述关节侵蚀现象", 0d, 0, 0, 0d, null));
        arrayQ10Answer.add(new LocalAnswerEntity(3, "没做过这项检查", 0d, 0, 0, 0d, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_GOUT_QUESTION10_ID, "您是否做过手或足的受累关节X光检查，结果为？", 4, arrayQ10Answer));


        return arrayQuestionInfo;
    }

    /**
     * 计算痛风评估得分并写入评估结果
     */
    public static void setGoutResult(EvaluateResultEntity curUserEvaluateReportInfo) {
        // Running total across all answers; it can go negative because several branches subtract
        // points.
        double goutScoreA = 0d;//这次的评估 积分

        for (AnswerEntity itemRequestAnswer : curUserEvaluateReportInfo.answerlist) {
            // Null or empty answers are skipped, so an unanswered question adds nothing instead of
            // failing in Integer.valueOf.
            if(!TextUtils.isEmpty(itemRequestAnswer.getAnswer())) {
                // Each answer string is either one option id or, for questions 3, 4, 5, 6 and 9,
                // several ids joined by commas; a part that is not a plain integer makes
                // Integer.valueOf throw NumberFormatException.
                switch (itemRequestAnswer.getQuestion_id()) {
                    case QUE_GOUT_QUESTION1_ID:
                        if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 1) {
                            goutScoreA += 0;
                        } else {
                            // Any answer other than id 1 costs 21 points.
                            goutScoreA += -21;
                        }
                        break;
                    case QUE_GOUT_QUESTION2_ID:
                        if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 1) {
                            goutScoreA += 14;
                        }
                        break;
                    case QUE_GOUT_QUESTION3_ID:
                        // Example: the answer "1,2,3" gives +2 for id 1 and +1 for id 2, and
                        // nothing for id 3 because the ankle/midfoot point was already taken, for
                        // a total of 3.
                        String[] spContent3 = itemRequestAnswer.getAnswer().split(",");
                        boolean isAddedAnkleOrMidfootScore = false;
                        for (int i = 0; i < spContent3.length; i++) {
                            if (Integer.valueOf(spContent3[0]) == 0) {
                                goutScoreA += -21;
                            } else {
                                if (Integer.valueOf(spContent3[i]) == 1) {
                                    goutScoreA += 2;
                                }
                                //踝关节和足中段只加1次分
                                if ((Integer.valueOf(spContent3[i]) == 2 || Integer.valueOf(spContent3[i]) == 3) && !isAddedAnkleOrMidfootScore) {
                                    // The flag is set as the point is added, so a later id 2 or 3
                                    // in the same answer is skipped.
                                    isAddedAnkleOrMidfootScore = true;
                                    goutScoreA += 1;
                                }
                            }
                        }
                        break;
                    case QUE_GOUT_QUESTION4_ID:
                        String[] spContent4 = itemRequestAnswer.getAnswer().split(",");
                        for (int i = 0; i < spContent4.length; i++) {
                            // Each listed symptom adds one point unless the first listed id is 0;
                            // for example, "1,3" adds 2.
                            if (Integer.valueOf(spContent4[0]) != 0) {
                                goutScoreA += 1;
                            }
                        }
                        break;
                    case QUE_GOUT_QUESTION5_ID:
                        // These four flags record which of options 1 to 4 appear, so a repeated id
                        // in the answer counts only once.
                        boolean isAddedJointAScore = false;
                        boolean isAddedJointBScore = false;
                        boolean isAddedJointCScore = false;
                        boolean isAddedJointDScore = false;

                        String[] spContent5 = itemRequestAnswer.getAnswer().split(",");
                        // A single selection, even a valid one, scores 0 here; points need at
                        // least two of the four features.
                        if (spContent5.length == 1) {//只选了一项
                            goutScoreA += 0;
                        } else {
                            for (int i = 0; i < spContent5.length; i++) {
                                switch (Integer.valueOf(spContent5[i])) {
                                    case 1:
                                        isAddedJointAScore = true;
                                        break;
                                    case 2:
                                        isAddedJointBScore = true;
                                        break;
                                    case 3:
                                        isAddedJointCScore = true;
                                        break;
                                    case 4:
                                        isAddedJointDScore = true;
                                        break;
                                }
                            }

                            // Feature 4 together with feature 1 or 2 scores 2; otherwise any pair
                            // among features 1, 2 and 3 scores 1. Example: "1,4" gives 2, "2,3"
                            // gives 1, and "3,4" gives 0.
                            if (isAddedJointAScore && isAddedJointDScore || isAddedJointBScore && isAddedJointDScore || isAddedJointAScore && isAddedJointBScore && isAddedJointDScore) {
                                goutScoreA += 2;
                            } else if (isAddedJointAScore && isAddedJointBScore || isAddedJointAScore && isAddedJointCScore || isAddedJointBScore && isAddedJointCScore || isAddedJointAScore && isAddedJointBScore && isAddedJointCScore) {
                                goutScoreA += 1;
                            } else {
                                goutScoreA += 0;
                            }
                        }


                        break;
                    case QUE_GOUT_QUESTION6_ID:
                        String[] spContent6 = itemRequestAnswer.getAnswer().split(",");
                        // Any tophus site adds 4 once, however many sites are chosen; only a lone
                        // "0" (never had one) adds nothing.
                        if (spContent6.length == 1) {
                            if (Integer.valueOf(spContent6[0]) != 0) {
                                goutScoreA += 4;
                            }
                        } else {
                            goutScoreA += 4;
                        }
                        break;
                    case QUE_GOUT_QUESTION7_ID:
                        // The value is parsed as a decimal, and the bands are half-open: 450 falls
                        // in [360, 480) and adds 2, while exactly 480 moves to the next band and
                        // adds 3.
                        double goutScoreB = Double.valueOf(itemRequestAnswer.getAnswer());
                        if (goutScoreB < 240) {
                            goutScoreA += -4;
                        } else if (goutScoreB >= 240 && goutScoreB < 360) {
                            goutScoreA += 0;
                        } else if (goutScoreB >= 360 && goutScoreB < 480) {
                            goutScoreA += 2;
                        } else if (goutScoreB >= 480 && goutScoreB < 600) {
                            goutScoreA += 3;
                        } else if (goutScoreB >= 600) {
                            goutScoreA += 4;
                        }
                        break;
                    case QUE_GOUT_QUESTION8_ID:
                        // Id 1 (crystals positive) adds 14 and id 2 (negative) subtracts 2; any
                        // other id, including 3 for not tested, adds nothing.
                        if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 1) {
                            goutScoreA += 14;
                        } else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 2) {
                            goutScoreA += -2;
                        } else {
                            goutScoreA += 0;
                        }
                        break;
                    case QUE_GOUT_QUESTION9_ID:
                        boolean isAddedUltrasoundOrCTScore = false;//双线征和CT检查尿酸盐沉积如果都有，不能重复加分
                        String[] spContent9 = itemRequestAnswer.getAnswer().split(",");
                        for (int i = 0; i < spContent9.length; i++) {
                            // Ultrasound double-contour (1) and CT urate deposit (2) count once
                            // between them, so "1,2" adds 4, not 8.
                            if ((Integer.valueOf(spContent9[i]) == 1 || Integer.valueOf(spContent9[i]) == 2) && !isAddedUltrasoundOrCTScore) {
                                isAddedUltrasoundOrCTScore = true;
                                goutScoreA += 4;
                            }
                        }
                        break;
                    case QUE_GOUT_QUESTION10_ID:
                        // Only id 1, erosion found on X-ray, scores.
                        if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 1) {
                            goutScoreA += 4;
                        } else {
                            goutScoreA += 0;
                        }
                        break;
                }
            }
        }

        // This is the class comment's threshold: a total of 7 reports "not yet diagnosable" and 8
        // or more reports "diagnosed". Example: Q1 id 1 (0), Q3 "1" (+2), Q4 "1,2" (+2), a uric
        // acid value of 500 (+3) and Q10 id 1 (+4) total 11, so the diagnosed sentence is stored,
        // replacing any earlier value of gouttworesult.
        if (goutScoreA < 8) {
            curUserEvaluateReportInfo.gouttworesult = "您尚无法确诊患有痛风。";
        } else {
            curUserEvaluateReportInfo.gouttworesult = "您已确诊患有痛风。";
        }
    }
}
