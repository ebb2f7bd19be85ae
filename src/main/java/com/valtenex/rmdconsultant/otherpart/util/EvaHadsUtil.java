/*
 * Builds a fixed questionnaire of 14 questions, each with four options scored 0 to 3, and turns a
 * user's saved answers into two subtotals, hadsscore_anx and hadsscore_dep. getEvaHadsQuestion
 * creates the question list. setHadsScore walks the result entity's answer list and sends
 * odd-numbered question ids to one subtotal and even-numbered ids to the other. It also tags each
 * counted answer with a type. For each answer, getOptionScore looks up the chosen option's score
 * in whatever question list the caller passes in, so that list must carry the same ids as the one
 * getEvaHadsQuestion builds. Both totals are rounded to two decimals and written back into the
 * entity.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Has no instance state; every member is static.
 */
public class EvaHadsUtil {

    /**
     * These ids run consecutively from 225 to 238. setHadsScore matches them against
     * AnswerEntity.getQuestion_id(), and getOptionScore matches them against
     * QuestionEntity.item_id. Changing one here therefore changes both which subtotal the question
     * feeds and whether its options can be found.
     */
    public static final int QUE_HADS_QUESTION01_ID =225;
    public static final int QUE_HADS_QUESTION02_ID =226;
    public static final int QUE_HADS_QUESTION03_ID =227;
    public static final int QUE_HADS_QUESTION04_ID =228;
    public static final int QUE_HADS_QUESTION05_ID =229;
    public static final int QUE_HADS_QUESTION06_ID =230;
    public static final int QUE_HADS_QUESTION07_ID =231;
    public static final int QUE_HADS_QUESTION08_ID =232;
    public static final int QUE_HADS_QUESTION09_ID =233;
    public static final int QUE_HADS_QUESTION10_ID =234;
    public static final int QUE_HADS_QUESTION11_ID =235;
    public static final int QUE_HADS_QUESTION12_ID =236;
    public static final int QUE_HADS_QUESTION13_ID =237;
    public static final int QUE_HADS_QUESTION14_ID =238;

