/*
 * Builds a fixed questionnaire as a list of QuestionEntity objects. Each question has an int id
 * constant, Chinese prompt text, an int type code and its own list of LocalAnswerEntity options.
 * getEvaSleQuestion is the only method. It creates every question and option anew on each call,
 * adds them in a set order and returns the list. The class keeps no state besides the public id
 * constants, which callers can use to match stored answers back to their questions.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * All members are static, so the class is used without an instance.
 */
public class EvaSleUtil {

        /**
         * The ids run from 90 to 115 in step with question numbers 1 to 26, so
         * QUE_SLE_QUESTIONn_ID equals 89 + n; for example, question 14 is 89 + 14 = 103.
         */
        public static final int QUE_SLE_QUESTION1_ID = 90;
        public static final int QUE_SLE_QUESTION2_ID = 91;
        public static final int QUE_SLE_QUESTION3_ID = 92;
        public static final int QUE_SLE_QUESTION4_ID = 93;
        public static final int QUE_SLE_QUESTION5_ID = 94;
        public static final int QUE_SLE_QUESTION6_ID = 95;
        public static final int QUE_SLE_QUESTION7_ID = 96;
        public static final int QUE_SLE_QUESTION8_ID = 97;
        public static final int QUE_SLE_QUESTION9_ID = 98;
         public static final int QUE_SLE_QUESTION10_ID = 99;
         public static final int QUE_SLE_QUESTION11_ID = 100;
         public static final int QUE_SLE_QUESTION12_ID = 101;
         public static final int QUE_SLE_QUESTION13_ID = 102;
         public static final int QUE_SLE_QUESTION14_ID = 103;
         /**
          * This second id for question 14 lies outside that run, at 271. Its entry is added right
          * after question 14's numeric entry, so the list holds 27 questions although only 26
          * question numbers exist.
          */
         public static final int QUE_SLE_QUESTION14_ID2 = 271;
          public static final int QUE_SLE_QUESTION15_ID = 104;
         public static final int QUE_SLE_QUESTION16_ID = 105;
         public static final int QUE_SLE_QUESTION17_ID = 106;
        public static final int QUE_SLE_QUESTION18_ID = 107;
        public static final int QUE_SLE_QUESTION19_ID = 108;
      public static final int QUE_SLE_QUESTION20_ID = 109;
        public static final int QUE_SLE_QUESTION21_ID = 110;
        public static final int QUE_SLE_QUESTION22_ID = 111;
          public static final int QUE_SLE_QUESTION23_ID = 112;
        public static final int QUE_SLE_QUESTION24_ID = 113;
        public static final int QUE_SLE_QUESTION25_ID = 114;
        public static final int QUE_SLE_QUESTION26_ID = 115;
  /**
   * Takes no input and cannot return an empty list; the contents are fixed by the code below.
   */
  public static ArrayList<QuestionEntity> getEvaSleQuestion(){
        // Questions are appended in ascending question number, with the 271 entry inserted between
        // ids 103 and 104. As a result, list index equals id minus 90 only up to index 13; id 104
        // sits at index 15, not 14.
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<QuestionEntity>();

        // The variable is reassigned to a new ArrayList before every block, so no two questions
        // are handed the same list object and options added for one question never end up in
        // another.
        ArrayList<LocalAnswerEntity> array = new ArrayList<LocalAnswerEntity>();
        // Constructor arguments in order: option id, label text, a per-option double, the int max
        // and int min used by the unit questions, a second double that is 0.0 throughout, and
        // null.
        array.add(new LocalAnswerEntity(1, "口吐白沫、抽搐", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "羊角风/羊癫风", 8.0, 0, 0, 0.0, null));
        // Every option list coded 6 ends in an id-0 "none of the above" entry with 0.0. In this
        // block every other option carries 8.0, as do the options of questions 2 to 8.
        array.add(new LocalAnswerEntity(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        // Type code 6 appears on exactly those questions whose last option has id 0. Two- and
        // three-option questions without an id-0 entry use 4, and single-entry unit questions use
        // 5.
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION1_ID, "您近期是否出现过以下癫痫样发作的情况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "幻觉", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "思维不连贯、不合理", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(3, "紧张", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(4, "感觉障碍", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(5, "注意力障碍", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION2_ID, "您近期是否出现过以下精神症状？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "语言不清", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "嗜睡或睡眠倒错", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(3, "运动失调", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(4, "多动或运动减少", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(5, "定向力障碍", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(6, "记忆力障碍", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION3_ID, "您近期是否出现过以下器质性脑病的情况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "视网膜絮状渗出", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "视网膜出血", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(3, "视神经炎", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION4_ID, "您近期是否出现视觉障碍？经过医生检查，发现以下情况：", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "视觉", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "触觉", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(3, "听觉", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(4, "味觉", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(5, "嗅觉", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(6, "四肢和躯体运动障碍", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION5_ID, "您最近是否新发生以下感觉或运动障碍？（颅神经病变）", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        // Unlike the blocks coded 6, the negative option here has id 2 rather than 0, and the
        // question uses type 4.
        array.add(new LocalAnswerEntity(1, "严重持续性头痛，如偏头痛，镇痛药无法缓解", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION6_ID, "您最近是否出现过以下狼疮性头痛的情况？", 4, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "脑血栓", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "脑出血", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION7_ID, "您最近是否新发生以下脑血管意外的情况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "皮肤或粘膜溃疡", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "肢端坏疽", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(3, "痛性指端结节", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(4, "指甲周围的梗塞", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(5, "片状出血", 8.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION8_ID, "您最近是否出现过以下血管炎表现？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        // From this question through the qualitative result of question 14 and question 15,
        // positive options carry 4.0 instead of 8.0, while negative options stay at 0.0.
        array.add(new LocalAnswerEntity(1, "是", 4.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION9_ID, "您是否有两个以上的关节出现压痛、肿胀或积液？", 4, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "上臂及大腿肌肉疼痛或无力，伴有相关实验室检查异常，如CPK升高", 4.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "肌电图改变或活检证实出现肌炎", 4.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION10_ID, "您最近是否出现过以下肌炎情况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        // Both answers carry 0.0, so unlike the other yes/no questions the choice makes no
        // difference in the third argument.
        array.add(new LocalAnswerEntity(1, "是", 0.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION11_ID, "您最近是否做过尿常规或24小时尿蛋白检查？", 4, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "是", 4.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "否", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION12_ID, "您的尿常规检查中是否提示存在管型？", 4, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "阳性或高于正常，且排除结石、感染等因素", 4.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "阴性或正常", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION13_ID, "您检查尿常规中红细胞（RBC）的结果", 4, array));

        // numeric input: answer carries the unit and the allowed max/min range
        array = new ArrayList<LocalAnswerEntity>();
        // The range here is 0 to 1000000 with 0.0 in the third argument; questions 21, 22, 25 and
        // 26 reuse this same single-entry shape with their own unit labels.
        array.add(new LocalAnswerEntity(1, "mg/24h", 0.0, 1000000, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION14_ID, "您检查的24h尿蛋白定量结果", 5, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "阳性", 4.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "阴性", 0.0, 0, 0, 0.0, null));
        // The qualitative result for question 14 uses the separate id 271 and a two-option form
        // coded 4, so it is stored apart from the numeric entry for id 103.
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION14_ID2, "您检查的24h尿蛋白定性结果", 4, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "阳性或高于正常，且排除结石、感染等因素", 4.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "阴性或正常", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION15_ID, "您检查尿常规中白细胞（WBC）的结果", 4, array));

        array = new ArrayList<LocalAnswerEntity>();
        // From question 16 through question 23, positive options carry 2.0.
        array.add(new LocalAnswerEntity(1, "斑秃", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "弥散性脱发", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "没有出现", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION16_ID, "您最近是否新出现脱发现象，表现为：", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "面部红斑（如蝴蝶型）", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "皮肤盘状红斑", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION17_ID, "您最近是否出现过以下皮疹状况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "新发或复发的口腔溃疡", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "新发或复发的鼻粘膜溃疡", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION18_ID, "您最近是否出现过以下粘膜溃疡情况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "胸痛，医生听诊有胸膜摩擦音", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "影像学检查发现“胸膜增厚”或“胸腔积液”", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION19_ID, "您最近是否有以下胸膜炎状况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "心前区疼痛（左上胸部）", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "医生听诊发现心包摩擦音", 2.0, 0, 0, 0.0, null));
        // This is the only 2.0 block with three positive options before its id-0 entry.
        array.add(new LocalAnswerEntity(3, "心电图或超声检查证实存在心包积液", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(0, "没有", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION20_ID, "您最近是否出现以下心包炎状况？", 6, array));

        array = new ArrayList<LocalAnswerEntity>();
        // A single option with id 1 holds only the unit label; the value itself is entered by the
        // user within the 0 to 1000000 range.
        array.add(new LocalAnswerEntity(1, "g/L", 0.0, 1000000, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION21_ID, "您检查补体C3的结果", 5, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "g/L", 0.0, 1000000, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION22_ID, "您检查补体C4的结果", 5, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "阳性或高于正常", 2.0, 0, 0, 0.0, null));
        array.add(new LocalAnswerEntity(2, "阴性或正常", 0.0, 0, 0, 0.0, null));
        // This third option also carries 0.0 but has its own id, so a caller can tell "not
        // checked" from a negative result by id 3 versus id 2.
        array.add(new LocalAnswerEntity(3, "未检查", 0.0, 0, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION23_ID, "您检查dsDNA抗体的结果", 4, array));

        array = new ArrayList<LocalAnswerEntity>();
        // This is the only unit entry with a narrower range: following the max-then-min order
        // noted above, accepted values lie between 35 and 43.
        array.add(new LocalAnswerEntity(1, "℃", 0.0, 43, 35, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION24_ID, "您现在的体温是多少度？", 5, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "×10^9/L", 0.0, 1000000, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION25_ID, "您检查的血小板（PLT）结果", 5, array));

        array = new ArrayList<LocalAnswerEntity>();
        array.add(new LocalAnswerEntity(1, "×10^9/L", 0.0, 1000000, 0, 0.0, null));
        arrayQuestionInfo.add(new QuestionEntity(QUE_SLE_QUESTION26_ID, "您检查的白细胞（WBC）结果", 5, array));
        // The result holds 27 questions. Because each call builds new lists and entities, changes
        // a caller makes to one result do not affect later calls.
        return arrayQuestionInfo;
    }
}
