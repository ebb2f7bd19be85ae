/*
 * Drives EvaReportUtil and the Eva*Util scoring classes with hand-built answers and checks the
 * numbers and texts they write back into the same EvaluateResultEntity. Most tests build answers
 * with answer(), wrap them with report(), call one util and then read its result fields. Some
 * utils also retype the answers in place, and the tests check this through answerlist. Band edges
 * are pinned by pairs of inputs on either side of them. Empty, null and zero stored values get
 * their own tests, because each report treats them differently.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import static org.junit.Assert.assertEquals;

import com.valtenex.rmdconsultant.entity.EvaluateViewEntity;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateDataEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scores and texts the Eva*Util classes compute from a patient's answers, one test per rule family. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the rules need no app (and no server address fixed by it)
public class EvaScoreTest {

    /**
     * Builds one answer row from a question id, the raw answer text (empty or null in the skip
     * tests) and a type from EvaluateAnswerType, or 0 where the util under test sets the type
     * itself.
     */
    private static AnswerEntity answer(int questionId, String text, int type) {
        AnswerEntity a = new AnswerEntity();
        a.setQuestion_id(questionId);
        a.setAnswer(text);
        a.setType(type);
        return a;
    }

    /**
     * A stored score for one answer type; a stored 0 makes the report compute the score from the
     * answers instead, as aMissingStoredScoreIsComputedFromTheAnswers shows.
     */
    private static AnswerScoreEntity score(int type, double value) {
        AnswerScoreEntity s = new AnswerScoreEntity();
        s.setType(type);
        s.setScore(value);
        return s;
    }

    /**
     * Copies the answers into a fresh ArrayList, not the fixed-size Arrays.asList view, so the
     * list can grow. The score and result lists start empty, not null.
     */
    private static EvaluateResultEntity report(AnswerEntity... answers) {
        EvaluateResultEntity e = new EvaluateResultEntity();
        e.answerlist = new ArrayList<>(Arrays.asList(answers));
        e.answerscore = new ArrayList<>();
        e.answerresult = new ArrayList<>();
        return e;
    }

    /**
     * Flattens a view list into space-separated index:eva_type pairs such as "2:1 3:5", so one
     * string comparison checks both order and content; trim drops the last space, and an empty
     * list gives "".
     */
    private static String joints(List<EvaluateViewEntity> list) {
        StringBuilder sb = new StringBuilder();
        for (EvaluateViewEntity v : list) {
            sb.append(v.getIndex()).append(':').append(v.getEva_type()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void das28CountsTheJointsAndMarksTheHands() {
        // Question 1 lists tender joints and question 2 swollen joints as comma-separated ids,
        // questions 3 to 5 are single numbers, and the HAQ-typed answer to question 6 goes to the
        // HAQ rows, not to the DAS28 fields.
        int das = EvaluateAnswerType.ANSWER_TYPE_DAS28;
        EvaluateResultEntity e = EvaReportUtil.getEvaluateReport(report(answer(1, "3,12", das), answer(2, "12", das),
                answer(3, "28", das), answer(4, "9.5", das), answer(5, "6", das),
                answer(6, "2", EvaluateAnswerType.ANSWER_TYPE_HAQ)));
        // The three-argument assertEquals compares as doubles with delta 0, so the count must be
        // exactly 2, the two ids in "3,12".
        assertEquals(2, e.tenderCount, 0);
        assertEquals(1, e.swellingCount, 0);
        assertEquals(28, e.esrValue, 0);
        assertEquals(9.5, e.crpVaule, 0);
        assertEquals(6, e.hotScore, 0);
        // joint 3 tender; joint 12 (left hand) tender, swollen, both; the left-hand marker 29 for each
        assertEquals("2:1 3:5 3:5 3:3 3:5", joints(e.evaluateBodyViewList));
        assertEquals("3:1 3:2 3:3", joints(e.evaluateLeftHandViewList));
        // Question 6 answered with option 2 fills the first HAQ row; the second row has no answer
        // and is kept with empty text rather than left out.
        assertEquals("稍困难", e.evaluateHaqDataList.get(0).answer);
        assertEquals("", e.evaluateHaqDataList.get(1).answer);
    }

    @Test
    public void goutIsClassifiedFromEightPoints() {
        int t = EvaluateAnswerType.ANSWER_TYPE_EVAGOUT_TWO;
        // episode 0, first MTP 2 with ankle and midfoot once 1, two features 2, urate 420 -> 2
        EvaluateResultEntity seven = report(answer(174, "1", t), answer(176, "1,2,3", t), answer(177, "1,2", t),
                answer(180, "420", t));
        // The answers add up to 7 points, as the comment above counts them, which gives the
        // not-yet-diagnosed text; the same answers plus the 4-point erosion make 11 and give the
        // diagnosed text.
        EvaGoutTwoUtil.setGoutResult(seven);
        assertEquals("您尚无法确诊患有痛风。", seven.gouttworesult);
        EvaluateResultEntity eleven = report(answer(174, "1", t), answer(176, "1,2,3", t), answer(177, "1,2", t),
                answer(180, "420", t), answer(183, "1", t)); // and an erosion on X-ray 4
        EvaGoutTwoUtil.setGoutResult(eleven);
        assertEquals("您已确诊患有痛风。", eleven.gouttworesult);
        EvaluateResultEntity lowUrate = report(answer(176, "1", t), answer(179, "2", t), answer(180, "239", t),
                answer(182, "1,2", t));
        // Urate 239 scores -4, the only negative item here, so a low urate pulls the total down to
        // 6, still not diagnosed; with the 8 of the next test, this puts the cut at 8 points.
        EvaGoutTwoUtil.setGoutResult(lowUrate); // 2 + 4 - 4 + 4 = 6
        assertEquals("您尚无法确诊患有痛风。", lowUrate.gouttworesult);
    }

    @Test
    public void recurrentTypicalEpisodesAddTwoPoints() {
        int t = EvaluateAnswerType.ANSWER_TYPE_EVAGOUT_TWO;
        // 0 + 3 + 1 + 2 = 6, and peak within a day, gone within two weeks, recurring adds 2
        EvaluateResultEntity e = report(answer(174, "1", t), answer(176, "1,2,3", t), answer(177, "1", t),
                answer(178, "1,2,4", t), answer(180, "420", t));
        // 6 + 2 = 8, the lowest total shown to give the diagnosed text.
        EvaGoutTwoUtil.setGoutResult(e);
        assertEquals("您已确诊患有痛风。", e.gouttworesult);
    }

    @Test
    public void hadsAddsOddItemsToAnxietyAndEvenItemsToDepression() {
        // The expected totals fit option n scoring n - 1: anxiety (3 - 1) + (4 - 1) = 5 from items
        // 225 and 227, depression 2 - 1 = 1 from item 226, with the blank 228 adding nothing and
        // question 300, outside the questionnaire, ignored.
        EvaluateResultEntity e = report(answer(225, "3", 0), answer(227, "4", 0), answer(226, "2", 0),
                answer(228, "", 0), answer(300, "4", 0));
        // Besides the two totals, setHadsScore retypes each HADS answer to its subscale, which the
        // last two asserts check on items 225 and 226.
        EvaHadsUtil.setHadsScore(e, EvaHadsUtil.getEvaHadsQuestion());
        assertEquals(5, e.hadsscore_anx, 0);
        assertEquals(1, e.hadsscore_dep, 0);
        assertEquals(EvaluateAnswerType.ANSWER_TYPE_HADS_ANX, e.answerlist.get(0).getType());
        assertEquals(EvaluateAnswerType.ANSWER_TYPE_HADS_DEP, e.answerlist.get(2).getType());
    }

    @Test
    public void oaAndWomacResultsFollowTheirBands() {
        EvaluateResultEntity oa = report(answer(260, "3", 0), answer(261, "3", 0), answer(263, "2", 0));
        EvaOaUtil.setOaResult(oa);
        // oascore 5 falls in the moderate band, and the walking report's 10 below falls in the
        // severe band, which gives the joint-replacement text.
        assertEquals(5, oa.oascore, 0);
        assertEquals("您的膝骨关节炎严重程度为中度。", oa.oaresult);
        EvaluateResultEntity walk = report(answer(262, "7", 0), answer(264, "1", 0), answer(265, "1", 0), answer(266, "3", 0));
        EvaOaUtil.setOaResult(walk);
        assertEquals(10, walk.oascore, 0);
        assertEquals("严重，您可能需要人工关节置换，请与您的医生联系，制订合理规划。", walk.oaresult);

        // WOMAC adds the raw numbers: 40 + 39 with the blank 275 counting 0 gives 79, still mild.
        // The next report's 40 + 40 = 80 is moderate and 120 is severe, so the mild band ends at
        // 79.
        EvaluateResultEntity mild = report(answer(273, "40", 0), answer(274, "39", 0), answer(275, "", 0));
        EvaWomacUtil.setWomacResult(mild);
        assertEquals(79, mild.womacscore, 0);
        assertEquals("骨关节炎活动程度较轻。请继续配合医生，坚持治疗。", mild.womacresult);
        EvaluateResultEntity moderate = report(answer(273, "40", 0), answer(274, "40", 0));
        EvaWomacUtil.setWomacResult(moderate);
        assertEquals("骨关节炎活动程度为中度。建议您及时与医生取得联系，分析病情的原因，制定合理的治疗方案。", moderate.womacresult);
        EvaluateResultEntity severe = report(answer(273, "60", 0), answer(274, "60", 0));
        EvaWomacUtil.setWomacResult(severe);
        assertEquals("骨关节炎活动程度较严重。建议您及时与医生取得联系，分析病情的原因，制定合理的治疗方案。", severe.womacresult);
    }

    @Test
    public void lupusNephritisClassesFromTheChosenOptions() {
        List<QuestionEntity> questions = EvaLnUtil.getEvaLnQuestion();
        for (LocalAnswerEntity option : questions.get(0).answer_list) {
            // Options 1 and 3 of the first question are marked with select_type 1 and all others
            // cleared, because setLnScore reads the choice from the question list; report() here
            // holds no answers.
            option.select_type = option.item_id == 1 || option.item_id == 3 ? 1 : 0;
        }
        EvaluateResultEntity e = report();
        EvaLnUtil.setLnScore(questions, e);
        // 5 fits option i adding 2^(i - 1): option 1 gives 1 and option 3 gives 4.
        assertEquals(5, e.lnscore, 0);
        // trim is needed because the class text can carry padding; a score of 0 gives the empty
        // string with no class at all.
        assertEquals("Ⅰ型 + Ⅲ型", EvaLnUtil.getLnReaultByScore(5).trim());
        assertEquals("", EvaLnUtil.getLnReaultByScore(0));
        // the plain III and IV classes are named only through their subclasses
        assertEquals("III(A)", EvaLnUtil.getLnReaultByAnswer("3,7,4").trim());
        assertEquals("Ⅱ型 + IV-G(C)", EvaLnUtil.getLnReaultByAnswer("2,15").trim());
    }

    @Test
    public void sf36DomainsAverageOverAllTheirItems() {
        List<AnswerEntity> answers = new ArrayList<>();
        for (int id = 190; id <= 199; id++) {
            // The blank item 199 counts 0 but still divides, so physical functioning is 9 × 50 /
            // 10 = 45, not 50.
            answers.add(answer(id, id == 199 ? "" : "2", 0)); // physical functioning: nine "some" (50), one blank
        }
        for (int id = 200; id <= 203; id++) {
            answers.add(answer(id, "2", 0)); // role physical: all "no" (100)
        }
        EvaluateResultEntity e = report(answers.toArray(new AnswerEntity[0]));
        EvaSF36Util.setSF36Score(e, EvaSF36Util.getEvaSF36Question());
        assertEquals(45, e.sf36score_pf, 0);
        assertEquals(100, e.sf36score_rp, 0);
        // 36.25 = (45 + 100 + 0 + 0) / 4: the two domains with no answers count 0 in mht, and pht
        // has none of its domains answered, so it is 0.
        assertEquals(36.25, e.sf36score_mht, 0);
        assertEquals(0, e.sf36score_pht, 0);
        // (36.25 + 0) / 2 = 18.125, stored rounded to two places as 18.13; with delta 0, the
        // rounding must happen in the util.
        assertEquals(18.13, e.sf36score_total, 0);
        // As with HADS, scoring retypes each answer, here to its domain.
        assertEquals(EvaluateAnswerType.ANSWER_TYPE_SF36_PF, e.answerlist.get(0).getType());
    }

    @Test
    public void aMissingStoredScoreIsComputedFromTheAnswers() {
        // A stored UPR score of 0 counts as absent, so the report uses the answer's 1.8; a
        // non-zero stored 2.5 wins over the answer.
        EvaluateResultEntity computed = report(answer(1, "1.8", EvaluateAnswerType.ANSWER_TYPE_UPR));
        computed.answerscore.add(score(EvaluateAnswerType.ANSWER_TYPE_UPR, 0));
        assertEquals(1.8, EvaReportUtil.getEvaluateReport(computed).uprscore, 0);
        EvaluateResultEntity stored = report(answer(1, "1.8", EvaluateAnswerType.ANSWER_TYPE_UPR));
        stored.answerscore.add(score(EvaluateAnswerType.ANSWER_TYPE_UPR, 2.5));
        assertEquals(2.5, EvaReportUtil.getEvaluateReport(stored).uprscore, 0);
    }

    @Test
    public void aBdReportWithoutTheOptionalEsrKeepsItUnsetAndReadsTheCrp() {
        int bd = EvaluateAnswerType.ANSWER_TYPE_EVABD_BDCAF;
        // An empty ESR gives -1, not 0, while the gout report below leaves an empty urate at 0, so
        // each report has its own unset value.
        EvaluateResultEntity e = EvaReportUtil.getEvaluateReport(report(answer(246, "", bd), answer(247, "12", bd)));
        assertEquals(-1, e.bdEsrValue, 0); // the detail page shows "-" for it
        assertEquals(12, e.bdCrpValue, 0);
    }

    @Test
    public void aGoutReportWithoutTheUricAcidKeepsItUnsetAndShowsTheMeals() {
        int gout = EvaluateAnswerType.ANSWER_TYPE_EVAGOUT;
        EvaluateResultEntity e = EvaReportUtil.getEvaluateReport(report(answer(41, "", gout), answer(42, "2", gout)));
        assertEquals(0, e.goutUaValue, 0);
        // Question 42 answered with option 2 gives the first gout row, holding that option's text.
        assertEquals("3餐到5餐", e.evaluateGoutDataList.get(0).answer);
    }

    @Test
    public void aSkippedHaqOrGoutQuestionLeavesItsRowEmpty() {
        int haq = EvaluateAnswerType.ANSWER_TYPE_HAQ;
        // A null HAQ answer still gets its row with empty text, so the next answer lands in the
        // second row. A null gout answer gets no row at all.
        EvaluateResultEntity e = EvaReportUtil.getEvaluateReport(report(answer(6, null, haq), answer(7, "6", haq)));
        assertEquals("", e.evaluateHaqDataList.get(0).answer);
        assertEquals("稍困难", e.evaluateHaqDataList.get(1).answer);
        EvaluateResultEntity gout = report(answer(42, null, EvaluateAnswerType.ANSWER_TYPE_EVAGOUT));
        assertEquals(0, EvaReportUtil.getEvaluateReport(gout).evaluateGoutDataList.size());
    }

    @Test
    public void anEmptyMorningStiffnessLeavesItsTextUnsetAndReadsTheRest() {
        // The empty morning-stiffness answer comes first, so this shows it does not stop the DAS28
        // answer after it from being read.
        EvaluateResultEntity e = EvaReportUtil.getEvaluateReport(report(answer(89, "", EvaluateAnswerType.ANSWER_TYPE_MS),
                answer(3, "28", EvaluateAnswerType.ANSWER_TYPE_DAS28)));
        assertEquals("", e.mssresult); // the DAS28 page shows "未记录" for it
        assertEquals(28, e.esrValue, 0);
    }

    @Test
    public void sjogrenRowsShowEachAnswerByItsQuestionsKind() {
        EvaluateResultEntity e = report();
        // getPssReport reads newanswerlist, not answerlist, which report() leaves empty. Type 3
        // answers show as written; type 4 answers show their option's text, or the not-filled text
        // when empty.
        e.newanswerlist = Arrays.asList(answer(EvaPsaPasiUtil.QUE_ESSPRI_QUESTION1_ID, "6", 3),
                answer(EvaPsaPasiUtil.QUE_ESSPRI_QUESTION11_ID, "2", 4), answer(EvaPsaPasiUtil.QUE_ESSPRI_QUESTION12_ID, "", 4));
        List<EvaluateDataEntity> rows = EvaReportUtil.getPssReport(e).evaluatePsaDataList;
        // Twelve rows come back though only three questions are answered: every question gets a
        // row, in question order.
        assertEquals(12, rows.size());
        assertEquals("6", rows.get(0).answer);
        assertEquals("", rows.get(1).answer); // not answered: the question alone
        assertEquals("身体疲劳", rows.get(10).answer);
        assertEquals("没有填写", rows.get(11).answer);
    }
}
