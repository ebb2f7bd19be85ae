/*
 * Builds two questionnaire definitions in memory, as lists of question entities with their answer
 * options, and holds the integer question IDs they use. getPssQuestion assembles twelve
 * QuestionEntityV1 items from the ESSPRI ID constants, and each item holds its own list of
 * AnswerEntityV1 options. getEvaQuestionList assembles twenty-eight QuestionEntity items with
 * LocalAnswerEntity options, under the literal IDs 515 to 542. Both methods are static and keep
 * nothing between calls, and they build new lists and entities every time. So they can be called
 * in any order, and a caller may change a returned list without affecting later calls. Question
 * order in each list is the order of the add calls, and in getPssQuestion the number shown before
 * a question also follows from that order.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntityV1;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntityV1;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members, no instance state. The constants fall into two ID ranges: the PASI IDs from
 * 515 to 556 and the ESSPRI IDs from 586 to 597.
 */
public class EvaPsaPasiUtil {

    /**
     * 银屑病PASI评分量表
     */
    public static final int QUE_QUESTION_ID_PSA_PASI_01 = 515;
    /**
     * From _01 to _31 the value runs in step with the suffix: _01 is 515 and _31 is 545, so the ID
     * equals 514 plus the suffix in that range.
     */
    public static final int QUE_QUESTION_ID_PSA_PASI_02 = 516;
    public static final int QUE_QUESTION_ID_PSA_PASI_03 = 517;
    public static final int QUE_QUESTION_ID_PSA_PASI_04 = 518;
    public static final int QUE_QUESTION_ID_PSA_PASI_05 = 519;
    public static final int QUE_QUESTION_ID_PSA_PASI_06 = 520;
    public static final int QUE_QUESTION_ID_PSA_PASI_07 = 521;
    public static final int QUE_QUESTION_ID_PSA_PASI_08 = 522;
    public static final int QUE_QUESTION_ID_PSA_PASI_09 = 523;
    public static final int QUE_QUESTION_ID_PSA_PASI_10 = 524;
    public static final int QUE_QUESTION_ID_PSA_PASI_11 = 525;
    public static final int QUE_QUESTION_ID_PSA_PASI_12 = 526;
    public static final int QUE_QUESTION_ID_PSA_PASI_13 = 527;
    public static final int QUE_QUESTION_ID_PSA_PASI_14 = 528;
    public static final int QUE_QUESTION_ID_PSA_PASI_15 = 529;
    public static final int QUE_QUESTION_ID_PSA_PASI_16 = 530;
    public static final int QUE_QUESTION_ID_PSA_PASI_17 = 531;
    public static final int QUE_QUESTION_ID_PSA_PASI_18 = 532;
    public static final int QUE_QUESTION_ID_PSA_PASI_19 = 533;
    public static final int QUE_QUESTION_ID_PSA_PASI_20 = 534;
    public static final int QUE_QUESTION_ID_PSA_PASI_21 = 535;
    public static final int QUE_QUESTION_ID_PSA_PASI_22 = 536;
    public static final int QUE_QUESTION_ID_PSA_PASI_23 = 537;
    public static final int QUE_QUESTION_ID_PSA_PASI_24 = 538;
    public static final int QUE_QUESTION_ID_PSA_PASI_25 = 539;
    public static final int QUE_QUESTION_ID_PSA_PASI_26 = 540;
    public static final int QUE_QUESTION_ID_PSA_PASI_27 = 541;
    public static final int QUE_QUESTION_ID_PSA_PASI_28 = 542;
    public static final int QUE_QUESTION_ID_PSA_PASI_29 = 543;
    public static final int QUE_QUESTION_ID_PSA_PASI_30 = 544;
    public static final int QUE_QUESTION_ID_PSA_PASI_31 = 545;
    /**
     * The suffix-to-ID pattern breaks here: _32 and _33 take 553 and 554, while _34 to _40 take
     * 546 to 552. Code that maps a suffix to an ID must use these constants, not the
     * 514-plus-suffix arithmetic that holds for _01 to _31.
     */
    public static final int QUE_QUESTION_ID_PSA_PASI_32 = 553;
    public static final int QUE_QUESTION_ID_PSA_PASI_33 = 554;
    public static final int QUE_QUESTION_ID_PSA_PASI_34 = 546;
    public static final int QUE_QUESTION_ID_PSA_PASI_35 = 547;
    public static final int QUE_QUESTION_ID_PSA_PASI_36 = 548;
    public static final int QUE_QUESTION_ID_PSA_PASI_37 = 549;
    public static final int QUE_QUESTION_ID_PSA_PASI_38 = 550;
    public static final int QUE_QUESTION_ID_PSA_PASI_39 = 551;
    public static final int QUE_QUESTION_ID_PSA_PASI_40 = 552;
    /**
     * _42 is declared before _41 and holds the smaller ID, 555 against 556, so neither declaration
     * order nor suffix order gives the ID order.
     */
    public static final int QUE_QUESTION_ID_PSA_PASI_42 = 555;
    public static final int QUE_QUESTION_ID_PSA_PASI_41 = 556;


