/*
 * Builds the SF-36 question bank and turns a stored set of answers into averaged dimension scores.
 * getEvaSF36Question returns 36 questions, and each answer option carries a fixed score from 0 to
 * 100. setSF36Score walks the report's answer list and sends each answer, by question ID, to one
 * of nine groups. For each answer it looks up the option's score in the question list through
 * getOptionScore and tags the answer with that group's type. It then averages every group,
 * combines eight of them into two composites and an overall total, and writes all twelve values
 * back onto the report rounded to two decimals.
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
 * Stateless holder of static members only, so instances carry no data and calls need no setup
 * beyond passing the question list and report in.
 */
public class EvaSF36Util {
    /**
     * Creates a new list on every call, in question order 1 to 36, so a caller may change what it
     * gets without touching later calls. setSF36Score needs this list, or an equal one, as its
     * lookup table: an answer can score only if a question here has a matching ID and an option
     * with the matching option ID.
     */
    public static ArrayList<QuestionEntity> getEvaSF36Question() {
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();

        // In each option the first argument is the option ID, which getOptionScore compares with
        // the stored answer string parsed as an int. The third argument is the score that option
        // adds to its group.
        ArrayList<LocalAnswerEntity> arrayQ01Answer = new ArrayList<>();
        arrayQ01Answer.add(new LocalAnswerEntity(1, "非常好", 100, 0, 0, 0, null));
        arrayQ01Answer.add(new LocalAnswerEntity(2, "很好", 75, 0, 0, 0, null));
        arrayQ01Answer.add(new LocalAnswerEntity(3, "好", 50, 0, 0, 0, null));
        arrayQ01Answer.add(new LocalAnswerEntity(4, "一般", 25, 0, 0, 0, null));
        arrayQ01Answer.add(new LocalAnswerEntity(5, "差", 0, 0, 0, 0, null));
        // The first argument becomes the question's item_id, and getOptionScore matches it against
        // AnswerEntity.getQuestion_id(), so it must be the same constant used in the switch of
        // setSF36Score.
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION01_ID, "（1）总体来讲，您的健康状况是：", 4, arrayQ01Answer));

        ArrayList<LocalAnswerEntity> arrayQ02Answer = new ArrayList<>();
        // Five options fall in even steps of 25 from 100 down to 0, so a single answer here is
        // already on the final 0 to 100 scale once divided by one.
        arrayQ02Answer.add(new LocalAnswerEntity(1, "好多了", 100, 0, 0, 0, null));
        arrayQ02Answer.add(new LocalAnswerEntity(2, "好一些", 75, 0, 0, 0, null));
        arrayQ02Answer.add(new LocalAnswerEntity(3, "差不多", 50, 0, 0, 0, null));
        arrayQ02Answer.add(new LocalAnswerEntity(4, "差一些", 25, 0, 0, 0, null));
        arrayQ02Answer.add(new LocalAnswerEntity(5, "差多了", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION02_ID, "（2）跟一年以前比，您觉得自己的健康状况是：", 4, arrayQ02Answer));

        ArrayList<LocalAnswerEntity> arrayQ03Answer = new ArrayList<>();
        // In these three-option items the first option scores 0 and the last scores 100. This runs
        // opposite to questions 1 and 2, so which end counts as better is fixed per item in this
        // table and not in the scoring code.
        arrayQ03Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ03Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ03Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION03_ID, "（3）重体力活动：跑步、搬重物、参加剧烈运动等：", 4, arrayQ03Answer));

        ArrayList<LocalAnswerEntity> arrayQ04Answer = new ArrayList<>();
        arrayQ04Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ04Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ04Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION04_ID, "（4）适度的活动：扫地、打太极拳、做简单体操等：", 4, arrayQ04Answer));

        ArrayList<LocalAnswerEntity> arrayQ05Answer = new ArrayList<>();
        arrayQ05Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ05Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ05Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION05_ID, "（5）手提日用品：如买菜、购物等：", 4, arrayQ05Answer));

        ArrayList<LocalAnswerEntity> arrayQ06Answer = new ArrayList<>();
        arrayQ06Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ06Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ06Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION06_ID, "（6）上几层楼梯：", 4, arrayQ06Answer));

        ArrayList<LocalAnswerEntity> arrayQ07Answer = new ArrayList<>();
        arrayQ07Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ07Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ07Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION07_ID, "（7）上一层楼梯：", 4, arrayQ07Answer));

        ArrayList<LocalAnswerEntity> arrayQ08Answer = new ArrayList<>();
        arrayQ08Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ08Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ08Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION08_ID, "（8）弯腰、屈膝、下蹲：", 4, arrayQ08Answer));

        ArrayList<LocalAnswerEntity> arrayQ09Answer = new ArrayList<>();
        arrayQ09Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ09Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ09Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION09_ID, "（9）步行一千米以上的路程：", 4, arrayQ09Answer));

        ArrayList<LocalAnswerEntity> arrayQ10Answer = new ArrayList<>();
        arrayQ10Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ10Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ10Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION10_ID, "（10）步行 几百 米的路程：", 4, arrayQ10Answer));

        ArrayList<LocalAnswerEntity> arrayQ11Answer = new ArrayList<>();
        arrayQ11Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ11Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ11Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION11_ID, "（11）步行 一百 米的路程：", 4, arrayQ11Answer));

        ArrayList<LocalAnswerEntity> arrayQ12Answer = new ArrayList<>();
        arrayQ12Answer.add(new LocalAnswerEntity(1, "很大", 0, 0, 0, 0, null));
        arrayQ12Answer.add(new LocalAnswerEntity(2, "有些", 50, 0, 0, 0, null));
        arrayQ12Answer.add(new LocalAnswerEntity(3, "毫无限制", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION12_ID, "（12）自己洗澡、穿衣：", 4, arrayQ12Answer));

        ArrayList<LocalAnswerEntity> arrayQ13Answer = new ArrayList<>();
        // In the two-option items the first option scores 0 and the second scores 100, so each
        // answered item in these groups adds either 0 or 100 to its sum.
        arrayQ13Answer.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayQ13Answer.add(new LocalAnswerEntity(2, "否", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION13_ID, "（13）减少了工作或其他活动的时间：", 4, arrayQ13Answer));

        ArrayList<LocalAnswerEntity> arrayQ14Answer = new ArrayList<>();
        arrayQ14Answer.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayQ14Answer.add(new LocalAnswerEntity(2, "否", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION14_ID, "（14）本来想要做的事情，只能完成一部分：", 4, arrayQ14Answer));

        ArrayList<LocalAnswerEntity> arrayQ15Answer = new ArrayList<>();
        arrayQ15Answer.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayQ15Answer.add(new LocalAnswerEntity(2, "否", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION15_ID, "（15）想要干的工作或活动种类受到限制：", 4, arrayQ15Answer));

        ArrayList<LocalAnswerEntity> arrayQ16Answer = new ArrayList<>();
        arrayQ16Answer.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayQ16Answer.add(new LocalAnswerEntity(2, "否", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION16_ID, "（16）完成工作或其他活动的困难增多：", 4, arrayQ16Answer));

        ArrayList<LocalAnswerEntity> arrayQ17Answer = new ArrayList<>();
        arrayQ17Answer.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayQ17Answer.add(new LocalAnswerEntity(2, "否", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION17_ID, "（17）减少了工作或活动的时间：", 4, arrayQ17Answer));

        ArrayList<LocalAnswerEntity> arrayQ18Answer = new ArrayList<>();
        arrayQ18Answer.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayQ18Answer.add(new LocalAnswerEntity(2, "否", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION18_ID, "（18）本来想要做的事情，只能完成一部分：", 4, arrayQ18Answer));

        ArrayList<LocalAnswerEntity> arrayQ19Answer = new ArrayList<>();
        arrayQ19Answer.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayQ19Answer.add(new LocalAnswerEntity(2, "否", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION19_ID, "（19）干事情不如平时仔细：", 4, arrayQ19Answer));

        ArrayList<LocalAnswerEntity> arrayQ20Answer = new ArrayList<>();
        // The step of 25 over five options runs from 100 for the first option down to 0 for the
        // last.
        arrayQ20Answer.add(new LocalAnswerEntity(1, "完全没有", 100, 0, 0, 0, null));
        arrayQ20Answer.add(new LocalAnswerEntity(2, "有一点", 75, 0, 0, 0, null));
        arrayQ20Answer.add(new LocalAnswerEntity(3, "中等", 50, 0, 0, 0, null));
        arrayQ20Answer.add(new LocalAnswerEntity(4, "很大", 25, 0, 0, 0, null));
        arrayQ20Answer.add(new LocalAnswerEntity(5, "非常大", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION20_ID, "（20）在过去一个月里，您的健康或情绪不好，在多大程度上影响了您与家人、朋友、邻居或集体的正常社会交往？", 4, arrayQ20Answer));

        ArrayList<LocalAnswerEntity> arrayQ21Answer = new ArrayList<>();
        // The six options here use steps of 20 instead of 25, so the spacing of scores depends on
        // how many options an item has, not on the group it feeds.
        arrayQ21Answer.add(new LocalAnswerEntity(1, "完全没有", 100, 0, 0, 0, null));
        arrayQ21Answer.add(new LocalAnswerEntity(2, "很轻微", 80, 0, 0, 0, null));
        arrayQ21Answer.add(new LocalAnswerEntity(3, "有一点", 60, 0, 0, 0, null));
        arrayQ21Answer.add(new LocalAnswerEntity(4, "中等", 40, 0, 0, 0, null));
        arrayQ21Answer.add(new LocalAnswerEntity(5, "较重", 20, 0, 0, 0, null));
        arrayQ21Answer.add(new LocalAnswerEntity(6, "非常剧烈", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION21_ID, "（21）在过去一个月里，您的身体疼痛过吗？程度如何？", 4, arrayQ21Answer));

        ArrayList<LocalAnswerEntity> arrayQ22Answer = new ArrayList<>();
        arrayQ22Answer.add(new LocalAnswerEntity(1, "毫无影响", 100, 0, 0, 0, null));
        arrayQ22Answer.add(new LocalAnswerEntity(2, "较少", 75, 0, 0, 0, null));
        arrayQ22Answer.add(new LocalAnswerEntity(3, "有一些", 50, 0, 0, 0, null));
        arrayQ22Answer.add(new LocalAnswerEntity(4, "较大", 25, 0, 0, 0, null));
        arrayQ22Answer.add(new LocalAnswerEntity(5, "极大", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION22_ID, "（22）在过去一个月里，您的身体疼痛影响了您的工作和家务吗？", 4, arrayQ22Answer));

        ArrayList<LocalAnswerEntity> arrayQ23Answer = new ArrayList<>();
        // Questions 23 to 31 share the same six labels, but the first option scores 100 here and
        // in questions 26, 27 and 30, while it scores 0 in questions 24, 25, 28, 29 and 31.
        // Changing a label list without checking its scores can flip an item's direction.
        arrayQ23Answer.add(new LocalAnswerEntity(1, "一直是", 100, 0, 0, 0, null));
        arrayQ23Answer.add(new LocalAnswerEntity(2, "通常是", 80, 0, 0, 0, null));
        arrayQ23Answer.add(new LocalAnswerEntity(3, "相当多时间", 60, 0, 0, 0, null));
        arrayQ23Answer.add(new LocalAnswerEntity(4, "有时", 40, 0, 0, 0, null));
        arrayQ23Answer.add(new LocalAnswerEntity(5, "偶尔", 20, 0, 0, 0, null));
        arrayQ23Answer.add(new LocalAnswerEntity(6, "从没有", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION23_ID, "（23）您觉得生活充实吗？", 4, arrayQ23Answer));

        ArrayList<LocalAnswerEntity> arrayQ24Answer = new ArrayList<>();
        // Same labels as question 23 with the scores reversed: option 1 gives 0 and option 6 gives
        // 100.
        arrayQ24Answer.add(new LocalAnswerEntity(1, "一直是", 0, 0, 0, 0, null));
        arrayQ24Answer.add(new LocalAnswerEntity(2, "通常是", 20, 0, 0, 0, null));
        arrayQ24Answer.add(new LocalAnswerEntity(3, "相当多时间", 40, 0, 0, 0, null));
        arrayQ24Answer.add(new LocalAnswerEntity(4, "有时", 60, 0, 0, 0, null));
        arrayQ24Answer.add(new LocalAnswerEntity(5, "偶尔", 80, 0, 0, 0, null));
        arrayQ24Answer.add(new LocalAnswerEntity(6, "从没有", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION24_ID, "（24）您是一个敏感的人吗？", 4, arrayQ24Answer));

        ArrayList<LocalAnswerEntity> arrayQ25Answer = new ArrayList<>();
        arrayQ25Answer.add(new LocalAnswerEntity(1, "一直是", 0, 0, 0, 0, null));
        arrayQ25Answer.add(new LocalAnswerEntity(2, "通常是", 20, 0, 0, 0, null));
        arrayQ25Answer.add(new LocalAnswerEntity(3, "相当多时间", 40, 0, 0, 0, null));
        arrayQ25Answer.add(new LocalAnswerEntity(4, "有时", 60, 0, 0, 0, null));
        arrayQ25Answer.add(new LocalAnswerEntity(5, "偶尔", 80, 0, 0, 0, null));
        arrayQ25Answer.add(new LocalAnswerEntity(6, "从没有", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION25_ID, "（25）情绪非常不好，什么事都不能使您高兴起来吗？", 4, arrayQ25Answer));

        ArrayList<LocalAnswerEntity> arrayQ26Answer = new ArrayList<>();
        arrayQ26Answer.add(new LocalAnswerEntity(1, "一直是", 100, 0, 0, 0, null));
        arrayQ26Answer.add(new LocalAnswerEntity(2, "通常是", 80, 0, 0, 0, null));
        arrayQ26Answer.add(new LocalAnswerEntity(3, "相当多时间", 60, 0, 0, 0, null));
        arrayQ26Answer.add(new LocalAnswerEntity(4, "有时", 40, 0, 0, 0, null));
        arrayQ26Answer.add(new LocalAnswerEntity(5, "偶尔", 20, 0, 0, 0, null));
        arrayQ26Answer.add(new LocalAnswerEntity(6, "从没有", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION26_ID, "（26）您的心理很平静吗？", 4, arrayQ26Answer));

        ArrayList<LocalAnswerEntity> arrayQ27Answer = new ArrayList<>();
        arrayQ27Answer.add(new LocalAnswerEntity(1, "一直是", 100, 0, 0, 0, null));
        arrayQ27Answer.add(new LocalAnswerEntity(2, "通常是", 80, 0, 0, 0, null));
        arrayQ27Answer.add(new LocalAnswerEntity(3, "相当多时间", 60, 0, 0, 0, null));
        arrayQ27Answer.add(new LocalAnswerEntity(4, "有时", 40, 0, 0, 0, null));
        arrayQ27Answer.add(new LocalAnswerEntity(5, "偶尔", 20, 0, 0, 0, null));
        arrayQ27Answer.add(new LocalAnswerEntity(6, "从没有", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION27_ID, "（27）您做事精力充沛吗？", 4, arrayQ27Answer));

        ArrayList<LocalAnswerEntity> arrayQ28Answer = new ArrayList<>();
        arrayQ28Answer.add(new LocalAnswerEntity(1, "一直是", 0, 0, 0, 0, null));
        arrayQ28Answer.add(new LocalAnswerEntity(2, "通常是", 20, 0, 0, 0, null));
        arrayQ28Answer.add(new LocalAnswerEntity(3, "相当多时间", 40, 0, 0, 0, null));
        arrayQ28Answer.add(new LocalAnswerEntity(4, "有时", 60, 0, 0, 0, null));
        arrayQ28Answer.add(new LocalAnswerEntity(5, "偶尔", 80, 0, 0, 0, null));
        arrayQ28Answer.add(new LocalAnswerEntity(6, "从没有", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION28_ID, "（28）您的情绪低落吗？", 4, arrayQ28Answer));

        ArrayList<LocalAnswerEntity> arrayQ29Answer = new ArrayList<>();
        arrayQ29Answer.add(new LocalAnswerEntity(1, "一直是", 0, 0, 0, 0, null));
        arrayQ29Answer.add(new LocalAnswerEntity(2, "通常是", 20, 0, 0, 0, null));
        arrayQ29Answer.add(new LocalAnswerEntity(3, "相当多时间", 40, 0, 0, 0, null));
        arrayQ29Answer.add(new LocalAnswerEntity(4, "有时", 60, 0, 0, 0, null));
        arrayQ29Answer.add(new LocalAnswerEntity(5, "偶尔", 80, 0, 0, 0, null));
        arrayQ29Answer.add(new LocalAnswerEntity(6, "从没有", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION29_ID, "（29）您觉得筋疲力尽吗？", 4, arrayQ29Answer));

        ArrayList<LocalAnswerEntity> arrayQ30Answer = new ArrayList<>();
        arrayQ30Answer.add(new LocalAnswerEntity(1, "一直是", 100, 0, 0, 0, null));
        arrayQ30Answer.add(new LocalAnswerEntity(2, "通常是", 80, 0, 0, 0, null));
        arrayQ30Answer.add(new LocalAnswerEntity(3, "相当多时间", 60, 0, 0, 0, null));
        arrayQ30Answer.add(new LocalAnswerEntity(4, "有时", 40, 0, 0, 0, null));
        arrayQ30Answer.add(new LocalAnswerEntity(5, "偶尔", 20, 0, 0, 0, null));
        arrayQ30Answer.add(new LocalAnswerEntity(6, "从没有", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION30_ID, "（30）您是个快乐的人吗？", 4, arrayQ30Answer));

        ArrayList<LocalAnswerEntity> arrayQ31Answer = new ArrayList<>();
        arrayQ31Answer.add(new LocalAnswerEntity(1, "一直是", 0, 0, 0, 0, null));
        arrayQ31Answer.add(new LocalAnswerEntity(2, "通常是", 20, 0, 0, 0, null));
        arrayQ31Answer.add(new LocalAnswerEntity(3, "相当多时间", 40, 0, 0, 0, null));
        arrayQ31Answer.add(new LocalAnswerEntity(4, "有时", 60, 0, 0, 0, null));
        arrayQ31Answer.add(new LocalAnswerEntity(5, "偶尔", 80, 0, 0, 0, null));
        arrayQ31Answer.add(new LocalAnswerEntity(6, "从没有", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION31_ID, "（31）您感觉厌烦吗？", 4, arrayQ31Answer));

        ArrayList<LocalAnswerEntity> arrayQ32Answer = new ArrayList<>();
        // Five time-based options scored 0, 25, 50, 75, 100 from first to last, unlike the
        // six-option time items above that step by 20.
        arrayQ32Answer.add(new LocalAnswerEntity(1, "一直是", 0, 0, 0, 0, null));
        arrayQ32Answer.add(new LocalAnswerEntity(2, "通常是", 25, 0, 0, 0, null));
        arrayQ32Answer.add(new LocalAnswerEntity(3, "有时", 50, 0, 0, 0, null));
        arrayQ32Answer.add(new LocalAnswerEntity(4, "偶尔", 75, 0, 0, 0, null));
        arrayQ32Answer.add(new LocalAnswerEntity(5, "从没有", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION32_ID, "（32）健康状况影响了您的社会活动（如走亲访友）吗？", 4, arrayQ32Answer));

        ArrayList<LocalAnswerEntity> arrayQ33Answer = new ArrayList<>();
        // Questions 33 to 36 alternate direction: options in 33 and 35 rise from 0 to 100, and
        // options in 34 and 36 fall from 100 to 0.
        arrayQ33Answer.add(new LocalAnswerEntity(1, "完全对", 0, 0, 0, 0, null));
        arrayQ33Answer.add(new LocalAnswerEntity(2, "大致对", 25, 0, 0, 0, null));
        arrayQ33Answer.add(new LocalAnswerEntity(3, "不知道", 50, 0, 0, 0, null));
        arrayQ33Answer.add(new LocalAnswerEntity(4, "大致不对", 75, 0, 0, 0, null));
        arrayQ33Answer.add(new LocalAnswerEntity(5, "完全不对", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION33_ID, "（33）您好象比别人容易生病：", 4, arrayQ33Answer));

        ArrayList<LocalAnswerEntity> arrayQ34Answer = new ArrayList<>();
        arrayQ34Answer.add(new LocalAnswerEntity(1, "完全对", 100, 0, 0, 0, null));
        arrayQ34Answer.add(new LocalAnswerEntity(2, "大致对", 75, 0, 0, 0, null));
        arrayQ34Answer.add(new LocalAnswerEntity(3, "不知道", 50, 0, 0, 0, null));
        arrayQ34Answer.add(new LocalAnswerEntity(4, "大致不对", 25, 0, 0, 0, null));
        arrayQ34Answer.add(new LocalAnswerEntity(5, "完全不对", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION34_ID, "（34）您跟周围人一样健康：", 4, arrayQ34Answer));

        ArrayList<LocalAnswerEntity> arrayQ35Answer = new ArrayList<>();
        arrayQ35Answer.add(new LocalAnswerEntity(1, "完全对", 0, 0, 0, 0, null));
        arrayQ35Answer.add(new LocalAnswerEntity(2, "大致对", 25, 0, 0, 0, null));
        arrayQ35Answer.add(new LocalAnswerEntity(3, "不知道", 50, 0, 0, 0, null));
        arrayQ35Answer.add(new LocalAnswerEntity(4, "大致不对", 75, 0, 0, 0, null));
        arrayQ35Answer.add(new LocalAnswerEntity(5, "完全不对", 100, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION35_ID, "（35）您认为您的健康状况在变坏：", 4, arrayQ35Answer));

        ArrayList<LocalAnswerEntity> arrayQ36Answer = new ArrayList<>();
        arrayQ36Answer.add(new LocalAnswerEntity(1, "完全对", 100, 0, 0, 0, null));
        arrayQ36Answer.add(new LocalAnswerEntity(2, "大致对", 75, 0, 0, 0, null));
        arrayQ36Answer.add(new LocalAnswerEntity(3, "不知道", 50, 0, 0, 0, null));
        arrayQ36Answer.add(new LocalAnswerEntity(4, "大致不对", 25, 0, 0, 0, null));
        arrayQ36Answer.add(new LocalAnswerEntity(5, "完全不对", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SF36_QUESTION36_ID, "（36）您的健康状况非常好：", 4, arrayQ36Answer));

        // The list now holds 36 questions, each with two to six options, and nothing else keeps a
        // reference to it.
        return arrayQuestionInfo;
    }

    /**
     * These must stay compile-time constants with distinct values, because setSF36Score uses them
     * as switch case labels. A non-literal initialiser or a repeated value would stop that switch
     * from compiling. Because they are static final constants, their position below the method
     * that reads them has no effect.
     */
    public final static int QUE_SF36_QUESTION01_ID = 189;
    /**
     * The ID for question 2 sits outside the run used by questions 1 and 3 to 36. Code should
     * therefore rely on the names and not on arithmetic over the values.
     */
    public final static int QUE_SF36_QUESTION02_ID = 224;
    public final static int QUE_SF36_QUESTION03_ID = 190;
    public final static int QUE_SF36_QUESTION04_ID = 191;
    public final static int QUE_SF36_QUESTION05_ID = 192;
    public final static int QUE_SF36_QUESTION06_ID = 193;
    public final static int QUE_SF36_QUESTION07_ID = 194;
    public final static int QUE_SF36_QUESTION08_ID = 195;
    public final static int QUE_SF36_QUESTION09_ID = 196;
    public final static int QUE_SF36_QUESTION10_ID = 197;
    public final static int QUE_SF36_QUESTION11_ID = 198;
    public final static int QUE_SF36_QUESTION12_ID = 199;
    public final static int QUE_SF36_QUESTION13_ID = 200;
    public final static int QUE_SF36_QUESTION14_ID = 201;
    public final static int QUE_SF36_QUESTION15_ID = 202;
    public final static int QUE_SF36_QUESTION16_ID = 203;
    public final static int QUE_SF36_QUESTION17_ID = 204;
    public final static int QUE_SF36_QUESTION18_ID = 205;
    public final static int QUE_SF36_QUESTION19_ID = 206;
    public final static int QUE_SF36_QUESTION20_ID = 207;
    public final static int QUE_SF36_QUESTION21_ID = 208;
    public final static int QUE_SF36_QUESTION22_ID = 209;
    public final static int QUE_SF36_QUESTION23_ID = 210;
    public final static int QUE_SF36_QUESTION24_ID = 211;
    public final static int QUE_SF36_QUESTION25_ID = 212;
    public final static int QUE_SF36_QUESTION26_ID = 213;
    public final static int QUE_SF36_QUESTION27_ID = 214;
    public final static int QUE_SF36_QUESTION28_ID = 215;
    public final static int QUE_SF36_QUESTION29_ID = 216;
    public final static int QUE_SF36_QUESTION30_ID = 217;
    public final static int QUE_SF36_QUESTION31_ID = 218;
    public final static int QUE_SF36_QUESTION32_ID = 219;
    public final static int QUE_SF36_QUESTION33_ID = 220;
    public final static int QUE_SF36_QUESTION34_ID = 221;
    public final static int QUE_SF36_QUESTION35_ID = 222;
    public final static int QUE_SF36_QUESTION36_ID = 223;

    /**
     * Mutates both the report, whose twelve sf36score fields are overwritten, and each scored
     * AnswerEntity, whose type is set. It returns nothing. A null report throws a
     * NullPointerException on the first field access. A null question list fails only once a
     * matching answer reaches getOptionScore.
     */
    public static void setSF36Score(EvaluateResultEntity curUserEvaluateReportInfo, ArrayList<QuestionEntity> arrayQuestion) {
        // Sums of option scores per group, divided later by the group's item count. They start at
        // 0 so a missing or empty answer list yields 0 for every score written back.
        double sf36score_pf = 0;
        double sf36score_rp = 0;
        double sf36score_re = 0;
        double sf36score_vt = 0;
        double sf36score_mh = 0;
        double sf36score_sf = 0;
        double sf36score_bp = 0;
        double sf36score_gh = 0;
        double sf36score_ht = 0;

        // A null or empty answer list skips the loop, and the fixed divisions below still run, so
        // every dimension, composite and total ends up as 0.00.
        if (curUserEvaluateReportInfo.answerlist != null && curUserEvaluateReportInfo.answerlist.size() > 0) {
            for (AnswerEntity itemRequestAnswer : curUserEvaluateReportInfo.answerlist) {
                // An answer with null or empty text is neither scored nor tagged. Its group's
                // divisor below is fixed, though, so it lowers the average exactly as an option
                // scoring 0 would.
                if (TextUtils.isEmpty(itemRequestAnswer.getAnswer())) continue;

                // Routing is by question ID alone. If the list holds two answers for the same
                // question, both are added and both are tagged.
                int answerId = itemRequestAnswer.getQuestion_id();
                switch (answerId) {
                    // Five items feed this group: questions 1 and 33 to 36. Their order among the
                    // case labels has no effect.
                    case QUE_SF36_QUESTION01_ID:
                    case QUE_SF36_QUESTION36_ID:
                    case QUE_SF36_QUESTION35_ID:
                    case QUE_SF36_QUESTION34_ID:
                    case QUE_SF36_QUESTION33_ID:
                        sf36score_gh += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_GH);
                        break;
                    // Ten items, questions 3 to 12, each worth 0, 50 or 100, feed this group.
                    case QUE_SF36_QUESTION03_ID:
                    case QUE_SF36_QUESTION04_ID:
                    case QUE_SF36_QUESTION05_ID:
                    case QUE_SF36_QUESTION06_ID:
                    case QUE_SF36_QUESTION07_ID:
                    case QUE_SF36_QUESTION08_ID:
                    case QUE_SF36_QUESTION09_ID:
                    case QUE_SF36_QUESTION10_ID:
                    case QUE_SF36_QUESTION11_ID:
                    case QUE_SF36_QUESTION12_ID:
                        sf36score_pf += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_PF);
                        break;
                    // Four yes/no items, questions 13 to 16, each worth 0 or 100.
                    case QUE_SF36_QUESTION13_ID:
                    case QUE_SF36_QUESTION14_ID:
                    case QUE_SF36_QUESTION15_ID:
                    case QUE_SF36_QUESTION16_ID:
                        sf36score_rp += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_RP);
                        break;
                    // Three yes/no items, questions 17 to 19, so this group's average can only be
                    // 0, 33.33, 66.67 or 100 when all three are answered.
                    case QUE_SF36_QUESTION17_ID:
                    case QUE_SF36_QUESTION18_ID:
                    case QUE_SF36_QUESTION19_ID:
                        sf36score_re += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_RE);
                        break;
                    // Questions 20 and 32 feed this group. One uses five steps of 25 and the other
                    // also uses steps of 25, so the two-item average moves in steps of 12.5.
                    case QUE_SF36_QUESTION20_ID:
                    case QUE_SF36_QUESTION32_ID:
                        sf36score_sf += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_SF);
                        break;
                    // Questions 21 and 22 have separate cases with identical bodies, both adding
                    // to the same sum. Merging them under one case would give the same result.
                    case QUE_SF36_QUESTION21_ID:
                        sf36score_bp += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_BP);
                        break;
                    case QUE_SF36_QUESTION22_ID:
                        sf36score_bp += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_BP);
                        break;
                    // Four items feed this group: questions 23, 27, 29 and 31. The first two score
                    // option 1 as 100 and the last two score it as 0.
                    case QUE_SF36_QUESTION23_ID:
                    case QUE_SF36_QUESTION27_ID:
                    case QUE_SF36_QUESTION29_ID:
                    case QUE_SF36_QUESTION31_ID:
                        sf36score_vt += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_VT);
                        break;
                    // Five items feed this group: questions 24, 25, 26, 28 and 30.
                    case QUE_SF36_QUESTION24_ID:
                    case QUE_SF36_QUESTION25_ID:
                    case QUE_SF36_QUESTION26_ID:
                    case QUE_SF36_QUESTION28_ID:
                    case QUE_SF36_QUESTION30_ID:
                        sf36score_mh += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_MH);
                        break;
                    // Question 2 is the only item in this group. Its score is reported by itself
                    // and is left out of both composites and the total.
                    case QUE_SF36_QUESTION02_ID:
                        sf36score_ht += getOptionScore(itemRequestAnswer, arrayQuestion);
                        itemRequestAnswer.setType(EvaluateAnswerType.ANSWER_TYPE_SF36_HT);
                        break;
                    // Question IDs not listed above are ignored. They add nothing and keep
                    // whatever type they already had.
                    default:
                        break;
                }
            }
        }

        // 计算各项维度得分
        sf36score_pf = sf36score_pf / 10;
        // Each divisor is the number of items routed to that group: 10 for the line above, then 4,
        // 3, 4, 5, 2, 2, 5 and 1. For example, ten answers worth 100, 100, 100, 100, 100, 100, 50,
        // 50, 50, 0 sum to 750 and give 75. Two "no" answers out of four two-option items give 200
        // / 4 = 50.
        sf36score_rp = sf36score_rp / 4;
        sf36score_re = sf36score_re / 3;
        sf36score_vt = sf36score_vt / 4;
        sf36score_mh = sf36score_mh / 5;
        sf36score_sf = sf36score_sf / 2;
        sf36score_bp = sf36score_bp / 2;
        sf36score_gh = sf36score_gh / 5;
        // Dividing by 1 leaves the single-item score unchanged, so question 2's option score is
        // stored as is.
        sf36score_ht = sf36score_ht / 1;

        // Each composite is a plain mean of four group averages, with no weighting by item count.
        // For example, group values of 75, 50, 70 and 60 give 255 / 4 = 63.75.
        double sf36score_mht = (sf36score_pf + sf36score_rp + sf36score_bp + sf36score_gh) / 4;//生理健康指标
        double sf36score_pht = (sf36score_vt + sf36score_sf + sf36score_re + sf36score_mh) / 4;//心理健康指标
        // The total averages the two unrounded composites. Because rounding to two decimals
        // happens only afterwards, the stored total can differ in the last digit from an average
        // of the stored, rounded composites.
        double sf36score_total = (sf36score_mht + sf36score_pht) / 2;//健康总得分

        // Locale.US makes the formatted text use a dot as decimal separator, which Double.valueOf
        // can parse. Some default locales write a comma, which it rejects. Formatting to two
        // places rounds half up, so a group average of 33.333... is stored as 33.33.
        curUserEvaluateReportInfo.sf36score_pf = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_pf));
        curUserEvaluateReportInfo.sf36score_rp = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_rp));
        curUserEvaluateReportInfo.sf36score_re = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_re));
        curUserEvaluateReportInfo.sf36score_vt = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_vt));
        curUserEvaluateReportInfo.sf36score_mh = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_mh));
        curUserEvaluateReportInfo.sf36score_sf = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_sf));
        curUserEvaluateReportInfo.sf36score_bp = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_bp));
        curUserEvaluateReportInfo.sf36score_gh = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_gh));
        curUserEvaluateReportInfo.sf36score_ht = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_ht));
        curUserEvaluateReportInfo.sf36score_mht = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_mht));
        curUserEvaluateReportInfo.sf36score_pht = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_pht));
        curUserEvaluateReportInfo.sf36score_total = Double.valueOf(String.format(Locale.US, "%.2f", sf36score_total));
    }

    /**
     * Returns the score of the option the answer selected, or 0 when no question in the list has
     * the answer's ID or no option of that question has the selected ID. Each call scans the whole
     * question list, so a full report costs answers times questions comparisons.
     */
    private static double getOptionScore(AnswerEntity itemRequestAnswer, ArrayList<QuestionEntity> arrayQuestion) {
        double score = 0;
        // The outer loop has no early exit. If two questions share an item_id, the option found in
        // the later one sets the final score.
        for (QuestionEntity itemQue : arrayQuestion) {
            if (itemQue.item_id == itemRequestAnswer.getQuestion_id()) {
                for (LocalAnswerEntity itemAnswer : itemQue.answer_list) {
                    // The stored answer must be the decimal text of an option ID. Text that is not
                    // an integer throws NumberFormatException, which propagates out of
                    // setSF36Score before any field on the report has been written. The string is
                    // parsed again for each option.
                    int selectedId = Integer.valueOf(itemRequestAnswer.getAnswer());
                    if (selectedId == itemAnswer.item_id) {
                        score = itemAnswer.score;
                        // This break leaves only the option loop, and the scan of remaining
                        // questions continues.
                        break;
                    }
                }
            }
        }
        // A value of 0 means either a matched option scoring 0 or no match at all. Callers cannot
        // tell the two apart.
        return score;
    }
}
