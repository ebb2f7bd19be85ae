/*
 * Turns one evaluation result entity into display data by matching its answer entries against
 * local question catalogues from the other Eva*Util classes. Rows, parsed numbers, scores and
 * result texts are written back into the same entity. Four small builders each fill
 * evaluatePsaDataList from one catalogue and one answer list. getEvaluateReport routes every
 * answer by module type, then copies scores and result texts, then marks joints that are both
 * tender and swollen, and finally applies full_result. Joint ids go to setBodyPoint, which appends
 * markers to three body-view lists, and numeric SLE rows get red flags from
 * setNumFillQuestionColor.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateDataEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.EvaluateViewEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntityV1;
import com.yyl.videolist.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state. Every method is static and works only on the entity passed in and on question
 * lists fetched from the other Eva*Util classes. The builders append to the entity's lists and
 * never clear them, so running a builder twice on one entity adds every row again. The one
 * exception is the seeded HAQ list, which is only seeded when it is empty.
 */
public class EvaReportUtil {

    /**
     * Builds one display row per catalogue question, in catalogue order, so the row count always
     * equals the catalogue size. For each question the whole newanswerlist is scanned. If several
     * answers share a question id, each match overwrites the row's answer and the last one wins. A
     * question with no matching answer still gets a row, and its answer keeps EvaluateDataEntity's
     * default. Rows go into evaluatePsaDataList, the same list that getPasReport, getAsReport and
     * getPasPasiReport fill.
     */
    public static EvaluateResultEntity getPssReport(EvaluateResultEntity userEvaluateReportInfo) {

        List<QuestionEntityV1> assQuestion = EvaPsaPasiUtil.getPssQuestion(); //面板中问题全部集合

        for (QuestionEntityV1 questionInfo : assQuestion) {

            EvaluateDataEntity evaluateDataEntity = new EvaluateDataEntity();
            evaluateDataEntity.question = questionInfo.item_content;

            // This builder reads newanswerlist, while getPasReport and getPasPasiReport read
            // answerlist. An answer whose question id matches no catalogue item is never looked
            // at.
            for (AnswerEntity answerInfo : userEvaluateReportInfo.newanswerlist) { //答案集合里取出 questionid型的值

                if (questionInfo.item_id == answerInfo.getQuestion_id()) {

                    // Only item_type 11, 4, 3 and 7 are decoded. Any other type leaves the row's
                    // answer at its default, but the row is still added below.
                    switch (questionInfo.item_type) {
                        // Type 11 shows the raw answer text unchanged. An empty answer is replaced
                        // by the placeholder "没有填写".
                        case 11:
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                evaluateDataEntity.answer = answerInfo.getAnswer();
                            }
                            break;
                        case 4:
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                // Type 4 stores a single 1-based choice position. For example, "2"
                                // selects answer_list.get(1) and shows its item_name. A
                                // non-numeric answer, "0", or a position past the list size throws
                                // here. No try surrounds this case, so the exception leaves the
                                // method and the row is never added.
                                int postion = Integer.parseInt(answerInfo.getAnswer());
                                evaluateDataEntity.answer = questionInfo.answer_list.get(postion - 1).item_name;//从答案标签集合中取出名字
                            }
                            break;
                        // Type 3 shows the raw text with no unit suffix. getPasReport appends the
                        // first answer_list name in this case instead.
                        case 3:
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                evaluateDataEntity.answer = answerInfo.getAnswer();//其他评估 取的是答案对象的 Answer字段
                            }
                            break;
                        case 7:
                            // The try only wraps the multi-choice case. A bad position stops the
                            // join where it is, the row keeps the names joined so far (or its
                            // default if the first piece failed), and the row is still added after
                            // the loop.
                            try {
                                if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                    evaluateDataEntity.answer = "没有填写";
                                } else {
                                    // Positions are comma-separated and 1-based, and names are
                                    // joined with ";". For example, "1,3" on a list of names A, B,
                                    // C gives "A;C". The order follows the answer string, and
                                    // duplicates repeat, so "2,2" gives "B;B".
                                    String[] strings = answerInfo.getAnswer().split(",");
                                    for (int i = 0; i < strings.length; i++) {
                                        int pos = Integer.parseInt(strings[i]);
                                        if (i == 0) {
                                            evaluateDataEntity.answer = questionInfo.answer_list.get(pos - 1).item_name;
                                        } else {
                                            evaluateDataEntity.answer = evaluateDataEntity.answer + ";" + questionInfo.answer_list.get(pos - 1).item_name;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            break;
                    }
                }
            }
            // This runs once per catalogue question whether or not an answer matched. That keeps
            // the report's row list aligned with the question panel.
            userEvaluateReportInfo.evaluatePsaDataList.add(evaluateDataEntity);
        }
        return userEvaluateReportInfo;
    }

    /**
     * Same shape as getPssReport: one row per catalogue question, in order, last matching answer
     * wins. The catalogue comes from getEvaQuestionList and the answers from answerlist. Two
     * decoding rules differ. Type 3 adds the first answer_list name as a suffix. An empty type 7
     * answer shows "" rather than the placeholder.
     */
    public static EvaluateResultEntity getPasReport(EvaluateResultEntity userEvaluateReportInfo) {
        ArrayList<QuestionEntity> assQuestion = EvaPsaPasiUtil.getEvaQuestionList(); //面板中问题全部集合
        for (QuestionEntity questionInfo : assQuestion) {
            EvaluateDataEntity evaluateDataEntity = new EvaluateDataEntity();
            evaluateDataEntity.question = questionInfo.item_content;
            for (AnswerEntity answerInfo : userEvaluateReportInfo.answerlist) { //答案集合里取出 questionid型的值
                if (questionInfo.item_id == answerInfo.getQuestion_id()) {
                    switch (questionInfo.item_type) {
                        case 11:
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                evaluateDataEntity.answer = answerInfo.getAnswer();
                            }
                            break;
                        case 4:
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                // The answer is a 1-based position into answer_list. For example,
                                // "1" shows answer_list.get(0).item_name. Parse and index failures
                                // are not caught in this case.
                                int postion = Integer.parseInt(answerInfo.getAnswer());
                                evaluateDataEntity.answer = questionInfo.answer_list.get(postion - 1).item_name;//从答案标签集合中取出名字
                            }
                            break;
                        case 3:
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                // The raw value is followed directly by the first answer_list
                                // entry's name, with no separator. For example, answer "12" and
                                // first name "X" give "12X". An empty answer_list throws here.
                                evaluateDataEntity.answer = answerInfo.getAnswer() + questionInfo.answer_list.get(0).item_name;
                            }
                            break;
                        case 7:
                            // An empty multi-choice answer leaves a blank string here, unlike the
                            // "没有填写" placeholder used by the other types in this method.
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "";
                            } else {
                                try {
                                    if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                        evaluateDataEntity.answer = "没有填写";
                                    } else {
                                        // Same join as in getPssReport: 1-based positions
                                        // separated by ",", names joined with ";". A failure
                                        // part-way keeps the partial text.
                                        String[] strings = answerInfo.getAnswer().split(",");
                                        for (int i = 0; i < strings.length; i++) {
                                            int pos = Integer.parseInt(strings[i]);
                                            if (i == 0) {
                                                evaluateDataEntity.answer = questionInfo.answer_list.get(pos - 1).item_name;
                                            } else {
                                                evaluateDataEntity.answer = evaluateDataEntity.answer + ";" + questionInfo.answer_list.get(pos - 1).item_name;
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                            break;
                    }
                }
            }
            // Rows land in evaluatePsaDataList, shared with the other three builders. Calling two
            // builders on one entity interleaves their rows in call order.
            userEvaluateReportInfo.evaluatePsaDataList.add(evaluateDataEntity);
        }
        return userEvaluateReportInfo;
    }