    /**
     * Builds a new list on each call, in question order 01 to 14, so callers may change it without
     * touching later calls. In every option list, option ids run from 1 to 4, and the third
     * constructor argument, the score, is always the id minus one; for example, option id 3 scores
     * 2.0. The value 4 passed to each QuestionEntity equals the number of options added.
     */
    public static ArrayList<QuestionEntity> getEvaHadsQuestion() {
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<QuestionEntity>();
        ArrayList<LocalAnswerEntity> arrayQ01Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ01Answer.add(new LocalAnswerEntity(1, "从没有", 0.0, 0, 0, 0.0, null));
        arrayQ01Answer.add(new LocalAnswerEntity(2, "偶尔", 1.0, 0, 0, 0.0, null));
        arrayQ01Answer.add(new LocalAnswerEntity(3, "经常是", 2.0, 0, 0, 0.0, null));
        arrayQ01Answer.add(new LocalAnswerEntity(4, "一直是", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION01_ID, "我感到紧张（或痛苦）", 4, arrayQ01Answer));


        // The option wording here runs in the opposite direction to question 01, yet scores still
        // rise with option id. It is the text placed at each id, not the id itself, that decides
        // which answer scores high.
        ArrayList<LocalAnswerEntity> arrayQ02Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ02Answer.add(new LocalAnswerEntity(1, "一直是", 0.0, 0, 0, 0.0, null));
        arrayQ02Answer.add(new LocalAnswerEntity(2, "不像以前那样多", 1.0, 0, 0, 0.0, null));
        arrayQ02Answer.add(new LocalAnswerEntity(3, "只有一点", 2.0, 0, 0, 0.0, null));
        arrayQ02Answer.add(new LocalAnswerEntity(4, "不是", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION02_ID, "对以往感兴趣的事情，我现在还是很感兴趣", 4, arrayQ02Answer));

        ArrayList<LocalAnswerEntity> arrayQ03Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ03Answer.add(new LocalAnswerEntity(1, "根本没有", 0.0, 0, 0, 0.0, null));
        arrayQ03Answer.add(new LocalAnswerEntity(2, "有一点，但并不使我苦恼", 1.0, 0, 0, 0.0, null));
        arrayQ03Answer.add(new LocalAnswerEntity(3, "有的，但不太严重", 2.0, 0, 0, 0.0, null));
        arrayQ03Answer.add(new LocalAnswerEntity(4, "是的，问题非常严重", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION03_ID, "我感到有点害怕，好像预感到会有什么可怕的事情要发生", 4, arrayQ03Answer));

        ArrayList<LocalAnswerEntity> arrayQ04Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ04Answer.add(new LocalAnswerEntity(1, "一直这样", 0.0, 0, 0, 0.0, null));
        arrayQ04Answer.add(new LocalAnswerEntity(2, "经常这样", 1.0, 0, 0, 0.0, null));
        arrayQ04Answer.add(new LocalAnswerEntity(3, "偶尔会", 2.0, 0, 0, 0.0, null));
        arrayQ04Answer.add(new LocalAnswerEntity(4, "从没有", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION04_ID, "我能够哈哈大笑，并看到事物好的一面", 4, arrayQ04Answer));

        ArrayList<LocalAnswerEntity> arrayQ05Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ05Answer.add(new LocalAnswerEntity(1, "从没有", 0.0, 0, 0, 0.0, null));
        arrayQ05Answer.add(new LocalAnswerEntity(2, "偶尔", 1.0, 0, 0, 0.0, null));
        arrayQ05Answer.add(new LocalAnswerEntity(3, "经常是", 2.0, 0, 0, 0.0, null));
        arrayQ05Answer.add(new LocalAnswerEntity(4, "一直是", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION05_ID, "我的心中充满了烦恼", 4, arrayQ05Answer));

        ArrayList<LocalAnswerEntity> arrayQ06Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ06Answer.add(new LocalAnswerEntity(1, "一直是", 0.0, 0, 0, 0.0, null));
        arrayQ06Answer.add(new LocalAnswerEntity(2, "经常是", 1.0, 0, 0, 0.0, null));
        arrayQ06Answer.add(new LocalAnswerEntity(3, "偶尔", 2.0, 0, 0, 0.0, null));
        arrayQ06Answer.add(new LocalAnswerEntity(4, "从没有", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION06_ID, "我感到愉快", 4, arrayQ06Answer));

        ArrayList<LocalAnswerEntity> arrayQ07Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ07Answer.add(new LocalAnswerEntity(1, "一直是", 0.0, 0, 0, 0.0, null));
        arrayQ07Answer.add(new LocalAnswerEntity(2, "经常是", 1.0, 0, 0, 0.0, null));
        arrayQ07Answer.add(new LocalAnswerEntity(3, "偶尔", 2.0, 0, 0, 0.0, null));
        arrayQ07Answer.add(new LocalAnswerEntity(4, "从没有", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION07_ID, "我能够安闲而轻松地坐着", 4, arrayQ07Answer));

        ArrayList<LocalAnswerEntity> arrayQ08Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ08Answer.add(new LocalAnswerEntity(1, "不是，我一直都很在意", 0.0, 0, 0, 0.0, null));
        arrayQ08Answer.add(new LocalAnswerEntity(2, "大部分时间还是关心的", 1.0, 0, 0, 0.0, null));
        arrayQ08Answer.add(new LocalAnswerEntity(3, "偶尔关心一下", 2.0, 0, 0, 0.0, null));
        arrayQ08Answer.add(new LocalAnswerEntity(4, "是的，不关心了", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION08_ID, "我对自己的仪表和容貌失去了兴趣", 4, arrayQ08Answer));

        ArrayList<LocalAnswerEntity> arrayQ09Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ09Answer.add(new LocalAnswerEntity(1, "从没有", 0.0, 0, 0, 0.0, null));
        arrayQ09Answer.add(new LocalAnswerEntity(2, "偶尔", 1.0, 0, 0, 0.0, null));
        arrayQ09Answer.add(new LocalAnswerEntity(3, "经常是", 2.0, 0, 0, 0.0, null));
        arrayQ09Answer.add(new LocalAnswerEntity(4, "一直是", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION09_ID, "我有点坐立不安，好像感到非要活动活动不可", 4, arrayQ09Answer));

        ArrayList<LocalAnswerEntity> arrayQ10Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ10Answer.add(new LocalAnswerEntity(1, "一直是", 0.0, 0, 0, 0.0, null));
        arrayQ10Answer.add(new LocalAnswerEntity(2, "经常是", 1.0, 0, 0, 0.0, null));
        arrayQ10Answer.add(new LocalAnswerEntity(3, "偶尔", 2.0, 0, 0, 0.0, null));
        arrayQ10Answer.add(new LocalAnswerEntity(4, "从没有", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION10_ID, "我对一切都很乐观", 4, arrayQ10Answer));

        ArrayList<LocalAnswerEntity> arrayQ11Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ11Answer.add(new LocalAnswerEntity(1, "从没有", 0.0, 0, 0, 0.0, null));
        arrayQ11Answer.add(new LocalAnswerEntity(2, "偶尔", 1.0, 0, 0, 0.0, null));
        arrayQ11Answer.add(new LocalAnswerEntity(3, "经常是", 2.0, 0, 0, 0.0, null));
        arrayQ11Answer.add(new LocalAnswerEntity(4, "一直是", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION11_ID, "我突然发现自己很害怕", 4, arrayQ11Answer));

        ArrayList<LocalAnswerEntity> arrayQ12Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ12Answer.add(new LocalAnswerEntity(1, "根本没有", 0.0, 0, 0, 0.0, null));
        arrayQ12Answer.add(new LocalAnswerEntity(2, "有时", 1.0, 0, 0, 0.0, null));
        arrayQ12Answer.add(new LocalAnswerEntity(3, "很经常", 2.0, 0, 0, 0.0, null));
        arrayQ12Answer.add(new LocalAnswerEntity(4, "几乎所有时间", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION12_ID, "我好像感到情绪在渐渐低落", 4, arrayQ12Answer));

        ArrayList<LocalAnswerEntity> arrayQ13Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ13Answer.add(new LocalAnswerEntity(1, "从没有", 0.0, 0, 0, 0.0, null));
        arrayQ13Answer.add(new LocalAnswerEntity(2, "偶尔", 1.0, 0, 0, 0.0, null));
        arrayQ13Answer.add(new LocalAnswerEntity(3, "经常是", 2.0, 0, 0, 0.0, null));
        arrayQ13Answer.add(new LocalAnswerEntity(4, "一直是", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION13_ID, "我感到有点害怕，怀疑自己生病了", 4, arrayQ13Answer));

        ArrayList<LocalAnswerEntity> arrayQ14Answer = new ArrayList<LocalAnswerEntity>();
        arrayQ14Answer.add(new LocalAnswerEntity(1, "一直是", 0.0, 0, 0, 0.0, null));
        arrayQ14Answer.add(new LocalAnswerEntity(2, "经常是", 1.0, 0, 0, 0.0, null));
        arrayQ14Answer.add(new LocalAnswerEntity(3, "偶尔", 2.0, 0, 0, 0.0, null));
        arrayQ14Answer.add(new LocalAnswerEntity(4, "从没有", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_HADS_QUESTION14_ID, "我能欣赏一本好书，或者广播电视节目", 4, arrayQ14Answer));


        return arrayQuestionInfo;
    }