    /**
     * es-pri评分量表
     */
    public final static int QUE_ESSPRI_QUESTION1_ID = 586;
    /**
     * These IDs follow the suffix exactly: QUESTIONn_ID is 585 plus n, so QUESTION1 is 586 and
     * QUESTION12 is 597. getPssQuestion uses them in the same order, one per question.
     */
    public final static int QUE_ESSPRI_QUESTION2_ID = 587;
    public final static int QUE_ESSPRI_QUESTION3_ID = 588;
    public final static int QUE_ESSPRI_QUESTION4_ID = 589;
    public final static int QUE_ESSPRI_QUESTION5_ID = 590;
    public final static int QUE_ESSPRI_QUESTION6_ID = 591;
    public final static int QUE_ESSPRI_QUESTION7_ID = 592;
    public final static int QUE_ESSPRI_QUESTION8_ID = 593;
    public final static int QUE_ESSPRI_QUESTION9_ID = 594;
    public final static int QUE_ESSPRI_QUESTION10_ID = 595;
    public final static int QUE_ESSPRI_QUESTION11_ID = 596;
    public final static int QUE_ESSPRI_QUESTION12_ID = 597;

    /**
     * pss评分量表
     */
    public static List<QuestionEntityV1> getPssQuestion() {
        // Questions are appended in display order. Before each add, the current list size supplies
        // that question's number.
        ArrayList<QuestionEntityV1> mArrayEvaQuestion = new ArrayList<>();

        ArrayList<AnswerEntityV1> arrayQ1Answer = new ArrayList<>();
        // Each of the first ten questions gets a new single-entry answer list labelled 程度, with 0
        // and 10 as the third and fourth arguments and 3 as the question's type argument. The
        // lists are separate objects, so editing one question's options leaves the others
        // untouched.
        arrayQ1Answer.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        // The prefix is computed at the moment of the add. The list is empty here, so size()+1
        // gives 1 and the text becomes "1、您感到眼睛干燥…". Moving this call below another add would
        // shift its number and every later one.
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION1_ID, (mArrayEvaQuestion.size() + 1) + "、您感到眼睛干燥的严重程度如何？", 3, arrayQ1Answer));

        ArrayList<AnswerEntityV1> arrayQ1Answer1 = new ArrayList<>();
        arrayQ1Answer1.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION2_ID, (mArrayEvaQuestion.size() + 1) + "、您感到口腔内干燥的严重程度如何？", 3, arrayQ1Answer1));

        ArrayList<AnswerEntityV1> arrayQ1Answer2 = new ArrayList<>();
        arrayQ1Answer2.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION3_ID, (mArrayEvaQuestion.size() + 1) + "、您感到皮肤干燥的严重程度如何？", 3, arrayQ1Answer2));

        ArrayList<AnswerEntityV1> arrayQ1Answer3 = new ArrayList<>();
        arrayQ1Answer3.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION4_ID, (mArrayEvaQuestion.size() + 1) + "、您感到鼻腔内干燥的严重程度如何？", 3, arrayQ1Answer3));

        ArrayList<AnswerEntityV1> arrayQ1Answer4 = new ArrayList<>();
        arrayQ1Answer4.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION5_ID, (mArrayEvaQuestion.size() + 1) + "、您感到咽喉里干燥的严重程度如何？", 3, arrayQ1Answer4));

        ArrayList<AnswerEntityV1> arrayQ1Answer5 = new ArrayList<>();
        arrayQ1Answer5.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION6_ID, (mArrayEvaQuestion.size() + 1) + "、您感到阴道部干燥的严重程度如何？", 3, arrayQ1Answer5));

        ArrayList<AnswerEntityV1> arrayQ1Answer6 = new ArrayList<>();
        arrayQ1Answer6.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION7_ID, (mArrayEvaQuestion.size() + 1) + "、您感到疼痛不适的程度如何？", 3, arrayQ1Answer6));

        ArrayList<AnswerEntityV1> arrayQ1Answer7 = new ArrayList<>();
        arrayQ1Answer7.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION8_ID, (mArrayEvaQuestion.size() + 1) + "、您感到全身乏力、疲惫不适的程度如何？", 3, arrayQ1Answer7));

        ArrayList<AnswerEntityV1> arrayQ1Answer8 = new ArrayList<>();
        arrayQ1Answer8.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION9_ID, (mArrayEvaQuestion.size() + 1) + "、您感到精神状态不佳且不适的程度如何？", 3, arrayQ1Answer8));

        ArrayList<AnswerEntityV1> arrayQ1Answer9 = new ArrayList<>();
        arrayQ1Answer9.add(new AnswerEntityV1(1, "程度", 0, 10, 0, 0, null));
        // Nine questions are already in the list at this point, so this prompt is numbered 10.
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION10_ID, (mArrayEvaQuestion.size() + 1) + "、给您目前的病情严重情况打个总分，您打几分？", 3, arrayQ1Answer9));

        ArrayList<AnswerEntityV1> arrayAnswer22 = new ArrayList<>();
        // Unlike the earlier single answers, these four options pass an empty string rather than 0
        // as the sixth argument. They carry IDs 1 to 4 and keep 0 and 10 as the third and fourth
        // arguments.
        arrayAnswer22.add(new AnswerEntityV1(1, "干燥症状", 0, 10, 0, "", null));
        arrayAnswer22.add(new AnswerEntityV1(2, "身体疲劳", 0, 10, 0, "", null));
        arrayAnswer22.add(new AnswerEntityV1(3, "肢体疼痛", 0, 10, 0, "", null));
        arrayAnswer22.add(new AnswerEntityV1(4, "精神疲倦", 0, 10, 0, "", null));
        // Ten questions precede this one, so its computed prefix is 11、. It uses type 4 instead of
        // the 3 used by the ten scale questions above.
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION11_ID, (mArrayEvaQuestion.size() + 1) + "、您觉得您目前最需要改善的是：", 4, arrayAnswer22));

        ArrayList<AnswerEntityV1> arrayAnswer21 = new ArrayList<>();
        // These six dryness-site options pass 1 as the third argument, where every other answer
        // built in this method passes 0 there. Their fourth argument is 0 rather than 10.
        arrayAnswer21.add(new AnswerEntityV1(1, "眼睛", 1, 0, 0, 0, null));
        arrayAnswer21.add(new AnswerEntityV1(2, "口腔", 1, 0, 0, 0, null));
        arrayAnswer21.add(new AnswerEntityV1(3, "皮肤", 1, 0, 0, 0, null));
        arrayAnswer21.add(new AnswerEntityV1(4, "鼻腔内", 1, 0, 0, 0, null));
        arrayAnswer21.add(new AnswerEntityV1(5, "咽喉", 1, 0, 0, 0, null));
        arrayAnswer21.add(new AnswerEntityV1(6, "阴道", 1, 0, 0, 0, null));
        // This text is a fixed string with no size()+1 prefix, so the last question shows no
        // number even though it is the twelfth entry in the list.
        mArrayEvaQuestion.add(new QuestionEntityV1(QUE_ESSPRI_QUESTION12_ID, "干燥部位为：", 4, arrayAnswer21));

        // The returned list holds twelve questions in add order, from ID 586 first to 597 last.
        return mArrayEvaQuestion;
    }

    /**
     * 银屑病PASI评分量表
     */
    public static ArrayList<QuestionEntity> getEvaQuestionList() {
        // Question IDs here are literal numbers from 515 to 542 in steps of one, and they equal
        // the values of QUE_QUESTION_ID_PSA_PASI_01 to _28. The constants are not referenced, so
        // changing one of them does not carry over into this list. The numbers at the start of
        // each text are also typed in by hand, so inserting a question means renumbering all later
        // texts manually.
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();

        //1、性别
        ArrayList<LocalAnswerEntity> arrayAnswer01 = new ArrayList<>();
        // The choice options in this method number their answer IDs from 1 within each question.
        // Yes/no and other plain options pass 0 in the third to sixth arguments.
        arrayAnswer01.add(new LocalAnswerEntity(1, "男", 0, 0, 0, 0, null));
        arrayAnswer01.add(new LocalAnswerEntity(2, "女", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(515, "1. 请填写您的性别", 4, arrayAnswer01));

        //2、出生日期
        ArrayList<LocalAnswerEntity> arrayAnswer02 = new ArrayList<>();
        // The two date questions, 516 and 517, each hold one answer with an empty label, 0 and 10
        // as the third and fourth arguments and an empty string as the sixth. They are the only
        // questions in this file with type 11.
        arrayAnswer02.add(new LocalAnswerEntity(1, "", 0, 10, 0, "", null));
        arrayQuestionInfo.add(new QuestionEntity(516, "2. 请填写您的出生日期", 11, arrayAnswer02));

        //3、出现银屑病日期（请填写）
        ArrayList<LocalAnswerEntity> arrayAnswer03 = new ArrayList<>();
        arrayAnswer03.add(new LocalAnswerEntity(1, "", 0, 10, 0, "", null));
        arrayQuestionInfo.add(new QuestionEntity(517, "3. 请填写您出现银屑病大致日期", 11, arrayAnswer03));

        //4、头颈部是否有皮损
        ArrayList<LocalAnswerEntity> arrayAnswer04 = new ArrayList<>();
        arrayAnswer04.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayAnswer04.add(new LocalAnswerEntity(2, "否", 0, 0, 0, 0, null));
        // Question 518 opens the head-and-neck block from 518 to 523. The same six-question
        // sequence of yes/no, lesion types, redness, scaling, infiltration and area repeats for
        // the upper limbs (524 to 529), the trunk (530 to 535) and the lower limbs with buttocks
        // (536 to 541), each block starting six IDs after the one before.
        arrayQuestionInfo.add(new QuestionEntity(518, "4. 您的头颈部（包括：发部、面部、颈部）是否出现了皮损？", 4, arrayAnswer04));

        //5、请选择头颈部皮损类型（多选）
        ArrayList<LocalAnswerEntity> arrayAnswer05 = new ArrayList<>();
        arrayAnswer05.add(new LocalAnswerEntity(1, "斑块型", 0, 0, 0, 0, null));
        arrayAnswer05.add(new LocalAnswerEntity(2, "点滴型", 0, 0, 0, 0, null));
        arrayAnswer05.add(new LocalAnswerEntity(3, "(皱褶部)反向银屑病", 0, 0, 0, 0, null));
        arrayAnswer05.add(new LocalAnswerEntity(4, "掌跖脓疱病", 0, 0, 0, 0, null));
        arrayAnswer05.add(new LocalAnswerEntity(5, "红皮病型", 0, 0, 0, 0, null));
        // Type 7 is used only for the lesion-type questions and the special-sites question at the
        // end, whose texts say 多选. The sex, yes/no and severity questions use type 4.
        arrayQuestionInfo.add(new QuestionEntity(519, "5. 请选择头颈部皮损类型（多选，如不清楚可直接下一步）：", 7, arrayAnswer05));

        //6、头颈部，皮损红色指数
        ArrayList<LocalAnswerEntity> arrayAnswer06 = new ArrayList<>();
        arrayAnswer06.add(new LocalAnswerEntity(1, "皮损不红", 0, 0, 0, 0, null));
        // In the severity lists the third argument is one less than the answer ID and runs from 0
        // to 4. For example, 红色 has ID 3 and carries 2, and 极度发红，暗红色 has ID 5 and carries 4. The
        // scaling and infiltration lists, and their repeats in the other regions, use the same
        // layout.
        arrayAnswer06.add(new LocalAnswerEntity(2, "轻微发红", 1, 0, 0, 0, null));
        arrayAnswer06.add(new LocalAnswerEntity(3, "红色", 2, 0, 0, 0, null));
        arrayAnswer06.add(new LocalAnswerEntity(4, "非常红", 3, 0, 0, 0, null));
        arrayAnswer06.add(new LocalAnswerEntity(5, "极度发红，暗红色", 4, 0, 0, 0, null));
        // The redness prompt for this region, and its repeats at 526, 532 and 538, differ only in
        // the region named in the text. The five options match across the four regions.
        arrayQuestionInfo.add(new QuestionEntity(520, "6. 您的头颈部（包括：发部、面部、颈部）是否出现过红斑？如有，请选择对应的严重程度：", 4, arrayAnswer06));

        //7、头颈部，皮损鳞屑指数
        ArrayList<LocalAnswerEntity> arrayAnswer07 = new ArrayList<>();
        arrayAnswer07.add(new LocalAnswerEntity(1, "无鳞屑", 0, 0, 0, 0, null));
        arrayAnswer07.add(new LocalAnswerEntity(2, "细小鳞屑覆盖小部分皮损", 1, 0, 0, 0, null));
        arrayAnswer07.add(new LocalAnswerEntity(3, "细小和粗糙鳞屑覆盖大部分皮损", 2, 0, 0, 0, null));
        arrayAnswer07.add(new LocalAnswerEntity(4, "较粗糙鳞屑覆盖大部分皮损", 3, 0, 0, 0, null));
        arrayAnswer07.add(new LocalAnswerEntity(5, "粗糙鳞屑覆盖大部分或全部损害", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(521, "7. 您的头颈部（包括：发部、面部、颈部）是否出现过鳞屑？如有，请选择对应的严重程度：", 4, arrayAnswer07));

        //8、头颈部，皮损浸润指数
        ArrayList<LocalAnswerEntity> arrayAnswer08 = new ArrayList<>();
        arrayAnswer08.add(new LocalAnswerEntity(1, "无超出正常皮肤皮损", 0, 0, 0, 0, null));
        arrayAnswer08.add(new LocalAnswerEntity(2, "轻微高起，边缘可模糊", 1, 0, 0, 0, null));
        arrayAnswer08.add(new LocalAnswerEntity(3, "粗糙边缘，中等度边缘隆起", 2, 0, 0, 0, null));
        arrayAnswer08.add(new LocalAnswerEntity(4, "坚硬或锐利边缘的损害", 3, 0, 0, 0, null));
        arrayAnswer08.add(new LocalAnswerEntity(5, "非常坚硬，明显高度隆起的边界", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(522, "8. 您的头颈部（包括：发部、面部、颈部）是否出现过浸润？如有，请选择对应的严重程度：", 4, arrayAnswer08));

        //9、头颈部皮损面积
        ArrayList<LocalAnswerEntity> arrayAnswer09 = new ArrayList<>();
        // Area questions take a single answer labelled 个 and use type 3. Only the fourth argument
        // differs by region: 10 here, 20 for the upper limbs, 30 for the trunk and 40 for the
        // lower limbs and buttocks.
        arrayAnswer09.add(new LocalAnswerEntity(1, "个", 0, 10, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(523, "9. 您的头颈部（包括：发部、面部、颈部）出现皮损大致占几个手印？", 3, arrayAnswer09));

        //10、是否出现上肢皮损
        ArrayList<LocalAnswerEntity> arrayAnswer10 = new ArrayList<>();
        arrayAnswer10.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayAnswer10.add(new LocalAnswerEntity(2, "否", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(524, "10. 您的双上肢（包括：双手、双前臂、双上臂）是否出现了皮损？", 4, arrayAnswer10));

        //11、上肢皮损类型（多选）
        ArrayList<LocalAnswerEntity> arrayAnswer11 = new ArrayList<>();
        arrayAnswer11.add(new LocalAnswerEntity(1, "斑块型", 0, 0, 0, 0, null));
        arrayAnswer11.add(new LocalAnswerEntity(2, "点滴型", 0, 0, 0, 0, null));
        arrayAnswer11.add(new LocalAnswerEntity(3, "(皱褶部)反向银屑病", 0, 0, 0, 0, null));
        arrayAnswer11.add(new LocalAnswerEntity(4, "掌跖脓疱病", 0, 0, 0, 0, null));
        arrayAnswer11.add(new LocalAnswerEntity(5, "红皮病型", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(525, "11. 请选择双上肢皮损类型（多选，如不清楚可直接下一步）：", 7, arrayAnswer11));

        //12、上肢，皮损红色指数
        ArrayList<LocalAnswerEntity> arrayAnswer12 = new ArrayList<>();
        arrayAnswer12.add(new LocalAnswerEntity(1, "皮损不红", 0, 0, 0, 0, null));
        arrayAnswer12.add(new LocalAnswerEntity(2, "轻微发红", 1, 0, 0, 0, null));
        arrayAnswer12.add(new LocalAnswerEntity(3, "红色", 2, 0, 0, 0, null));
        arrayAnswer12.add(new LocalAnswerEntity(4, "非常红", 3, 0, 0, 0, null));
        arrayAnswer12.add(new LocalAnswerEntity(5, "极度发红，暗红色", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(526, "12. 您的双上肢（包括：双手、双前臂、双上臂）是否出现过红斑？如有，请选择对应的严重程度：", 4, arrayAnswer12));

        //13、上肢，皮损鳞屑指数
        ArrayList<LocalAnswerEntity> arrayAnswer13 = new ArrayList<>();
        arrayAnswer13.add(new LocalAnswerEntity(1, "无鳞屑", 0, 0, 0, 0, null));
        arrayAnswer13.add(new LocalAnswerEntity(2, "细小鳞屑覆盖小部分皮损", 1, 0, 0, 0, null));
        arrayAnswer13.add(new LocalAnswerEntity(3, "细小和粗糙鳞屑覆盖大部分皮损", 2, 0, 0, 0, null));
        arrayAnswer13.add(new LocalAnswerEntity(4, "较粗糙鳞屑覆盖大部分皮损", 3, 0, 0, 0, null));
        arrayAnswer13.add(new LocalAnswerEntity(5, "粗糙鳞屑覆盖大部分或全部损害", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(527, "13. 您的双上肢（包括：双手、双前臂、双上臂）是否出现过鳞屑？如有，请选择对应的严重程度：", 4, arrayAnswer13));

        //14、上肢，皮损浸润指数
        ArrayList<LocalAnswerEntity> arrayAnswer14 = new ArrayList<>();
        arrayAnswer14.add(new LocalAnswerEntity(1, "无超出正常皮肤皮损", 0, 0, 0, 0, null));
        arrayAnswer14.add(new LocalAnswerEntity(2, "轻微高起，边缘可模糊", 1, 0, 0, 0, null));
        arrayAnswer14.add(new LocalAnswerEntity(3, "粗糙边缘，中等度边缘隆起", 2, 0, 0, 0, null));
        arrayAnswer14.add(new LocalAnswerEntity(4, "坚硬或锐利边缘的损害", 3, 0, 0, 0, null));
        arrayAnswer14.add(new LocalAnswerEntity(5, "非常坚硬，明显高度隆起的边界", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(528, "14. 您的双上肢（包括：双手、双前臂、双上臂）是否出现过浸润？如有，请选择对应的严重程度：", 4, arrayAnswer14));

        //15、上肢皮损面积
        ArrayList<LocalAnswerEntity> arrayAnswer15 = new ArrayList<>();
        // The upper-limb area answer passes 20 as the fourth argument, against 10 for head and
        // neck.
        arrayAnswer15.add(new LocalAnswerEntity(1, "个", 0, 20, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(529, "15. 您的双上肢（包括：双手、双前臂、双上臂）出现皮损大致占几个手印？", 3, arrayAnswer15));

        //16、是否出现躯干皮损
        ArrayList<LocalAnswerEntity> arrayAnswer16 = new ArrayList<>();
        arrayAnswer16.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayAnswer16.add(new LocalAnswerEntity(2, "否", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(530, "16. 您的躯体（包括：腹侧、背侧、会阴）是否出现了皮损？", 4, arrayAnswer16));

        //17、躯干皮损类型（多选）
        ArrayList<LocalAnswerEntity> arrayAnswer17 = new ArrayList<>();
        arrayAnswer17.add(new LocalAnswerEntity(1, "斑块型", 0, 0, 0, 0, null));
        arrayAnswer17.add(new LocalAnswerEntity(2, "点滴型", 0, 0, 0, 0, null));
        arrayAnswer17.add(new LocalAnswerEntity(3, "(皱褶部)反向银屑病", 0, 0, 0, 0, null));
        arrayAnswer17.add(new LocalAnswerEntity(4, "掌跖脓疱病", 0, 0, 0, 0, null));
        arrayAnswer17.add(new LocalAnswerEntity(5, "红皮病型", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(531, "17. 请选择躯体皮损类型（多选，如不清楚可直接下一步）：", 7, arrayAnswer17));

        //18、躯干，皮损红色指数
        ArrayList<LocalAnswerEntity> arrayAnswer18 = new ArrayList<>();
        arrayAnswer18.add(new LocalAnswerEntity(1, "皮损不红", 0, 0, 0, 0, null));
        arrayAnswer18.add(new LocalAnswerEntity(2, "轻微发红", 1, 0, 0, 0, null));
        arrayAnswer18.add(new LocalAnswerEntity(3, "红色", 2, 0, 0, 0, null));
        arrayAnswer18.add(new LocalAnswerEntity(4, "非常红", 3, 0, 0, 0, null));
        arrayAnswer18.add(new LocalAnswerEntity(5, "极度发红，暗红色", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(532, "18. 您的躯体（包括：腹侧、背侧、会阴）是否出现过红斑？如有，请选择对应的严重程度：", 4, arrayAnswer18));

        //19、躯干，皮损鳞屑指数
        ArrayList<LocalAnswerEntity> arrayAnswer19 = new ArrayList<>();
        arrayAnswer19.add(new LocalAnswerEntity(1, "无鳞屑", 0, 0, 0, 0, null));
        arrayAnswer19.add(new LocalAnswerEntity(2, "细小鳞屑覆盖小部分皮损", 1, 0, 0, 0, null));
        arrayAnswer19.add(new LocalAnswerEntity(3, "细小和粗糙鳞屑覆盖大部分皮损", 2, 0, 0, 0, null));
        arrayAnswer19.add(new LocalAnswerEntity(4, "较粗糙鳞屑覆盖大部分皮损", 3, 0, 0, 0, null));
        arrayAnswer19.add(new LocalAnswerEntity(5, "粗糙鳞屑覆盖大部分或全部损害", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(533, "19. 您的躯体（包括：腹侧、背侧、会阴）是否出现过鳞屑？如有，请选择对应的严重程度：", 4, arrayAnswer19));

        //20、躯干，皮损浸润指数
        ArrayList<LocalAnswerEntity> arrayAnswer20 = new ArrayList<>();
        arrayAnswer20.add(new LocalAnswerEntity(1, "无超出正常皮肤皮损", 0, 0, 0, 0, null));
        arrayAnswer20.add(new LocalAnswerEntity(2, "轻微高起，边缘可模糊", 1, 0, 0, 0, null));
        arrayAnswer20.add(new LocalAnswerEntity(3, "粗糙边缘，中等度边缘隆起", 2, 0, 0, 0, null));
        arrayAnswer20.add(new LocalAnswerEntity(4, "坚硬或锐利边缘的损害", 3, 0, 0, 0, null));
        arrayAnswer20.add(new LocalAnswerEntity(5, "非常坚硬，明显高度隆起的边界", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(534, "20. 您的躯体（包括：腹侧、背侧、会阴）是否出现过浸润？如有，请选择对应的严重程度：", 4, arrayAnswer20));

        //21、躯干皮损面积
        ArrayList<LocalAnswerEntity> arrayAnswer21 = new ArrayList<>();
        // The trunk area answer passes 30 as the fourth argument, one step of ten above the upper
        // limbs.
        arrayAnswer21.add(new LocalAnswerEntity(1, "个", 0, 30, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(535, "21. 您的躯体（包括：腹侧、背侧、会阴）出现皮损大致占几个手印？", 3, arrayAnswer21));

        //22、是否出现下肢皮损
        ArrayList<LocalAnswerEntity> arrayAnswer22 = new ArrayList<>();
        arrayAnswer22.add(new LocalAnswerEntity(1, "是", 0, 0, 0, 0, null));
        arrayAnswer22.add(new LocalAnswerEntity(2, "否", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(536, "22. 您的下肢和臀部（包括：双臀、双大腿、双小腿、双足）是否出现了皮损？", 4, arrayAnswer22));

        //23、下肢和臀部皮损类型（多选）
        ArrayList<LocalAnswerEntity> arrayAnswer23 = new ArrayList<>();
        arrayAnswer23.add(new LocalAnswerEntity(1, "斑块型", 0, 0, 0, 0, null));
        arrayAnswer23.add(new LocalAnswerEntity(2, "点滴型", 0, 0, 0, 0, null));
        arrayAnswer23.add(new LocalAnswerEntity(3, "(皱褶部)反向银屑病", 0, 0, 0, 0, null));
        arrayAnswer23.add(new LocalAnswerEntity(4, "掌跖脓疱病", 0, 0, 0, 0, null));
        arrayAnswer23.add(new LocalAnswerEntity(5, "红皮病型", 0, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(537, "23. 请选择下肢和臀部皮损类型（多选，如不清楚可直接下一步）：", 7, arrayAnswer23));

        //24、下肢和臀部，皮损红色指数
        ArrayList<LocalAnswerEntity> arrayAnswer24 = new ArrayList<>();
        arrayAnswer24.add(new LocalAnswerEntity(1, "皮损不红", 0, 0, 0, 0, null));
        arrayAnswer24.add(new LocalAnswerEntity(2, "轻微发红", 1, 0, 0, 0, null));
        arrayAnswer24.add(new LocalAnswerEntity(3, "红色", 2, 0, 0, 0, null));
        arrayAnswer24.add(new LocalAnswerEntity(4, "非常红", 3, 0, 0, 0, null));
        arrayAnswer24.add(new LocalAnswerEntity(5, "极度发红，暗红色", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(538, "24. 您的下肢和臀部（包括：双臀、双大腿、双小腿、双足）是否出现过红斑？如有，请选择对应的严重程度：", 4, arrayAnswer24));

        //25、下肢和臀部，皮损鳞屑指数
        ArrayList<LocalAnswerEntity> arrayAnswer25 = new ArrayList<>();
        arrayAnswer25.add(new LocalAnswerEntity(1, "无鳞屑", 0, 0, 0, 0, null));
        arrayAnswer25.add(new LocalAnswerEntity(2, "细小鳞屑覆盖小部分皮损", 1, 0, 0, 0, null));
        arrayAnswer25.add(new LocalAnswerEntity(3, "细小和粗糙鳞屑覆盖大部分皮损", 2, 0, 0, 0, null));
        arrayAnswer25.add(new LocalAnswerEntity(4, "较粗糙鳞屑覆盖大部分皮损", 3, 0, 0, 0, null));
        arrayAnswer25.add(new LocalAnswerEntity(5, "粗糙鳞屑覆盖大部分或全部损害", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(539, "25. 您的下肢和臀部（包括：双臀、双大腿、双小腿、双足）是否出现过鳞屑？如有，请选择对应的严重程度：", 4, arrayAnswer25));

        //26、下肢和臀部，皮损浸润指数
        ArrayList<LocalAnswerEntity> arrayAnswer26 = new ArrayList<>();
        arrayAnswer26.add(new LocalAnswerEntity(1, "无超出正常皮肤皮损", 0, 0, 0, 0, null));
        arrayAnswer26.add(new LocalAnswerEntity(2, "轻微高起，边缘可模糊", 1, 0, 0, 0, null));
        arrayAnswer26.add(new LocalAnswerEntity(3, "粗糙边缘，中等度边缘隆起", 2, 0, 0, 0, null));
        arrayAnswer26.add(new LocalAnswerEntity(4, "坚硬或锐利边缘的损害", 3, 0, 0, 0, null));
        arrayAnswer26.add(new LocalAnswerEntity(5, "非常坚硬，明显高度隆起的边界", 4, 0, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(540, "26. 您的下肢和臀部（包括：双臀、双大腿、双小腿、双足）是否出现过浸润？如有，请选择对应的严重程度：", 4, arrayAnswer26));

        //27、下肢和臀部皮损面积
        ArrayList<LocalAnswerEntity> arrayAnswer27 = new ArrayList<>();
        // The lower-limb and buttocks area answer passes 40, the largest of the four area values.
        arrayAnswer27.add(new LocalAnswerEntity(1, "个", 0, 40, 0, 0, null));
        arrayQuestionInfo.add(new QuestionEntity(541, "27. 您的下肢和臀部（包括：双臀、双大腿、双小腿、双足）出现皮损大致占几个手印？", 3, arrayAnswer27));

        //28、特殊部位皮损
        ArrayList<LocalAnswerEntity> arrayAnswer28 = new ArrayList<>();
        // Nine special-site options with answer IDs 1 to 9, all passing 0 in the numeric arguments
        // and null as the last one.
        arrayAnswer28.add(new LocalAnswerEntity(1, "头皮", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(2, "面部", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(3, "足底", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(4, "脐", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(5, "耳道", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(6, "舌", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(7, "粘膜", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(8, "臀沟", 0, 0, 0, 0, null));
        arrayAnswer28.add(new LocalAnswerEntity(9, "生殖器", 0, 0, 0, 0, null));
        // ID 542 is the last of the consecutive literal IDs and equals
        // QUE_QUESTION_ID_PSA_PASI_28. This multi-select question is numbered 28 in its text.
        arrayQuestionInfo.add(new QuestionEntity(542, "28. 您是否存在以下特殊部位出现皮损？（多选）", 7, arrayAnswer28));

        // Returns twenty-eight questions in add order, IDs 515 through 542, as a fresh ArrayList
        // on every call.
        return arrayQuestionInfo;
    }
}
