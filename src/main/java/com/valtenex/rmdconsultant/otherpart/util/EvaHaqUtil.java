/*
 * Builds three fixed questionnaires as in-memory lists: an eight-item difficulty scale of
 * QuestionEntity objects, a sixteen-item list of single-value QuestionEntityV1 entries, and a
 * longer survey of yes/no, five-level and multi-select QuestionEntityV1 entries. Each static
 * factory allocates new lists and entities on every call, so the methods share no mutable state
 * and can be called in any order. The public int constants supply the question ids for the two V1
 * lists. The order of the add() calls is the order the caller receives. The number shown in each
 * question text is either typed into the literal or computed from the list size at the moment of
 * insertion.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntityV1;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntityV1;

import java.util.ArrayList;

/**
 * Holds only static members, so instances carry no state.
 */
public class EvaHaqUtil {
    /**
     * Equals the literal id given to the first entry of getEvaHaqQuestion, whose eight ids run
     * from 6 to 13.
     */
    public static final int QUE_HAQ_START_ID = 6;
    /**
     * These eight constants cover 543 to 551 with 545 absent, and they are attached, in order, to
     * the last eight entries of getPasPasiQuestionList.
     */
    public static final int QUE_QUESTION1_ID = 543;
    public static final int QUE_QUESTION2_ID = 544;
    public static final int QUE_QUESTION3_ID = 546;
    public static final int QUE_QUESTION4_ID = 547;
    public static final int QUE_QUESTION5_ID = 548;
    public static final int QUE_QUESTION6_ID = 549;
    public static final int QUE_QUESTION7_ID = 550;
    public static final int QUE_QUESTION8_ID = 551;
    /**
     * Survey ids are not ascending in constant-name order. Constants 12 to 16 hold 491, 492 and
     * 495 to 497, and constants 22 and 23 jump to 556 and 557. getPasPasiQuestionList adds entries
     * by constant name, so the list order is not the numeric id order.
     */
    public static final int QUE_QUESTION_ID_PSA_SURVEY_01 = 478;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_02 = 479;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_03 = 480;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_04 = 481;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_05 = 482;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_06 = 483;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_07 = 484;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_08 = 485;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_09 = 486;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_10 = 487;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_11 = 488;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_12 = 491;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_13 = 492;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_14 = 495;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_15 = 496;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_16 = 497;
    /**
     * Constants 17 to 20 fill the gaps left by 12 to 16 (489, 490, 493, 494), yet their entries
     * still come after constant 16 in the returned list.
     */
    public static final int QUE_QUESTION_ID_PSA_SURVEY_17 = 489;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_18 = 490;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_19 = 493;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_20 = 494;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_21 = 498;
    /**
     * Holds the same value as the literal 556 passed for the relationship entry. That entry uses
     * the number rather than this constant, so changing one does not change the other.
     */
    public static final int QUE_QUESTION_ID_PSA_SURVEY_22 = 556;
    /**
     * Base id for the per-relative follow-up entries. The loop adds 0 to 5 to it, giving ids 557
     * to 562 for the six relative options.
     */
    public static final int QUE_QUESTION_ID_PSA_SURVEY_23 = 557;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_24 = 500;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_25 = 501;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_26 = 502;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_27 = 503;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_28 = 504;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_29 = 505;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_30 = 506;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_31 = 507;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_32 = 508;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_33 = 509;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_34 = 510;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_35 = 511;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_36 = 512;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_37 = 513;
    public static final int QUE_QUESTION_ID_PSA_SURVEY_38 = 514;
    /**
     * Sixteen consecutive ids, 598 to 613, used in order by getASQuestionList.
     */
    public static final int QUE_BASDAI_BASFI_QUESTION1_ID = 598;
    public static final int QUE_BASDAI_BASFI_QUESTION2_ID = 599;
    public static final int QUE_BASDAI_BASFI_QUESTION3_ID = 600;
    public static final int QUE_BASDAI_BASFI_QUESTION4_ID = 601;
    public static final int QUE_BASDAI_BASFI_QUESTION5_ID = 602;
    public static final int QUE_BASDAI_BASFI_QUESTION6_ID = 603;
    public static final int QUE_BASDAI_BASFI_QUESTION7_ID = 604;
    public static final int QUE_BASDAI_BASFI_QUESTION8_ID = 605;
    public static final int QUE_BASDAI_BASFI_QUESTION9_ID = 606;
    public static final int QUE_BASDAI_BASFI_QUESTION10_ID = 607;
    public static final int QUE_BASDAI_BASFI_QUESTION11_ID = 608;
    public static final int QUE_BASDAI_BASFI_QUESTION12_ID = 609;
    public static final int QUE_BASDAI_BASFI_QUESTION13_ID = 610;
    public static final int QUE_BASDAI_BASFI_QUESTION14_ID = 611;
    public static final int QUE_BASDAI_BASFI_QUESTION15_ID = 612;
    public static final int QUE_BASDAI_BASFI_QUESTION16_ID = 613;
    /**
     * All members are static, so this constructor creates an object with nothing to initialise.
     */
    public EvaHaqUtil() {
    }