    /**
     * Unlike getPssReport, the outer loop runs over the answers, so rows follow answer order and
     * only answered questions appear. Only item_type 4 and 3 make a row; any other matching type
     * adds nothing. An answer that matches two catalogue items yields two rows. Duplicate answers
     * for one question yield duplicate rows rather than overwriting.
     */
    public static EvaluateResultEntity getAsReport(EvaluateResultEntity userEvaluateReportInfo) {
        // This builder takes its catalogue from EvaHaqUtil rather than EvaPsaPasiUtil, and reads
        // newanswerlist.
        ArrayList<QuestionEntityV1> assQuestion = EvaHaqUtil.getASQuestionList(); //面板中问题全部集合
        for (AnswerEntity answerInfo : userEvaluateReportInfo.newanswerlist) { //答案集合里取出 questionid型的值
            for (QuestionEntityV1 questionInfo : assQuestion) {
                if (questionInfo.item_id == answerInfo.getQuestion_id()) {
                    EvaluateDataEntity evaluateDataEntity;
                    switch (questionInfo.item_type) {
                        case 4:
                            evaluateDataEntity = new EvaluateDataEntity();
                            evaluateDataEntity.question = questionInfo.item_content;
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                // The answer is a 1-based position. For example, "3" shows
                                // answer_list.get(2).item_name. A non-numeric value or an
                                // out-of-range position throws and is not caught.
                                int postion = Integer.parseInt(answerInfo.getAnswer());
                                evaluateDataEntity.answer = questionInfo.answer_list.get(postion - 1).item_name;//从答案标签集合中取出名字
                            }
                            // Each case adds its own row, so a question of an unhandled type
                            // contributes nothing to the list.
                            userEvaluateReportInfo.evaluatePsaDataList.add(evaluateDataEntity);
                            break;
                        case 3:
                            evaluateDataEntity = new EvaluateDataEntity();
                            evaluateDataEntity.question = questionInfo.item_content;
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                evaluateDataEntity.answer = answerInfo.getAnswer();//其他评估 取的是答案对象的 Answer字段
                            }
                            userEvaluateReportInfo.evaluatePsaDataList.add(evaluateDataEntity);
                            break;
                    }
                }
            }
        }
        return userEvaluateReportInfo;
    }

    /**
     * Works like getAsReport: answers outer, catalogue inner, one row per matched answer of type
     * 4, 3 or 7. The answers come from answerlist and the catalogue from getPasPasiQuestionList.
     * Type 3 adds the first answer_list name as a suffix, as getPasReport does.
     */
    public static EvaluateResultEntity getPasPasiReport(EvaluateResultEntity userEvaluateReportInfo) {
        ArrayList<QuestionEntityV1> assQuestion = EvaHaqUtil.getPasPasiQuestionList(); //面板中问题全部集合
        for (AnswerEntity answerInfo : userEvaluateReportInfo.answerlist) { //答案集合里取出 questionid型的值
            for (QuestionEntityV1 questionInfo : assQuestion) {
                if (questionInfo.item_id == answerInfo.getQuestion_id()) {
                    EvaluateDataEntity evaluateDataEntity;
                    switch (questionInfo.item_type) {
                        case 4:
                            evaluateDataEntity = new EvaluateDataEntity();
                            evaluateDataEntity.question = questionInfo.item_content;
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                int postion = Integer.parseInt(answerInfo.getAnswer());
                                evaluateDataEntity.answer = questionInfo.answer_list.get(postion - 1).item_name;//从答案标签集合中取出名字
                            }
                            userEvaluateReportInfo.evaluatePsaDataList.add(evaluateDataEntity);
                            break;
                        case 3:
                            evaluateDataEntity = new EvaluateDataEntity();
                            evaluateDataEntity.question = questionInfo.item_content;
                            if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                evaluateDataEntity.answer = "没有填写";
                            } else {
                                // The value and the first answer_list name are joined with no
                                // separator. For example, "8" with first name "X" shows "8X".
                                evaluateDataEntity.answer = answerInfo.getAnswer() + questionInfo.answer_list.get(0).item_name;
                            }
                            userEvaluateReportInfo.evaluatePsaDataList.add(evaluateDataEntity);
                            break;
                        case 7:
                            // The multi-choice row is built like getPssReport's. Positions such as
                            // "1,3" become names joined with ";", and an empty answer shows
                            // "没有填写".
                            EvaluateDataEntity evaluateDataEntity1 = new EvaluateDataEntity();
                            evaluateDataEntity1.question = questionInfo.item_content;
                            try {
                                if (StringUtils.isEmpty(answerInfo.getAnswer())) {
                                    evaluateDataEntity1.answer = "没有填写";
                                } else {
                                    String[] strings = answerInfo.getAnswer().split(",");
                                    for (int i = 0; i < strings.length; i++) {
                                        int pos = Integer.parseInt(strings[i]);
                                        if (i == 0) {
                                            evaluateDataEntity1.answer = questionInfo.answer_list.get(pos - 1).item_name;
                                        } else {
                                            evaluateDataEntity1.answer = evaluateDataEntity1.answer + ";" + questionInfo.answer_list.get(pos - 1).item_name;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // The row is added after the try, so a position that fails to parse or
                            // index still produces a row holding the names joined before the
                            // failure.
                            userEvaluateReportInfo.evaluatePsaDataList.add(evaluateDataEntity1);
                            break;
                    }
                }
            }
        }
        return userEvaluateReportInfo;
    }

    //评估
    public static EvaluateResultEntity getEvaluateReport(final EvaluateResultEntity userEvaluateReportInfo) {
        //压痛的关节id
        ArrayList<String> tenderIds = new ArrayList<>();
        //肿胀的关节id
        ArrayList<String> swellingIds = new ArrayList<>();
        //压痛肿胀的关节id
        ArrayList<String> tenderAndSwellingIds = new ArrayList<>();
        // The HAQ catalogue is fetched once and used twice: to seed one blank row per question,
        // and later to match HAQ answers by question id.
        final ArrayList<QuestionEntity> arrayHaqQuestionInfo = EvaHaqUtil.getEvaHaqQuestion();
        // Seeding only happens when the list is empty. HAQ answers later fill these rows by
        // question text, so every HAQ question shows even if unanswered, with answer "". A second
        // call on the same entity reuses the existing rows instead of seeding again.
        if (userEvaluateReportInfo.evaluateHaqDataList.isEmpty()) {
            for (final QuestionEntity questionEntity : arrayHaqQuestionInfo) {
                final EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                dataEntity.question = questionEntity.item_content;
                dataEntity.answer = "";
                userEvaluateReportInfo.evaluateHaqDataList.add(dataEntity);
            }
        }
        //用户答案list  不同模块下的问题答案类型
        for (AnswerEntity itemAnswer : userEvaluateReportInfo.answerlist) {
            // Each answer goes to at most one branch, chosen by its module type. Types that match
            // no branch are skipped entirely.
            if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_DAS28) {
                //评估上传过来返回的预览结果id(pid) 值
                switch (itemAnswer.getQuestion_id()) {
                    // Tender joints come as a comma-separated id list. tenderCount is the number
                    // of pieces. For example, "3,12,21" gives a count of 3, a body marker at index
                    // 2, a left-hand marker at index 2 and a right-hand marker at index 2. A
                    // non-numeric piece makes Integer.valueOf throw, and that exception is not
                    // caught.
                    case 1: //压痛的关节id
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            String[] tenderIdList = itemAnswer.getAnswer().split(",");
                            userEvaluateReportInfo.tenderCount = tenderIdList.length;
                            boolean isLeftHandId = false;
                            boolean isRightHandId = false;
                            for (int i = 0; i < tenderIdList.length; i++) {
                                String id = tenderIdList[i];
                                tenderIds.add(id);
                                // The marker is added before the id is parsed below. Each id gets
                                // its own marker, and repeated ids add repeated markers.
                                setBodyPoint(1, id, userEvaluateReportInfo);//添加身体标红的id（1压痛   2肿胀 3压痛且肿胀）
                                // Ids 9 to 18 fill the left-hand list and 19 to 28 the right-hand
                                // list in setBodyPoint. One hit in a range is enough to flag that
                                // hand.
                                if (Integer.valueOf(id) >= 9 && Integer.valueOf(id) <= 18) {
                                    isLeftHandId = true;
                                } else if (Integer.valueOf(id) >= 19 && Integer.valueOf(id) <= 28) {
                                    isRightHandId = true;
                                }
                            }
                            // The synthetic ids 29 and 30 stand for the left and right hand as a
                            // whole. They are appended to tenderIds so the later intersection with
                            // swellingIds can mark a hand as both. They are added after
                            // tenderCount was set, so they never raise the count. For example,
                            // "12,13" still counts 2.
                            if (isLeftHandId) {
                                tenderIds.add(String.valueOf(29));
                                setBodyPoint(5, String.valueOf(29), userEvaluateReportInfo);
                            }
                            if (isRightHandId) {
                                tenderIds.add(String.valueOf(30));
                                setBodyPoint(5, String.valueOf(30), userEvaluateReportInfo);
                            }
                        }
                        break;
                    // Mirrors the tender case with marker type 2. swellingCount counts only the
                    // listed pieces, and 29 or 30 is appended when any left-hand or right-hand id
                    // appears.
                    case 2:  //肿胀的关节id
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            String[] swellingIdList = itemAnswer.getAnswer().split(",");
                            userEvaluateReportInfo.swellingCount = swellingIdList.length;
                            boolean isLeftHandId = false;
                            boolean isRightHandId = false;
                            for (int i = 0; i < swellingIdList.length; i++) {
                                String id = swellingIdList[i];
                                swellingIds.add(id);
                                setBodyPoint(2, id, userEvaluateReportInfo);
                                if (Integer.valueOf(id) >= 9 && Integer.valueOf(id) <= 18) {
                                    isLeftHandId = true;
                                } else if (Integer.valueOf(id) >= 19 && Integer.valueOf(id) <= 28) {
                                    isRightHandId = true;
                                }
                            }
                            if (isLeftHandId) {
                                swellingIds.add(String.valueOf(29));
                                setBodyPoint(5, String.valueOf(29), userEvaluateReportInfo);
                            }
                            if (isRightHandId) {
                                swellingIds.add(String.valueOf(30));
                                setBodyPoint(5, String.valueOf(30), userEvaluateReportInfo);
                            }
                        }
                        break;
                    case 3:  //血沉值
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            // The ESR text is parsed as a double. An empty answer leaves esrValue
                            // unchanged, and a non-numeric one throws.
                            userEvaluateReportInfo.esrValue = Double.valueOf(itemAnswer.getAnswer());
                        }
                        break;
                    case 4:  //CRP值
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            // The CRP text is parsed as a double, with the same empty and
                            // non-numeric behaviour as the ESR case above.
                            userEvaluateReportInfo.crpVaule = Double.valueOf(itemAnswer.getAnswer());
                        }
                        break;
                    case 5:  //病人总体疾病活动度评分
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            // Parsed with Integer.valueOf, so a decimal answer such as "5.5"
                            // throws instead of being rounded. An empty answer leaves hotScore
                            // unchanged.
                            userEvaluateReportInfo.hotScore = Integer.valueOf(itemAnswer.getAnswer());
                        }
                        break;
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HAQ) {  //HAQ评估答案处理集合
                // An empty or null answer becomes "", which matches no item, so its row stays
                // empty. The ids are compared as strings with answer_list item_id: "3" matches
                // item 3 but "03" does not. With several ids the last matching name wins, and every
                // seeded row with the same question text gets it.
                if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                    itemAnswer.setAnswer("");
                }
                String[] haqIdList = itemAnswer.getAnswer().split(",");
                // The question-id test sits inside the id loop. For every catalogue question other
                // than the answered one, the id loop runs without effect.
                for (QuestionEntity questionEntity : arrayHaqQuestionInfo) {
                    for (int i = 0; i < haqIdList.length; i++) {
                        String id = haqIdList[i];
                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) { //每一个问题id的下面有多个答案id
                            for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                    EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                                    dataEntity.question = questionEntity.item_content; //问题
                                    dataEntity.answer = questionEntity.answer_list.get(j).item_name;  //答案
                                    for (EvaluateDataEntity data : userEvaluateReportInfo.evaluateHaqDataList) {
                                        if (data.question.equals(dataEntity.question)) {
                                            data.answer = dataEntity.answer;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_MS) {
                // Only question 89 is read from the morning-stiffness module. Answers to any other
                // question id in this module are ignored.
                switch (itemAnswer.getQuestion_id()) {
                    case 89://MSS
                        // Minutes are bucketed as follows. Over 60 up to 120 gives the one-hour
                        // text, and over 120 gives the two-hour text. Anything else shows the raw
                        // minutes, for example 45 gives "...45分钟". 60 and 120 fall in the lower
                        // bucket. An empty answer leaves the text unset, which the page shows as
                        // "未记录"; a non-numeric answer throws. A non-empty MS result in
                        // answerresult later replaces this text.
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            if (Integer.valueOf(itemAnswer.getAnswer()) > 60 && Integer.valueOf(itemAnswer.getAnswer()) <= 120) {
                                userEvaluateReportInfo.mssresult = "您现在的晨僵时间是1小时以上";
                            } else if (Integer.valueOf(itemAnswer.getAnswer()) > 120) {
                                userEvaluateReportInfo.mssresult = "您现在的晨僵时间是2小时以上";
                            } else {
                                userEvaluateReportInfo.mssresult = "您现在的晨僵时间是" + itemAnswer.getAnswer() + "分钟";
                            }
                        }
                        break;
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SDAI) {
                switch (itemAnswer.getQuestion_id()) {
                    // Only question 409 is read. Its text is parsed as an integer into drEvaScore,
                    // so a decimal or non-numeric answer throws.
                    case 409:
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            userEvaluateReportInfo.drEvaScore = Integer.valueOf(itemAnswer.getAnswer());
                        }
                        break;
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT) {//痛风
                switch (itemAnswer.getQuestion_id()) {
                    // An empty uric-acid answer leaves the value unset, at 0.
                    case 41://ua
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            userEvaluateReportInfo.goutUaValue = Double.valueOf(itemAnswer.getAnswer());
                        }
                        break;
                    // Every gout question other than 41 is a choice list. The answer is split on
                    // ",", and each id that equals a choice's item_id as a string adds its own row
                    // to evaluateGoutDataList. For example, "2,5" on a question with choices 1 to
                    // 5 gives two rows with the same question text. An empty answer becomes "",
                    // which matches no choice, so the question adds no row.
                    default:
                        // The gout catalogue is fetched again for every answer that reaches this
                        // branch.
                        final ArrayList<QuestionEntity> arrayQuestionInfo = EvaGoutUtil.getEvaGoutQuestion();
                        if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            itemAnswer.setAnswer("");
                        }
                        String[] goutIdList = itemAnswer.getAnswer().split(",");
                        for (int i = 0; i < goutIdList.length; i++) { //多个答案的
                            for (QuestionEntity questionEntity : arrayQuestionInfo) {
                                String id = goutIdList[i];
                                if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                                    for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                        if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                            EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                                            dataEntity.question = questionEntity.item_content;
                                            dataEntity.answer = questionEntity.answer_list.get(j).item_name;
                                            userEvaluateReportInfo.evaluateGoutDataList.add(dataEntity);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_ASDAS) {
                switch (itemAnswer.getQuestion_id()) {
                    case 87://crp
                        // Unlike most modules, an empty ASDAS lab answer explicitly resets the
                        // value to 0.0 instead of leaving it untouched.
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            userEvaluateReportInfo.asdasCrpValue = Double.valueOf(itemAnswer.getAnswer());
                        } else {
                            userEvaluateReportInfo.asdasCrpValue = 0.0;
                        }
                        break;
                    case 88://esr
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            userEvaluateReportInfo.asdasEsrValue = Double.valueOf(itemAnswer.getAnswer());
                        } else {
                            userEvaluateReportInfo.asdasEsrValue = 0.0;
                        }
                        break;
                    // For the answered question, one row is added for every entry in its
                    // answer_list, not for every chosen id. An entry named "程度" shows the raw
                    // answer. Every other entry buckets the answer as minutes, with the same
                    // boundaries as the MS branch. For example, "45" gives "45分钟", "90" gives
                    // "1小时以上" and "150" gives "2小时以上". The answer is not checked for emptiness
                    // here, so an empty or non-numeric value throws in Integer.valueOf on a
                    // non-"程度" entry.
                    default:
                        final ArrayList<QuestionEntity> arrayAsdasQuestionInfo = EvaAsdasUtil.getEvaAsdasQuestion();
                        for (QuestionEntity questionEntity : arrayAsdasQuestionInfo) {
                            String id = itemAnswer.getAnswer();
                            if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                                for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                    EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                                    dataEntity.question = questionEntity.item_content;
                                    if (questionEntity.answer_list.get(j).item_name.equals("程度")) {
                                        dataEntity.answer = id + "";
                                    } else {
                                        if (Integer.valueOf(id) > 60 && Integer.valueOf(id) <= 120) {//1小时以上
                                            dataEntity.answer = "1小时以上";
                                        } else if (Integer.valueOf(id) > 120) {
                                            dataEntity.answer = "2小时以上";
                                        } else {
                                            dataEntity.answer = id + "分钟";
                                        }
                                    }
                                    userEvaluateReportInfo.evaluateAsdasDataList.add(dataEntity);
                                }
                            }
                        }
                        break;
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SLE) {
                // The SLE catalogue is fetched per answer. An empty answer becomes "" so that
                // split yields one empty piece instead of failing on null.
                final ArrayList<QuestionEntity> arraySleQuestionInfo = EvaSleUtil.getEvaSleQuestion();
                //空异常处理
                if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                    itemAnswer.setAnswer("");
                }
                String[] sleIdList = itemAnswer.getAnswer().split(",");
                for (QuestionEntity questionEntity : arraySleQuestionInfo) {
                    // One row object is made per catalogue question and shared across all id
                    // pieces. That lets the type 6 branch build up several choice names in a
                    // single row.
                    EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                    for (int i = 0; i < sleIdList.length; i++) {
                        String id = sleIdList[i];
                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                            for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                //数字填写
                                if (questionEntity.item_type == 5) {
                                    dataEntity.question = questionEntity.item_content;

                                    if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                                        itemAnswer.setAnswer("-1");
                                    }
                                    // Zero or a negative value shows "未填写". A positive value is
                                    // followed by the unit name, so "3.2" with unit "X" shows
                                    // "3.2X". A non-numeric answer throws in Double.valueOf.
                                    if (!TextUtils.isEmpty(itemAnswer.getAnswer()) && !(Double.valueOf(itemAnswer.getAnswer()) <= 0)) {
                                        dataEntity.answer = itemAnswer.getAnswer() + questionEntity.answer_list.get(j).item_name;
                                    } else {
                                        dataEntity.answer = "未填写";
                                    }
                                    double number = Double.valueOf(itemAnswer.getAnswer());
                                    // The two catalogue sizes number their numeric questions
                                    // differently. A catalogue of more than 24 items uses the ids
                                    // as listed. A shorter one shifts every checked id down by 4.
                                    // For example, in the short catalogue, question 99 gets the
                                    // over-500 test that question 103 gets in the long one.
                                    if (arraySleQuestionInfo.size() > 24) {
                                        setNumFillQuestionColor(dataEntity, questionEntity.item_id, number, 0);
                                    } else {
                                        setNumFillQuestionColor(dataEntity, questionEntity.item_id, number, 4);
                                    }
                                    userEvaluateReportInfo.evaluateSleDataList.add(dataEntity);

                                } else if (questionEntity.item_type == 4) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.question = questionEntity.item_content; //问题
                                        dataEntity.answer = questionEntity.answer_list.get(j).item_name + " ";  //答案

                                        if (Integer.valueOf(itemAnswer.getAnswer()) == 1 && Integer.valueOf(itemAnswer.getQuestion_id()) != 100) {
                                            dataEntity.redflag = 1;
                                        } else {
                                            dataEntity.redflag = 0;
                                        }
                                        userEvaluateReportInfo.evaluateSleDataList.add(dataEntity);
                                    }
                                } else if (questionEntity.item_type == 6) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.question = questionEntity.item_content;
                                        // The chosen names are appended, each followed by a space,
                                        // to whatever the shared row already holds. For example,
                                        // "2,4" gives the name of choice 2, then the name of
                                        // choice 4.
                                        dataEntity.answer = dataEntity.answer + questionEntity.answer_list.get(j).item_name + " ";  //答案
                                        // Any multi-pick is red. A single pick is red unless it is
                                        // "0", so "0" stays unflagged and "0,3" is red.
                                        if (sleIdList.length > 1) {
                                            dataEntity.redflag = 1;
                                        } else {
                                            if (Integer.valueOf(sleIdList[0]) != 0) {
                                                dataEntity.redflag = 1;
                                            } else {
                                                dataEntity.redflag = 0;
                                            }
                                        }
                                        // The row is added only when the first id matches a
                                        // choice. Later ids only extend its text, so the row
                                        // appears once. If the first id matches nothing, the row
                                        // is never added even though later matches change it.
                                        if (i == 0) {
                                            userEvaluateReportInfo.evaluateSleDataList.add(dataEntity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_LN) {
                if (!TextUtils.isEmpty(itemAnswer.getAnswer()) && itemAnswer.getAnswer().length() > 0) {
                    // The whole LN answer string goes to EvaLnUtil to pick the result text. An
                    // empty answer leaves lnresult as it was.
                    userEvaluateReportInfo.lnresult = EvaLnUtil.getLnReaultByAnswer(itemAnswer.getAnswer());
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EGFR || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_CEGFR
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_CCR || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EPI
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_UPR) {

            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT_TWO) {
                // A gout result is computed locally whenever a second-gout answer is seen, before
                // any rows are built. A non-empty server result in the result loop below then
                // replaces it, and an empty one recomputes it.
                EvaGoutTwoUtil.setGoutResult(userEvaluateReportInfo);
                ArrayList<QuestionEntity> arrayGoutTwoQuestionInfo = EvaGoutTwoUtil.getEvaGoutQuestion();
                if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                    itemAnswer.setAnswer("");
                }
                String[] goutTwoIdList = itemAnswer.getAnswer().split(",");
                for (QuestionEntity questionEntity : arrayGoutTwoQuestionInfo) {
                    EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                    for (int i = 0; i < goutTwoIdList.length; i++) {

                        String id = goutTwoIdList[i];
                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                            for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                // Numeric questions follow the SLE rules. An empty answer becomes
                                // "-1" and shows "未填写", and a positive value gets the unit name
                                // appended. No red flag is set for this module.
                                if (questionEntity.item_type == 5) {
                                    dataEntity.question = questionEntity.item_content;
                                    if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                                        itemAnswer.setAnswer("-1");
                                    }
                                    if (!TextUtils.isEmpty(itemAnswer.getAnswer()) && !(Double.valueOf(itemAnswer.getAnswer()) <= 0)) {
                                        dataEntity.answer = itemAnswer.getAnswer() + questionEntity.answer_list.get(j).item_name;
                                    } else {
                                        dataEntity.answer = "未填写";
                                    }
                                    userEvaluateReportInfo.evaluateGoutTwoDataList.add(dataEntity);
                                } else if (questionEntity.item_type == 4) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.question = questionEntity.item_content;
                                        dataEntity.answer = questionEntity.answer_list.get(j).item_name + " ";
                                        userEvaluateReportInfo.evaluateGoutTwoDataList.add(dataEntity);
                                    }
                                } else if (questionEntity.item_type == 6 || questionEntity.item_type == 9 || questionEntity.item_type == 10) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.question = questionEntity.item_content;
                                        dataEntity.answer = dataEntity.answer + questionEntity.answer_list.get(j).item_name + " ";
                                        if (i == 0) {
                                            userEvaluateReportInfo.evaluateGoutTwoDataList.add(dataEntity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_PF
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_RP
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_RE
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_VT
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_MH
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_SF
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_BP
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_GH
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_HT
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_HT
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_MHT
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_PHT
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_TOTAL) {
                // Every SF-36 part type is decoded against one shared catalogue. Only
                // single-choice questions (type 4) produce rows, one per matched choice id, each
                // tagged with the question id. Other item types add nothing here. Their values
                // come through the score loop instead.
                ArrayList<QuestionEntity> arraySF36QuestionInfo = EvaSF36Util.getEvaSF36Question();
                if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                    itemAnswer.setAnswer("");
                }
                String[] sf36IdList = itemAnswer.getAnswer().split(",");
                for (QuestionEntity questionEntity : arraySF36QuestionInfo) {
                    EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                    for (int i = 0; i < sf36IdList.length; i++) {
                        String id = sf36IdList[i];
                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                            for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                if (questionEntity.item_type == 4) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.id = questionEntity.item_id;
                                        dataEntity.question = questionEntity.item_content;
                                        dataEntity.answer = questionEntity.answer_list.get(j).item_name + " ";
                                        userEvaluateReportInfo.evaluateSF36DataList.add(dataEntity);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_ANX
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_DEP) {
                // HADS anxiety and depression answers share one catalogue and are decoded exactly
                // like SF-36: one tagged row per matched choice of a type 4 question.
                ArrayList<QuestionEntity> arrayHadsQuestionInfo = EvaHadsUtil.getEvaHadsQuestion();
                if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                    itemAnswer.setAnswer("");
                }
                String[] hadsIdList = itemAnswer.getAnswer().split(",");
                for (QuestionEntity questionEntity : arrayHadsQuestionInfo) {
                    EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                    for (int i = 0; i < hadsIdList.length; i++) {
                        String id = hadsIdList[i];
                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                            for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                if (questionEntity.item_type == 4) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.id = questionEntity.item_id;
                                        dataEntity.question = questionEntity.item_content;
                                        dataEntity.answer = questionEntity.answer_list.get(j).item_name + " ";
                                        userEvaluateReportInfo.evaluateHadsDataList.add(dataEntity);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_BDCAF
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_EMRAI) {
                // The BD catalogue is fetched for each BD answer, even for the lab-value questions
                // that never read it.
                ArrayList<QuestionEntity> arrayQuestionInfo = EvaBDUtil.getEvaBDQuestion();
                switch (itemAnswer.getQuestion_id()) {
                    // An empty ESR or CRP answer leaves the value at its starting -1.
                    case 246://esr
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            userEvaluateReportInfo.bdEsrValue = Double.valueOf(itemAnswer.getAnswer());
                        }
                        break;
                    case 247://crp
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            userEvaluateReportInfo.bdCrpValue = Double.valueOf(itemAnswer.getAnswer());
                        }
                        break;
                    // Question 239 is stored as free text: one row holding the raw answer, taken
                    // from the first catalogue item with that id. An empty answer adds no row.
                    case 239:
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                                EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                                for (QuestionEntity questionEntity : arrayQuestionInfo) {
                                    if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                                        dataEntity.id = questionEntity.item_id;
                                        dataEntity.question = questionEntity.item_content;
                                        dataEntity.answer = itemAnswer.getAnswer();
                                        userEvaluateReportInfo.evaluateBdDataList.add(dataEntity);
                                        break;
                                    }
                                }
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(itemAnswer.getAnswer())) {
                            // Question 245 packs answers for other questions as comma-separated
                            // "questionId$answerId" pieces. For example, the piece "12$3" gives
                            // question 12 and choice 3. Empty pieces are skipped. A piece without
                            // "$" makes substring throw, because indexOf returns -1.
                            if (itemAnswer.getQuestion_id() == 245) {
                                EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                                String[] idList =  itemAnswer.getAnswer().split(",");
                                for (int i = 0; i < idList.length; i++) {
                                    String str = idList[i];
                                    if (!TextUtils.isEmpty(str)) {
                                            // 每项格式为 "问题id$答案id"
                                            int questionId = Integer.valueOf(str.substring(0,str.indexOf("$")));
                                            int answerId = Integer.valueOf(str.substring(str.indexOf("$") + 1));
                                            // Only catalogue positions 1 to 5 are searched for the
                                            // sub-question, and the row is labelled with the
                                            // question at position 6. The catalogue must therefore
                                            // hold at least seven items. Matched choice names,
                                            // each followed by a space, accumulate in one row,
                                            // which is added only when the first piece matches.
                                            for (int j = 1;j < 6;j++){
                                                QuestionEntity questionEntity = arrayQuestionInfo.get(j);
                                                for (int k = 0;k < questionEntity.answer_list.size();k++){
                                                    LocalAnswerEntity answerEntity = questionEntity.answer_list.get(k);
                                                    if (questionId == questionEntity.item_id && answerId == answerEntity.item_id) {
                                                        dataEntity.answer = dataEntity.answer + answerEntity.item_name+ " ";
                                                        //避免重复、设置答案
                                                        if (i == 0){
                                                            dataEntity.id = arrayQuestionInfo.get(6).item_id;
                                                            dataEntity.question = arrayQuestionInfo.get(6).item_content;
                                                            userEvaluateReportInfo.evaluateBdDataList.add(dataEntity);
                                                        }
                                                    }
                                                }
                                            }
                                    }
                                }
                            } else {
                                // The remaining BD questions are choice lists. Matched names
                                // accumulate into one row tagged with the question id, and the row
                                // is added only when the first id matches. An empty answer adds
                                // nothing, because the whole block is skipped.
                                EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                                String[] idList =  itemAnswer.getAnswer().split(",");
                                for (int i = 0;i < idList.length;i++) {
                                    for (QuestionEntity questionEntity : arrayQuestionInfo) {
                                        String id = idList[i];
                                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                                            for (int j = 0;j < questionEntity.answer_list.size();j++) {
                                                if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                                    dataEntity.id = questionEntity.item_id;
                                                    dataEntity.question = questionEntity.item_content;
                                                    dataEntity.answer = dataEntity.answer + questionEntity.answer_list.get(j).item_name + " ";
                                                    //避免重复、设置答案
                                                    if (i == 0){
                                                        userEvaluateReportInfo.evaluateBdDataList.add(dataEntity);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAOA) {
                // OA answers are decoded like SLE, but without red flags. Type 4 gives one tagged
                // row per matched choice. Type 5 is numeric, where an empty answer becomes "-1"
                // and shows "未填写".
                ArrayList<QuestionEntity> arrayQuestionInfo = EvaOaUtil.getEvaOaQuestion();
                if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                    itemAnswer.setAnswer("");
                }
                String[] idList = itemAnswer.getAnswer().split(",");
                for (QuestionEntity questionEntity : arrayQuestionInfo) {
                        EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                    for (int i = 0;i < idList.length;i++) {
                        String id = idList[i];
                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                                for (int j = 0; j < questionEntity.answer_list.size(); j++) {
                                    if (questionEntity.item_type == 4) {
                                        if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                            dataEntity.id = questionEntity.item_id;
                                            dataEntity.question = questionEntity.item_content;
                                            dataEntity.answer = questionEntity.answer_list.get(j).item_name + " ";
                                            userEvaluateReportInfo.evaluateOaDataList.add(dataEntity);
                                        }
                                    } else if (questionEntity.item_type == 5) {
                                            dataEntity.id = questionEntity.item_id;
                                            dataEntity.question = questionEntity.item_content;
                                            if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                                                itemAnswer.setAnswer("-1");
                                            }
                                            if (!TextUtils.isEmpty(itemAnswer.getAnswer()) && !(Double.valueOf(itemAnswer.getAnswer()) <= 0)) {
                                                dataEntity.answer = itemAnswer.getAnswer() + questionEntity.answer_list.get(j).item_name;
                                            } else {
                                                dataEntity.answer = "未填写";
                                            }
                                            userEvaluateReportInfo.evaluateOaDataList.add(dataEntity);
                                    }
                                }
                        }
                    }
                }
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_L
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TH
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_CH
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TOTAL) {
            } else if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAPSA_PASI
                    || itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAPSA_BSA) {
                // PASI and BSA answers are decoded against the same catalogue getPasReport uses.
                // The rows share evaluatePsaDataList with the PSA builders above.
                ArrayList<QuestionEntity> arrayQuestionInfo = EvaPsaPasiUtil.getEvaQuestionList();
                if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                    itemAnswer.setAnswer("");
                }
                String[] idList = itemAnswer.getAnswer().split(",");
                for (QuestionEntity questionEntity : arrayQuestionInfo) {
                    EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                    for (int i = 0;i < idList.length;i++) {
                        String id = idList[i];
                        if (questionEntity.item_id == itemAnswer.getQuestion_id()) {
                            for (int j = 0;j < questionEntity.answer_list.size();j++) {
                                if (questionEntity.item_type == 4) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.id = questionEntity.item_id;
                                        dataEntity.question = questionEntity.item_content;
                                        dataEntity.answer = questionEntity.answer_list.get(j).item_name + " ";
                                        userEvaluateReportInfo.evaluatePsaDataList.add(dataEntity);
                                    }
                                } else if (questionEntity.item_type == 11) {
                                    dataEntity.id = questionEntity.item_id;
                                    dataEntity.question = questionEntity.item_content;
                                    if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                                        dataEntity.answer = "未填写";
                                    } else {
                                        dataEntity.answer = itemAnswer.getAnswer();
                                    }
                                    userEvaluateReportInfo.evaluatePsaDataList.add(dataEntity);
                                } else if (questionEntity.item_type == 3) {
                                    dataEntity.id = questionEntity.item_id;
                                    dataEntity.question = questionEntity.item_content;
                                    // A positive number is shown as typed. An empty, zero or
                                    // negative value shows "0" instead of "未填写". A non-numeric
                                    // value throws in Double.valueOf.
                                    if (!TextUtils.isEmpty(itemAnswer.getAnswer()) && !(Double.valueOf(itemAnswer.getAnswer()) <= 0)) {
                                        dataEntity.answer = itemAnswer.getAnswer();
                                    } else {
                                        dataEntity.answer = "0";
                                    }
                                    userEvaluateReportInfo.evaluatePsaDataList.add(dataEntity);
                                } else if (questionEntity.item_type == 7) {
                                    if (id.equals(questionEntity.answer_list.get(j).item_id + "")) {
                                        dataEntity.id = questionEntity.item_id;
                                        dataEntity.question = questionEntity.item_content;
                                        dataEntity.answer = dataEntity.answer + questionEntity.answer_list.get(j).item_name + " ";
                                        if (i == 0) {
                                            userEvaluateReportInfo.evaluatePsaDataList.add(dataEntity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // WOMAC answers come from new_answer_list rather than answerlist, and that list may be
        // null. Each answer adds one tagged row per catalogue item with the same id, holding the
        // raw text. An empty answer becomes "".
        if (userEvaluateReportInfo.new_answer_list != null && userEvaluateReportInfo.new_answer_list.size() > 0) {
            for (int i = 0;i < userEvaluateReportInfo.new_answer_list.size();i++) {
                AnswerEntity itemAnswer = userEvaluateReportInfo.new_answer_list.get(i);
                if (itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_WOMAC) {
                    ArrayList<QuestionEntity> arrayQuestionInfo = EvaWomacUtil.getEvaWomacQuestion();
                    if (TextUtils.isEmpty(itemAnswer.getAnswer())) {
                        itemAnswer.setAnswer("");
                    }
                    for (int j = 0;j < arrayQuestionInfo.size();j++) {
                        QuestionEntity questionEntity = arrayQuestionInfo.get(j);
                            if (itemAnswer.getQuestion_id() == questionEntity.item_id) {
                                EvaluateDataEntity dataEntity = new EvaluateDataEntity();
                                dataEntity.id = questionEntity.item_id;
                                dataEntity.question = questionEntity.item_content;
                                dataEntity.answer = itemAnswer.getAnswer();
                                userEvaluateReportInfo.evaluateWomacDataList.add(dataEntity);
                        }
                    }
                }
            }
        }
        //用户评估得分答案集合 不同模块下的评分
        for (AnswerScoreEntity itemScoreAnswer : userEvaluateReportInfo.answerscore) {
            // Scores are copied only after all answer parsing, one field per module type. A later
            // entry of the same type overwrites an earlier one. For UPR, OA and WOMAC, a score of
            // zero or less makes the matching util compute the value from the entity instead of
            // keeping the server score.
            if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_DAS28) {
                userEvaluateReportInfo.das28score = itemScoreAnswer.getScore();

            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HAQ) {
                userEvaluateReportInfo.haqscore = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_ASDAS) {
                userEvaluateReportInfo.asdasscore = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SLE) {
                userEvaluateReportInfo.sledaiscore = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_LN) {
                userEvaluateReportInfo.lnscore = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EGFR) {
                userEvaluateReportInfo.egfrscore_egfr = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_CEGFR) {
                userEvaluateReportInfo.egfrscore_cegfr = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_CCR) {
                userEvaluateReportInfo.egfrscore_ccr = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EPI) {
                userEvaluateReportInfo.egfrscore_epi = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_UPR) {
                if (itemScoreAnswer.getScore() > 0) {
                    userEvaluateReportInfo.uprscore = itemScoreAnswer.getScore();
                } else {
                    EvaUprUtil.setUprScore(userEvaluateReportInfo);
                }
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_PF) {
                userEvaluateReportInfo.sf36score_pf = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_RP) {
                userEvaluateReportInfo.sf36score_rp = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_RE) {
                userEvaluateReportInfo.sf36score_re = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_VT) {
                userEvaluateReportInfo.sf36score_vt = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_MH) {
                userEvaluateReportInfo.sf36score_mh = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_SF) {
                userEvaluateReportInfo.sf36score_sf = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_BP) {
                userEvaluateReportInfo.sf36score_bp = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_GH) {
                userEvaluateReportInfo.sf36score_gh = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_HT) {
                userEvaluateReportInfo.sf36score_ht = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_MHT) {
                userEvaluateReportInfo.sf36score_mht = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_PHT) {
                userEvaluateReportInfo.sf36score_pht = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_TOTAL) {
                userEvaluateReportInfo.sf36score_total = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_ANX) {
                userEvaluateReportInfo.hadsscore_anx = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_DEP) {
                userEvaluateReportInfo.hadsscore_dep = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_BDCAF) {
                userEvaluateReportInfo.bdscore_bdcaf = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_EMRAI) {
                userEvaluateReportInfo.bdscore_emrai = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAOA) {
                if (itemScoreAnswer.getScore() > 0) {
                    userEvaluateReportInfo.oascore = itemScoreAnswer.getScore();
                } else {
                    EvaOaUtil.setOaScore(userEvaluateReportInfo);
                }
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_WOMAC) {
                if (itemScoreAnswer.getScore() > 0) {
                    userEvaluateReportInfo.womacscore = itemScoreAnswer.getScore();
                } else {
                    EvaWomacUtil.setWomacScore(userEvaluateReportInfo);
                }
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_L) {
                userEvaluateReportInfo.tabpscore_l = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TH) {
                userEvaluateReportInfo.tabpscore_th = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_CH) {
                userEvaluateReportInfo.tabpscore_ch = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TOTAL) {
                userEvaluateReportInfo.tabpscore_total = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAPSA_PASI) {
                userEvaluateReportInfo.psascore_pasi = itemScoreAnswer.getScore();
            } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAPSA_BSA) {
                userEvaluateReportInfo.psascore_bsa = itemScoreAnswer.getScore();
            }
        }

        for (AnswerResultEntity itemResultAnswer : userEvaluateReportInfo.answerresult) {
            // A result text is copied only when it is non-empty, so values set during answer
            // parsing survive an empty server result. For example, mssresult keeps the minutes
            // text. For second gout, OA and WOMAC, an empty result makes the util compute one.
            // BDCAF and EMRAI both write bdresult, so the later entry wins.
            if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_DAS28) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.das28result = itemResultAnswer.getResult();
                }

            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HAQ) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.haqresult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_MS) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.mssresult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_ASDAS) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.asdasresult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.goutresult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SLE) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.sledairesult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_UPR) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.uprresult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT_TWO) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.gouttworesult = itemResultAnswer.getResult();
                } else {
                    EvaGoutTwoUtil.setGoutResult(userEvaluateReportInfo);
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_MHT) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.sf36result_mht = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_PHT) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.sf36result_pht = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_TOTAL) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.sf36result_total = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_ANX) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.hadsresult_anx = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_DEP) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.hadsresult_dep = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_BDCAF) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.bdresult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_EMRAI) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.bdresult = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAOA) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.oaresult = itemResultAnswer.getResult();
                } else {
                    EvaOaUtil.setOaResult(userEvaluateReportInfo);
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_WOMAC) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.womacresult = itemResultAnswer.getResult();
                } else {
                    EvaWomacUtil.setWomacResult(userEvaluateReportInfo);
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_L) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.tabpresult_l = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TH) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.tabpresult_th = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_CH) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.tabpresult_ch = itemResultAnswer.getResult();
                }
            } else if (itemResultAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TOTAL) {
                if (!TextUtils.isEmpty(itemResultAnswer.getResult())) {
                    userEvaluateReportInfo.tabpresult_total = itemResultAnswer.getResult();
                }
            }
        }

        // Intersects the tender and swollen id lists by string equality. Each match adds the id
        // again, so a duplicate in the swollen list gives a duplicate entry. Because 29 and 30
        // stand for whole hands, tender "12" with swollen "15" puts 29 in both lists, so the left
        // hand is marked as both even though no single finger joint is.
        for (int i = 0; i < tenderIds.size(); i++) {
            String id = tenderIds.get(i);//压痛
            for (int j = 0; j < swellingIds.size(); j++) {
                if (id.equals(swellingIds.get(j))) {
                    tenderAndSwellingIds.add(id);
                }
            }
        }
        for (String id : tenderAndSwellingIds) {
            // setBodyPoint only appends. A joint that is both tender and swollen ends up with
            // separate type 1, type 2 and type 3 markers in the same list.
            setBodyPoint(3, id, userEvaluateReportInfo);

            // The hand ids get one more type 5 marker on top of the type 5 markers added while
            // parsing.
            if (id.equals(String.valueOf(29)) || id.equals(String.valueOf(30))) {
                setBodyPoint(5, id, userEvaluateReportInfo);
            }
        }
        // Runs last, so a non-empty full_result overrides any module result set above. For
        // example, with evaluate_type 14 it replaces oaresult, even one computed by EvaOaUtil.
        // Other evaluate_type values ignore full_result.
        if (!TextUtils.isEmpty(userEvaluateReportInfo.full_result)) {
            switch (userEvaluateReportInfo.evaluate_type){
                case 11:
                    userEvaluateReportInfo.sf36result = userEvaluateReportInfo.full_result;
                    break;
                case 13:
                    userEvaluateReportInfo.bdresult = userEvaluateReportInfo.full_result;
                    break;
                case 14:
                    userEvaluateReportInfo.oaresult = userEvaluateReportInfo.full_result;
                    break;
                case 15:
                    userEvaluateReportInfo.womacresult = userEvaluateReportInfo.full_result;
                    break;
                case 18:
                    userEvaluateReportInfo.tabpresult = userEvaluateReportInfo.full_result;
                    break;
                case 19:
                    userEvaluateReportInfo.psaresult = userEvaluateReportInfo.full_result;
                    break;
                case 7:
                    userEvaluateReportInfo.egfrresult = userEvaluateReportInfo.full_result;
                    break;
            }
        }
        if (userEvaluateReportInfo.useradvicelist != null && userEvaluateReportInfo.useradvicelist.size() > 0) {

        }
        // Returns the same instance that was passed in, now filled. Callers can ignore the return
        // value.
        return userEvaluateReportInfo;
    }

    /**
     * Sets the red flag for numeric SLE rows from a table of question ids, each shifted down by
     * size. Most thresholds also require the number to be positive, which keeps the "-1" used for
     * unfilled answers unflagged. For example, with size 4, question 106 and value 0.5, the id is
     * treated as 110, and 0.5 falls inside the open range from 0 to 0.7, so the row is red. Ids
     * not in the table are always unflagged.
     */
    private static void setNumFillQuestionColor(EvaluateDataEntity dataEntity, int questionId, double number, int size) {
        if (questionId == 103 - size) {
            // A strict upper threshold. Exactly 500 stays unflagged, and the unfilled sentinel -1
            // can never pass it.
            if (number > 500) {
                dataEntity.redflag = 1;
            } else {
                dataEntity.redflag = 0;
            }
        } else if (questionId == 110 - size) {
            // Both bounds are strict. Exactly 0.7 is not red, and 0 or the unfilled sentinel -1 is
            // never red.
            if (number < 0.7 && number > 0) {
                dataEntity.redflag = 1;
            } else {
                dataEntity.redflag = 0;
            }
        } else if (questionId == 111 - size) {
            if (number < 0.1 && number > 0) {
                dataEntity.redflag = 1;
            } else {
                dataEntity.redflag = 0;
            }
        } else if (questionId == 113 - size) {
            // Only values strictly above 38 are red, so 38 itself is not.
            if (number > 38) {
                dataEntity.redflag = 1;
            } else {
                dataEntity.redflag = 0;
            }
        } else if (questionId == 114 - size) {
            // The range excludes both 0 and 100. For example, 99.9 is red and 100 is not.
            if (number < 100 && number > 0) {
                dataEntity.redflag = 1;
            } else {
                dataEntity.redflag = 0;
            }
        } else if (questionId == 115 - size) {
            // Values strictly between 0 and 3 are red. For example, 2.9 is red and 3 is not.
            if (number < 3 && number > 0) {
                dataEntity.redflag = 1;
            } else {
                dataEntity.redflag = 0;
            }
        } else {
            dataEntity.redflag = 0;
        }
    }

    /**
     * Maps a joint id string to a slot in one of three view lists and appends a new marker with
     * the given type. Body ids 1 to 3 map to slots 0 to 2, hand id 29 to slot 3, ids 4 to 7 to
     * slots 4 to 7, hand id 30 to slot 8 and id 8 to slot 9. Ids 9 to 18 fill left-hand slots 0 to
     * 9, and 19 to 28 fill right-hand slots 0 to 9. Matching is by exact string, so "03" or " 3"
     * match nothing and add no marker.
     */
    private static void setBodyPoint(int eva_type, String id, EvaluateResultEntity userEvaluateReportInfo) {
        // The marker is built before the id is matched. For an unknown id it is simply dropped,
        // and no list changes.
        EvaluateViewEntity entity = new EvaluateViewEntity();
        entity.setEva_type(eva_type);
        if (id.equals("1")) {
            entity.setIndex(0);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("2")) {
            entity.setIndex(1);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("3")) {
            entity.setIndex(2);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("29")) {
            // Id 29 takes body slot 3, between ids 3 and 4, so ids 4 and up shift by one slot on
            // the body view.
            entity.setIndex(3);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("4")) {
            entity.setIndex(4);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("5")) {
            entity.setIndex(5);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("6")) {
            entity.setIndex(6);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("7")) {
            entity.setIndex(7);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("30")) {
            // Id 30 takes body slot 8, which pushes id 8 to slot 9, the last body slot.
            entity.setIndex(8);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("8")) {
            entity.setIndex(9);
            userEvaluateReportInfo.evaluateBodyViewList.add(entity);
        } else if (id.equals("9")) {
            // Left-hand slots are zero-based from id 9. For example, id 12 lands at slot 3.
            entity.setIndex(0);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("10")) {
            entity.setIndex(1);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("11")) {
            entity.setIndex(2);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("12")) {
            entity.setIndex(3);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("13")) {
            entity.setIndex(4);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("14")) {
            entity.setIndex(5);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("15")) {
            entity.setIndex(6);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("16")) {
            entity.setIndex(7);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("17")) {
            entity.setIndex(8);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("18")) {
            entity.setIndex(9);
            userEvaluateReportInfo.evaluateLeftHandViewList.add(entity);
        } else if (id.equals("19")) {
            // Right-hand slots are zero-based from id 19. For example, id 21 lands at slot 2 and
            // id 28 at slot 9.
            entity.setIndex(0);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("20")) {
            entity.setIndex(1);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("21")) {
            entity.setIndex(2);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("22")) {
            entity.setIndex(3);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("23")) {
            entity.setIndex(4);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("24")) {
            entity.setIndex(5);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("25")) {
            entity.setIndex(6);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("26")) {
            entity.setIndex(7);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("27")) {
            entity.setIndex(8);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        } else if (id.equals("28")) {
            entity.setIndex(9);
            userEvaluateReportInfo.evaluateRightHandViewList.add(entity);
        }
    }
}