    /**
     * 计算HADS结果分数
     * @param userEvaluateReportInfo
     */
    public static void setHadsScore(EvaluateResultEntity userEvaluateReportInfo,   ArrayList<QuestionEntity> arrayQuestion){
        // Both totals start at zero. If answerlist is null or empty, the loop is skipped and both
        // fields are stored as 0.0.
        double hadsscore_anx = 0;
        double hadsscore_dep = 0;
        if (userEvaluateReportInfo.answerlist != null && userEvaluateReportInfo.answerlist.size() > 0) {
            for (AnswerEntity itemRequestAnswer : userEvaluateReportInfo.answerlist) {
                // Answers with empty text are skipped: they are neither scored nor typed. Any
                // non-empty text must parse as an integer once its question id is found in
                // getOptionScore; otherwise Integer.valueOf throws NumberFormatException.
                if (!TextUtils.isEmpty(itemRequestAnswer.getAnswer())){
                    int answerId = itemRequestAnswer.getQuestion_id();
                    // Question ids outside 225–238 fall to default. They add nothing and keep
                    // whatever type they already had.
                    switch (answerId){
                        // Odd-numbered questions feed hadsscore_anx. Seven questions at a maximum
                        // of 3.0 each give a ceiling of 21.0 when each question is answered once.
                        // A question id repeated in answerlist is added once per entry, so the
                        // total can exceed that ceiling.
                        case QUE_HADS_QUESTION01_ID:
                        case QUE_HADS_QUESTION03_ID:
                        case QUE_HADS_QUESTION05_ID:
                        case QUE_HADS_QUESTION07_ID:
                        case QUE_HADS_QUESTION09_ID:
                        case QUE_HADS_QUESTION11_ID:
                        case QUE_HADS_QUESTION13_ID:{
                            hadsscore_anx += getOptionScore(itemRequestAnswer,arrayQuestion);
                            // Changes the caller's AnswerEntity in place, so the type tag goes
                            // wherever the entity is later used.
                            itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_HADS_ANX);
                        } break;
                        // Even-numbered questions feed hadsscore_dep, with the same 21.0 ceiling.
                        // For example, answering question 226 with "4" finds option id 4 in the
                        // list for question 02 and adds 3.0 here.
                        case QUE_HADS_QUESTION02_ID:
                        case QUE_HADS_QUESTION04_ID:
                        case QUE_HADS_QUESTION06_ID:
                        case QUE_HADS_QUESTION08_ID:
                        case QUE_HADS_QUESTION10_ID:
                        case QUE_HADS_QUESTION12_ID:
                        case QUE_HADS_QUESTION14_ID:{
                            hadsscore_dep += getOptionScore(itemRequestAnswer,arrayQuestion);
                            itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_HADS_DEP);
                        } break;
                        default:break;
                    }
                }
            }
        }
        // Locale.US keeps '.' as the decimal separator, so Double.valueOf can read the formatted
        // text back under any default locale. The round trip rounds to two decimals; for example,
        // 7.0 becomes "7.00" and then 7.0.
        userEvaluateReportInfo.hadsscore_anx = Double.valueOf(String.format(Locale.US, "%.2f",hadsscore_anx));
        userEvaluateReportInfo.hadsscore_dep = Double.valueOf(String.format(Locale.US, "%.2f",hadsscore_dep));
    }

    /**
     * Scans every question linearly. It returns the score of the option whose item_id equals the
     * parsed answer, or 0 if either the question id or the option id is not found. The break
     * leaves only the inner loop, so the outer loop keeps scanning; if question ids are
     * duplicated, the last match wins.
     */
    private static double getOptionScore(AnswerEntity itemRequestAnswer,ArrayList<QuestionEntity> arrayQuestion) {
        double score =0;
        for (QuestionEntity itemQue : arrayQuestion) {
            if (itemQue.item_id == itemRequestAnswer.getQuestion_id()){
                for (LocalAnswerEntity itemAnswer : itemQue.answer_list) {
                    // Parsed again on every inner iteration and only after a question id matches.
                    // A non-numeric answer for an unknown question id therefore returns 0 instead
                    // of throwing.
                    int selectedId = Integer.valueOf(itemRequestAnswer.getAnswer());
                    if (selectedId == itemAnswer.item_id){
                        score = itemAnswer.score;
                        break;
                    }
                }
            }
        }
        // A score of 0 is returned both for a real zero-scored option and for a failed lookup, so
        // the caller cannot tell the two apart.
        return score;
    }
}