    /**
     * Returns eight QuestionEntity items with literal ids 6 to 13. Each item has four
     * LocalAnswerEntity options whose third argument rises 0.0, 1.0, 2.0, 3.0 from the first
     * option to the last. The question numbers 1 to 8 are typed into the texts, so inserting or
     * reordering an item means editing those prefixes by hand.
     */
    public static ArrayList<QuestionEntity> getEvaHaqQuestion() {
        // A fresh list is built on every call, so callers receive their own entities and can
        // change them without affecting later calls.
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();
        // Answer ids do not restart per question. The first two questions use 1-4 and 5-8, then
        // blocks of four start at 12, 19, 26, 33, 40 and 47, which leaves a gap of three ids
        // before each later block.
        ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<>();
        // Options are added in rising order of the third argument, so list position and that value
        // move together.
        arrayQ1Answer.add(new LocalAnswerEntity(1, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(2, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(3, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(4, "不能做", 3.0, 0, 0, 0.0, null));
        // Every entry in this method passes 4 as the third argument and its own four-option list,
        // even though the option texts are identical.
        arrayQuestionInfo.add(new QuestionEntity(6, "1. 自己穿衣服，包括系鞋带和纽扣", 4, arrayQ1Answer));
        ArrayList<LocalAnswerEntity> arrayQ2Answer = new ArrayList<>();
        arrayQ2Answer.add(new LocalAnswerEntity(5, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(6, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(7, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ2Answer.add(new LocalAnswerEntity(8, "不能做", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(7, "2. 上床，下床", 4, arrayQ2Answer));
        ArrayList<LocalAnswerEntity> arrayQ3Answer = new ArrayList<>();
        arrayQ3Answer.add(new LocalAnswerEntity(12, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ3Answer.add(new LocalAnswerEntity(13, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ3Answer.add(new LocalAnswerEntity(14, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ3Answer.add(new LocalAnswerEntity(15, "不能做", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(8, "3. 端一满杯水送到嘴边", 4, arrayQ3Answer));
        ArrayList<LocalAnswerEntity> arrayQ4Answer = new ArrayList<>();
        arrayQ4Answer.add(new LocalAnswerEntity(19, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ4Answer.add(new LocalAnswerEntity(20, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ4Answer.add(new LocalAnswerEntity(21, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ4Answer.add(new LocalAnswerEntity(22, "不能做", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(9, "4. 在室外的平地上行走", 4, arrayQ4Answer));
        ArrayList<LocalAnswerEntity> arrayQ5Answer = new ArrayList<>();
        arrayQ5Answer.add(new LocalAnswerEntity(26, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(27, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(28, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ5Answer.add(new LocalAnswerEntity(29, "不能做", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(10, "5. 自己洗澡，并且擦干身体", 4, arrayQ5Answer));
        ArrayList<LocalAnswerEntity> arrayQ6Answer = new ArrayList<>();
        arrayQ6Answer.add(new LocalAnswerEntity(33, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ6Answer.add(new LocalAnswerEntity(34, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ6Answer.add(new LocalAnswerEntity(35, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ6Answer.add(new LocalAnswerEntity(36, "不能做", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(11, "6. 蹲下，拾起地上的衣服", 4, arrayQ6Answer));
        ArrayList<LocalAnswerEntity> arrayQ7Answer = new ArrayList<>();
        arrayQ7Answer.add(new LocalAnswerEntity(40, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ7Answer.add(new LocalAnswerEntity(41, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ7Answer.add(new LocalAnswerEntity(42, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ7Answer.add(new LocalAnswerEntity(43, "不能做", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(12, "7. 开关水龙头或者瓶塞", 4, arrayQ7Answer));
        ArrayList<LocalAnswerEntity> arrayQ8Answer = new ArrayList<>();
        arrayQ8Answer.add(new LocalAnswerEntity(47, "无困难", 0.0, 0, 0, 0.0, null));
        arrayQ8Answer.add(new LocalAnswerEntity(48, "稍困难", 1.0, 0, 0, 0.0, null));
        arrayQ8Answer.add(new LocalAnswerEntity(49, "很困难", 2.0, 0, 0, 0.0, null));
        arrayQ8Answer.add(new LocalAnswerEntity(50, "不能做", 3.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(13, "8. 上下车", 4, arrayQ8Answer));
        // Always returns eight entries. The list is a plain ArrayList, so callers may add or
        // remove items.
        return arrayQuestionInfo;
    }

    /**
     * Returns sixteen QuestionEntityV1 items with ids 598 to 613. Each holds exactly one
     * AnswerEntityV1 named 程度 whose fourth argument is 10, except the sixth item, which passes 150
     * and asks for minutes. Every entry passes 3 as the third argument. Numbers are derived from
     * the list size at insertion, so reordering the add() calls renumbers the texts automatically.
     */
    public static ArrayList<QuestionEntityV1> getASQuestionList() {
        ArrayList<QuestionEntityV1> arrayQuestionInfo = new ArrayList<>();
        ArrayList<AnswerEntityV1> arrayQ1Answer = new ArrayList<>();
        arrayQ1Answer.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        // Java evaluates the numeric addition left to right before the string joins. With size 0
        // this gives 0 + 1 = 1 and then the text "1、…". If a string came first, the digits would
        // be concatenated instead, giving "01".
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION1_ID, arrayQuestionInfo.size() + 1 + "、身体疲倦的总体程度如何？", 3, arrayQ1Answer));
        ArrayList<AnswerEntityV1> arrayQ1Answer1 = new ArrayList<>();
        arrayQ1Answer1.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        // Each entry gets its own answer list even though the contents match, so editing one
        // entry's option never touches another's.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION2_ID, arrayQuestionInfo.size() + 1 + "、颈部、背部或髋关节，整体疼痛程度如何？", 3, arrayQ1Answer1));
        ArrayList<AnswerEntityV1> arrayQ1Answer2 = new ArrayList<>();
        arrayQ1Answer2.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION3_ID, arrayQuestionInfo.size() + 1 + "、除了颈部、背部和髋关节，您的其他关节疼痛或肿胀的整体程度如何？", 3, arrayQ1Answer2));
        ArrayList<AnswerEntityV1> arrayQ1Answer3 = new ArrayList<>();
        arrayQ1Answer3.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION4_ID, arrayQuestionInfo.size() + 1 + "、身体的触痛或压痛部位，整体不适程度如何？", 3, arrayQ1Answer3));
        ArrayList<AnswerEntityV1> arrayQ1Answer4 = new ArrayList<>();
        arrayQ1Answer4.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION5_ID, arrayQuestionInfo.size() + 1 + "、起床时，腰背部的整体僵硬程度如何？", 3, arrayQ1Answer4));
        ArrayList<AnswerEntityV1> arrayQ1Answer5 = new ArrayList<>();
        // This is the only answer in the list with 150 instead of 10 as its fourth argument, and
        // it pairs with the minutes question below.
        arrayQ1Answer5.add(new AnswerEntityV1(1, "程度", 0.0, 150, 0, 0.0, null));
        // Added when the list already holds five entries, so its text starts with 6.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION6_ID, arrayQuestionInfo.size() + 1 + "、从起床开始计算，腰背部僵硬持续的时间（分钟）：", 3, arrayQ1Answer5));
        ArrayList<AnswerEntityV1> arrayQ1Answer6 = new ArrayList<>();
        arrayQ1Answer6.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        // From the seventh item on, the texts describe abilities rather than symptoms, but the
        // answer shape stays one 程度 option with 0.0 and 10.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION7_ID, arrayQuestionInfo.size() + 1 + "、无需别人帮忙或借助工具，能穿上袜子或紧身衣 ", 3, arrayQ1Answer6));
        ArrayList<AnswerEntityV1> arrayQ1Answer7 = new ArrayList<>();
        arrayQ1Answer7.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION8_ID, arrayQuestionInfo.size() + 1 + "、无需借助工具，能自己弯腰从地上拾起钢笔", 3, arrayQ1Answer7));
        ArrayList<AnswerEntityV1> arrayQ1Answer8 = new ArrayList<>();
        arrayQ1Answer8.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION9_ID, arrayQuestionInfo.size() + 1 + "、无需别人帮忙或借助工具，能触及较高的架子", 3, arrayQ1Answer8));
        ArrayList<AnswerEntityV1> arrayQ1Answer9 = new ArrayList<>();
        arrayQ1Answer9.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION10_ID, arrayQuestionInfo.size() + 1 + "、不用手支撑或借助其他帮助，能从一张无扶手的椅子上站起来", 3, arrayQ1Answer9));
        ArrayList<AnswerEntityV1> arrayQ1Answer10 = new ArrayList<>();
        arrayQ1Answer10.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION11_ID, arrayQuestionInfo.size() + 1 + "、躺在地板上，无需他人帮助，能自己站起来", 3, arrayQ1Answer10));
        ArrayList<AnswerEntityV1> arrayQ1Answer11 = new ArrayList<>();
        arrayQ1Answer11.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION12_ID, arrayQuestionInfo.size() + 1 + "、不扶着东西，站立10分钟，不会感到不适", 3, arrayQ1Answer11));
        ArrayList<AnswerEntityV1> arrayQ1Answer12 = new ArrayList<>();
        arrayQ1Answer12.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION13_ID, arrayQuestionInfo.size() + 1 + "、不扶栏杆，且不依靠助行工具，能爬12～15级台阶（每步一个台阶）", 3, arrayQ1Answer12));
        ArrayList<AnswerEntityV1> arrayQ1Answer13 = new ArrayList<>();
        arrayQ1Answer13.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION14_ID, arrayQuestionInfo.size() + 1 + "、不用转身，能扭头看见肩膀", 3, arrayQ1Answer13));
        ArrayList<AnswerEntityV1> arrayQ1Answer14 = new ArrayList<>();
        arrayQ1Answer14.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION15_ID, arrayQuestionInfo.size() + 1 + "、能进行身体锻炼、散步或其他体育运动", 3, arrayQ1Answer14));
        ArrayList<AnswerEntityV1> arrayQ1Answer15 = new ArrayList<>();
        arrayQ1Answer15.add(new AnswerEntityV1(1, "程度", 0.0, 10, 0, 0.0, null));
        // Added when size() is 15, so the last text starts with 16.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_BASDAI_BASFI_QUESTION16_ID, arrayQuestionInfo.size() + 1 + "、无论是做家务活，还是在上班，您都能完成一整天的活动", 3, arrayQ1Answer15));
        // The returned texts carry the prefixes 1 to 16 in list order.
        return arrayQuestionInfo;
    }

    /**
     * Returns 51 entries in this order. First come 21 entries on constants 01 to 21, which are
     * yes/no items plus two minute-value items. Then come one multi-select relationship entry, six
     * per-relative disease entries, fifteen five-level entries, and eight entries on
     * QUE_QUESTION1_ID to QUE_QUESTION8_ID.
     */
    public static ArrayList<QuestionEntityV1> getPasPasiQuestionList() {
        ArrayList<QuestionEntityV1> arrayQuestionInfo = new ArrayList<>();
        // Yes/no answer pair in which 是 passes 1.0 and 否 passes 0.0 as the third argument. The
        // same pair is rebuilt for every yes/no item up to item 19.
        ArrayList<AnswerEntityV1> arrayAnswer00 = new ArrayList<>();
        arrayAnswer00.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer00.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        // Texts 1 to 19 carry their number in the literal. The two duration entries among them are
        // unnumbered, so from constant 19 onward the printed number falls behind the constant
        // suffix.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_01, "1. 您是否想过自己可能患有关节炎？", 4, arrayAnswer00));
        ArrayList<AnswerEntityV1> arrayAnswer02 = new ArrayList<>();
        arrayAnswer02.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer02.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_02, "2. 是否有医生告诉过您患有关节炎？", 4, arrayAnswer02));
        ArrayList<AnswerEntityV1> arrayAnswer03 = new ArrayList<>();
        arrayAnswer03.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer03.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_03, "3. 您是否有关节疼痛？", 4, arrayAnswer03));
        ArrayList<AnswerEntityV1> arrayAnswer04 = new ArrayList<>();
        arrayAnswer04.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer04.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_04, "4. 您是否有腕关节或手指关节疼痛？", 4, arrayAnswer04));
        ArrayList<AnswerEntityV1> arrayAnswer05 = new ArrayList<>();
        arrayAnswer05.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer05.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_05, "5. 您是否有肘关节疼痛或髋关节疼痛？", 4, arrayAnswer05));
        ArrayList<AnswerEntityV1> arrayAnswer06 = new ArrayList<>();
        arrayAnswer06.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer06.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_06, "6. 您是否有足部疼痛或踝部疼痛？", 4, arrayAnswer06));
        ArrayList<AnswerEntityV1> arrayAnswer07 = new ArrayList<>();
        arrayAnswer07.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer07.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        // All yes/no entries pass 4 as the third argument and reuse answer ids 1 and 2. Answer ids
        // therefore repeat across questions, and only the question id tells them apart.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_07, "7. 在过去3个月内，您是否因关节疼痛每周服用消炎止痛药2次以上？", 4, arrayAnswer07));
        ArrayList<AnswerEntityV1> arrayAnswer08 = new ArrayList<>();
        arrayAnswer08.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer08.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_08, "8. 您是否有过关节肿胀？", 4, arrayAnswer08));
        ArrayList<AnswerEntityV1> arrayAnswer09 = new ArrayList<>();
        arrayAnswer09.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer09.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_09, "9. 您是否有腕关节或手指关节肿胀？", 4, arrayAnswer09));
        ArrayList<AnswerEntityV1> arrayAnswer10 = new ArrayList<>();
        arrayAnswer10.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer10.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_10, "10. 您是否有超过3日的手指或足趾的肿胀或疼痛？", 4, arrayAnswer10));
        ArrayList<AnswerEntityV1> arrayAnswer11 = new ArrayList<>();
        arrayAnswer11.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer11.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_11, "11. 您是否有跟腱肿胀(足后跟肿胀)？", 4, arrayAnswer11));
        ArrayList<AnswerEntityV1> arrayAnswer12 = new ArrayList<>();
        arrayAnswer12.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer12.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_12, "12. 您是否有过背部不舒服？", 4, arrayAnswer12));
        ArrayList<AnswerEntityV1> arrayAnswer13 = new ArrayList<>();
        arrayAnswer13.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer13.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_13, "13. 您夜间是否会因腰痛而醒过来？", 4, arrayAnswer13));
        ArrayList<AnswerEntityV1> arrayAnswer14 = new ArrayList<>();
        arrayAnswer14.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer14.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_14, "14. 您的指甲或趾甲，是否有小洞或凹坑？", 4, arrayAnswer14));
        ArrayList<AnswerEntityV1> arrayAnswer15 = new ArrayList<>();
        arrayAnswer15.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer15.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_15, "15. 您的指甲是否与甲床分离(或变松)？", 4, arrayAnswer15));
        ArrayList<AnswerEntityV1> arrayAnswer16 = new ArrayList<>();
        arrayAnswer16.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer16.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_16, "16. 您的指甲或趾甲，是否异常增厚？", 4, arrayAnswer16));
        ArrayList<AnswerEntityV1> arrayAnswer17 = new ArrayList<>();
        arrayAnswer17.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer17.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_17, "17. 您早晨醒来时，是否感到(手)关节僵硬？", 4, arrayAnswer17));
        ArrayList<AnswerEntityV1> arrayAnswer18 = new ArrayList<>();
        // Single-value answer labelled in minutes, with 120 as the fourth argument instead of the
        // 10 used by the relative options below.
        arrayAnswer18.add(new AnswerEntityV1(1, "分钟", 0.0, 120, 0, 0.0, null));
        // Unnumbered follow-up to item 17. It passes 3 as the third argument, whereas the yes/no
        // items around it pass 4.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_18, "如果感觉僵硬，这种僵硬持续多长时间？", 3, arrayAnswer18));
        ArrayList<AnswerEntityV1> arrayAnswer19 = new ArrayList<>();
        arrayAnswer19.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer19.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        // Constant 19 shows as item 18 because the duration entry before it carries no number.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_19, "18. 您早晨醒来时，是否感到过背部僵硬？", 4, arrayAnswer19));
        ArrayList<AnswerEntityV1> arrayAnswer20 = new ArrayList<>();
        arrayAnswer20.add(new AnswerEntityV1(1, "分钟", 0.0, 120, 0, 0.0, null));
        // Same text as the duration entry for constant 18, so only its list position ties it to
        // item 18.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_20, "如果感觉僵硬，这种僵硬持续多长时间？", 3, arrayAnswer20));
        ArrayList<AnswerEntityV1> arrayAnswer21 = new ArrayList<>();
        arrayAnswer21.add(new AnswerEntityV1(1, "是", 1.0, 0, 0, 0.0, null));
        arrayAnswer21.add(new AnswerEntityV1(2, "否", 0.0, 0, 0, 0.0, null));
        // Constant 21 shows as item 19, the last typed number before the relative entries.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_21, "19. 您的亲属中是否有关节炎患者？", 4, arrayAnswer21));
        ArrayList<AnswerEntityV1> arrayAnswer23 = new ArrayList<>();
        // The six relative options pass 10 as the fourth argument and an empty string as the
        // sixth, where other answers pass 0.0. This list is attached to the relationship entry and
        // also iterated by the loop below, which only reads it.
        arrayAnswer23.add(new AnswerEntityV1(1, "父亲", 0.0, 10, 0, "", null));
        arrayAnswer23.add(new AnswerEntityV1(2, "母亲", 0.0, 10, 0, "", null));
        arrayAnswer23.add(new AnswerEntityV1(3, "祖父母", 0.0, 10, 0, "", null));
        arrayAnswer23.add(new AnswerEntityV1(4, "外祖父母", 0.0, 10, 0, "", null));
        arrayAnswer23.add(new AnswerEntityV1(5, "兄弟姐妹", 0.0, 10, 0, "", null));
        arrayAnswer23.add(new AnswerEntityV1(6, "子女", 0.0, 10, 0, "", null));
        // Passes the literal 556 and 7 as the third argument; in this file only entries whose text
        // ends in 多选 pass 7. It is unnumbered, so it is one of the entries the later size() - 8
        // arithmetic has to skip.
        arrayQuestionInfo.add(new QuestionEntityV1(556, "他/她与您的关系是？(多选)", 7, arrayAnswer23));
        // One follow-up disease question per relative option, with consecutive ids
        int questionIndex = 0;
        // Follow-up entries appear in the same order as the options, so 父亲 comes first and 子女
        // last.
        for (AnswerEntityV1 as : arrayAnswer23) {
            // A new disease-option list is built inside the loop so each follow-up entry owns its
            // three options.
            ArrayList<AnswerEntityV1> arrayAnswer22 = new ArrayList<>();
            arrayAnswer22.add(new AnswerEntityV1(1, "银屑病", 0.0, 10, 0, "", null));
            arrayAnswer22.add(new AnswerEntityV1(2, "银屑病关节炎", 0.0, 10, 0, "", null));
            arrayAnswer22.add(new AnswerEntityV1(3, "强制性脊柱炎", 0.0, 10, 0, "", null));
            // The id is 557 + questionIndex, so the fourth option (index 3) gets 560. The text
            // starts with the option's item_name, so renaming a relative also changes its
            // follow-up text. A seventh option would take id 563 and add one more unnumbered
            // entry, which would push every later size() - 8 label up by one.
            arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_23 + questionIndex, as.item_name + "患有的是以下哪种疾病？(多选)", 7, arrayAnswer22));
            ++questionIndex;
        }

        // Five-level answer set in which options 1 to 5 all pass 0.0 as the third argument. The
        // block is rebuilt unchanged for items 20 to 34.
        ArrayList<AnswerEntityV1> arrayAnswer24 = new ArrayList<>();
        arrayAnswer24.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer24.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer24.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer24.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer24.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        // Typed numbering resumes at 20 after item 19, skipping over the seven unnumbered
        // relationship and follow-up entries added just above.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_24, "20. 大部分时间您是否感觉疲惫？", 4, arrayAnswer24));
        ArrayList<AnswerEntityV1> arrayAnswer25 = new ArrayList<>();
        arrayAnswer25.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer25.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer25.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer25.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer25.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_25, "21. 您是否感到关节常有疼痛？", 4, arrayAnswer25));
        ArrayList<AnswerEntityV1> arrayAnswer26 = new ArrayList<>();
        arrayAnswer26.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer26.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer26.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer26.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer26.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_26, "22. 您是否感觉背部常有疼痛？", 4, arrayAnswer26));
        ArrayList<AnswerEntityV1> arrayAnswer27 = new ArrayList<>();
        arrayAnswer27.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer27.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer27.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer27.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer27.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_27, "23. 您的关节是否感觉肿胀？", 4, arrayAnswer27));
        ArrayList<AnswerEntityV1> arrayAnswer28 = new ArrayList<>();
        arrayAnswer28.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer28.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer28.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer28.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer28.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_28, "24. 您的关节是否感觉发热？", 4, arrayAnswer28));
        ArrayList<AnswerEntityV1> arrayAnswer29 = new ArrayList<>();
        arrayAnswer29.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer29.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer29.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer29.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer29.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_29, "25. 您的手指或足趾，是否出现偶尔整个肿胀，看上去像“腊肠”？", 4, arrayAnswer29));
        ArrayList<AnswerEntityV1> arrayAnswer30 = new ArrayList<>();
        arrayAnswer30.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer30.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer30.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer30.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer30.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_30, "26. 您是否出现过关节疼痛会从一个关节转移到另一个关节？例如腕关节疼痛数日后出现膝关节疼痛，等等", 4, arrayAnswer30));
        ArrayList<AnswerEntityV1> arrayAnswer31 = new ArrayList<>();
        arrayAnswer31.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer31.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer31.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer31.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer31.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_31, "27. 您的关节问题已经影响工作了吗？", 4, arrayAnswer31));
        ArrayList<AnswerEntityV1> arrayAnswer32 = new ArrayList<>();
        arrayAnswer32.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer32.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer32.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer32.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer32.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_32, "28. 您的关节问题是否已经影响自我照顾能力？例如穿衣、刷牙等", 4, arrayAnswer32));
        ArrayList<AnswerEntityV1> arrayAnswer33 = new ArrayList<>();
        arrayAnswer33.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer33.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer33.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer33.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer33.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_33, "29. 您在戴戒指或手表时是否有困难？", 4, arrayAnswer33));
        ArrayList<AnswerEntityV1> arrayAnswer34 = new ArrayList<>();
        arrayAnswer34.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer34.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer34.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer34.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer34.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_34, "30. 您在上下轿车时是否有困难？", 4, arrayAnswer34));
        ArrayList<AnswerEntityV1> arrayAnswer35 = new ArrayList<>();
        arrayAnswer35.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer35.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer35.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer35.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer35.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_35, "31. 您在活动时感觉不如以前那样自如？", 4, arrayAnswer35));
        ArrayList<AnswerEntityV1> arrayAnswer36 = new ArrayList<>();
        arrayAnswer36.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer36.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer36.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer36.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer36.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_36, "32. 您早晨醒来后感觉僵硬，且大于2小时？", 4, arrayAnswer36));
        ArrayList<AnswerEntityV1> arrayAnswer37 = new ArrayList<>();
        arrayAnswer37.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer37.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer37.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer37.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer37.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_37, "33. 对您而言，早晨最不舒服？", 4, arrayAnswer37));
        ArrayList<AnswerEntityV1> arrayAnswer38 = new ArrayList<>();
        arrayAnswer38.add(new AnswerEntityV1(1, "肯定没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer38.add(new AnswerEntityV1(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayAnswer38.add(new AnswerEntityV1(3, "不肯定", 0.0, 0, 0, 0.0, null));
        arrayAnswer38.add(new AnswerEntityV1(4, "有", 0.0, 0, 0, 0.0, null));
        arrayAnswer38.add(new AnswerEntityV1(5, "肯定有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION_ID_PSA_SURVEY_38, "34. 在一天当中任何时间，开始走动时需要适应几分钟，然后才能达到最佳状态？", 4, arrayAnswer38));
        // Answer pair for the last block: 无 comes first with 1.0 and 有 second with 0.0, so the
        // first option carries 1.0 here, as 是 does in the earlier pairs.
        ArrayList<AnswerEntityV1> arrayAnswer01 = new ArrayList<>();
        arrayAnswer01.add(new AnswerEntityV1(1, "无", 1.0, 0, 0, 0.0, null));
        arrayAnswer01.add(new AnswerEntityV1(2, "有", 0.0, 0, 0, 0.0, null));
        // The number is computed from size(). At this point 43 entries exist (21 + 1 + 6 + 15), so
        // 43 - 8 gives 35, which follows item 34. The 8 is the nine unnumbered entries so far
        // minus one for the next number. The subtraction happens before the string concatenation.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION1_ID, arrayQuestionInfo.size() - 8 + ". 您是否曾患有虹睫炎(葡萄膜炎)？", 4, arrayAnswer01));
        ArrayList<AnswerEntityV1> arrayAnswer011 = new ArrayList<>();
        arrayAnswer011.add(new AnswerEntityV1(1, "无", 1.0, 0, 0, 0.0, null));
        arrayAnswer011.add(new AnswerEntityV1(2, "有", 0.0, 0, 0, 0.0, null));
        // Each add grows the list by one, so this entry and the ones after it get 36, 37 and so on
        // without further edits.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION2_ID, arrayQuestionInfo.size() - 8 + ". 您是否曾患有溃疡性结肠炎(或克隆恩病)？", 4, arrayAnswer011));
        ArrayList<AnswerEntityV1> arrayAnswer012 = new ArrayList<>();
        arrayAnswer012.add(new AnswerEntityV1(1, "无", 1.0, 0, 0, 0.0, null));
        arrayAnswer012.add(new AnswerEntityV1(2, "有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION3_ID, arrayQuestionInfo.size() - 8 + ". 您是否曾患有远端指间关节炎？", 4, arrayAnswer012));
        ArrayList<AnswerEntityV1> arrayAnswer013 = new ArrayList<>();
        arrayAnswer013.add(new AnswerEntityV1(1, "无", 1.0, 0, 0, 0.0, null));
        arrayAnswer013.add(new AnswerEntityV1(2, "有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION4_ID, arrayQuestionInfo.size() - 8 + ". 您是否曾患有指炎(整个手指肿胀)？", 4, arrayAnswer013));
        ArrayList<AnswerEntityV1> arrayAnswer014 = new ArrayList<>();
        arrayAnswer014.add(new AnswerEntityV1(1, "无", 1.0, 0, 0, 0.0, null));
        arrayAnswer014.add(new AnswerEntityV1(2, "有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION5_ID, arrayQuestionInfo.size() - 8 + ". 您是否曾患有趾炎(整根足趾肿胀)？", 4, arrayAnswer014));
        ArrayList<AnswerEntityV1> arrayAnswer015 = new ArrayList<>();
        arrayAnswer015.add(new AnswerEntityV1(1, "无", 1.0, 0, 0, 0.0, null));
        arrayAnswer015.add(new AnswerEntityV1(2, "有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION6_ID, arrayQuestionInfo.size() - 8 + ". 您是否曾患有指甲病变？", 4, arrayAnswer015));
        ArrayList<AnswerEntityV1> arrayAnswer016 = new ArrayList<>();
        arrayAnswer016.add(new AnswerEntityV1(1, "无", 1.0, 0, 0, 0.0, null));
        arrayAnswer016.add(new AnswerEntityV1(2, "有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION7_ID, arrayQuestionInfo.size() - 8 + ". 您是否曾患有趾甲病变？", 4, arrayAnswer016));
        ArrayList<AnswerEntityV1> arrayAnswer017 = new ArrayList<>();
        // Multi-select nail options: the third argument is 1.0 for options 1, 3 and 5 and 0.0 for
        // options 2, 4, 6 and 7.
        arrayAnswer017.add(new AnswerEntityV1(1, "甲表面凹坑", 1.0, 0, 0, 0.0, null));
        arrayAnswer017.add(new AnswerEntityV1(2, "甲分离", 0.0, 0, 0, 0.0, null));
        arrayAnswer017.add(new AnswerEntityV1(3, "甲增厚", 1.0, 0, 0, 0.0, null));
        arrayAnswer017.add(new AnswerEntityV1(4, "油污状", 0.0, 0, 0, 0.0, null));
        arrayAnswer017.add(new AnswerEntityV1(5, "细条状出血", 1.0, 0, 0, 0.0, null));
        arrayAnswer017.add(new AnswerEntityV1(6, "甲表面横嵴", 0.0, 0, 0, 0.0, null));
        arrayAnswer017.add(new AnswerEntityV1(7, "白甲", 0.0, 0, 0, 0.0, null));
        // Added when size() is 50, so its text starts with 42. It passes 7, as the other
        // multi-select entries do.
        arrayQuestionInfo.add(new QuestionEntityV1(QUE_QUESTION8_ID, arrayQuestionInfo.size() - 8 + ". 您出现指甲、趾甲病变的类型是？(多选)", 7, arrayAnswer017));
        // The final list has 51 entries, ending with the eight entries for QUE_QUESTION1_ID to
        // QUE_QUESTION8_ID in order.
        return arrayQuestionInfo;
    }
}
