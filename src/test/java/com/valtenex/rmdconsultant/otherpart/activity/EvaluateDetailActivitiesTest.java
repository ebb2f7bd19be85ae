/*
 * Adds one evaluation result per row of REPORTS for a single patient, opens each detail screen the
 * way the evaluation list does, and checks its date and main score text. Each result is stored
 * with the timestamp "20180315093000", so every screen's date must begin "2018-03-15". The rows
 * differ in which view holds the score and how it is formatted. The loop runs rows in table order
 * and builds a fresh activity for each.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Evaluations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** Every kind of report the list opens shows its date and main score from the stored result. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateDetailActivitiesTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** evaluate_type, screen, score type and value, the view that shows it and its text. */
    private static final Object[][] REPORTS = {
            {4, EvaluateHAQDetailActivity.class, 2, 1.25, R.id.txt_haq_value, "1.25"},
            {3, EvaluateASDASDetailActivity.class, 10, 2.3, R.id.txt_asdas_value, "2.3"},
            {2, EvaluateGOUTDetailActivity.class, 6, 5.0, R.id.txt_datetime, "2018-03-15"},
            {5, EvaluateSLEDAIDetailActivity.class, 12, 8.0, R.id.txt_sledai_value, "8"},
            {7, EvaluateEGFRDetailActivity.class, 15, 92.5, R.id.txt_result_egfr, "92.50"},
            {8, EvaluateUPRDetailActivity.class, 18, 1.2, R.id.txt_haq_value, "1.2"},
            {10, EvaluateGOUTTWODetailActivity.class, 21, 0.0, R.id.txt_gout_result_content, "您尚无法确诊患有痛风。"},
            {11, EvaluateSF36DetailActivity.class, 34, 70.0, R.id.txt_score_sf36_total, "70.00"},
            {12, EvaluateHadsDetailActivity.class, 36, 5.0, R.id.txt_datetime, "2018-03-15"},
            {13, EvaluateBDDetailActivity.class, 38, 3.0, R.id.txt_bd_value_bdcaf, "3"},
            {14, EvaluateOADetailActivity.class, 42, 6.0, R.id.txt_score, "6"},
            {15, EvaluateWOMACDetailActivity.class, 44, 79.0, R.id.txt_score, "79"},
            {18, EvaluateTABPDetailActivity.class, 57, 10.0, R.id.tv_create_date, "2018-03-15"},
            {19, EvaluatePsaPasiDetailActivity.class, 61, 4.5, R.id.txt_datetime, "2018-03-15"},
            {20, EvaluatePsaDetailActivity.class, 61, 4.5, R.id.txt_datetime, "2018-03-15"},
            {21, EvaluatePssDetailActivity.class, 75, 6.5, R.id.txt_title_psa_pasi, "原发性干燥综合征ESSPRI评评分 6.50"},
            {22, EvaluateAsDetailActivity.class, 77, 3.2, R.id.txt_title_psa_pasi, "BASDAI 3.20"},
            {23, EvaluateIgG4DetailActivity.class, 79, 3.0, R.id.txt_score_igg4, "3"},
    };

    @Test
    @SuppressWarnings("unchecked")
    public void everyReportOpensWithItsScore() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> patient = Patients.add(doctor, "罗敏");
        PatientEntity entity = Patients.entity(patient);
        for (Object[] r : REPORTS) {
            int type = (Integer) r[0];
            // Only type 10 gets answers; every other type gets an empty answer list.
            List<Map<String, Object>> answers = type == 10
                    ? Arrays.asList(Evaluations.answer(174, "1", 21), Evaluations.answer(180, "420", 21))
                    : Collections.emptyList();
            Map<String, Object> result = Evaluations.addResult(patient, type, "20180315093000", answers,
                    Collections.singletonList(Evaluations.score((Integer) r[2], (Double) r[3])), Collections.emptyList());
            // the list opens a report this way
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<? extends Activity>) r[1]);
            // The result's server id and the patient entity go under the list's own keys, so each
            // screen reads them as it would when opened from the list.
            intent.putExtra(EvaluateListActivity.KEY_EVA_ID, Store.str(result, "id"));
            intent.putExtra(EvaluateListActivity.KEY_PATIENT_ENTITY, entity);
            Activity detail = Robolectric.buildActivity((Class<? extends Activity>) r[1], intent).setup().get();
            // The type 18 screen shows its date in tv_create_date; every other screen uses
            // txt_datetime.
            TextView date = detail.findViewById(type == 18 ? R.id.tv_create_date : R.id.txt_datetime);
            // Each screen loads its result later, so the date text is awaited before either
            // assertion.
            MainLooper.runUntil(() -> date.getText().length() > 0);
            // The failure message names the screen class and the date it showed.
            assertTrue(r[1] + " " + date.getText(), date.getText().toString().startsWith("2018-03-15"));
            // The expected text is compared after trimming, so spaces around the shown value don't
            // count.
            assertEquals(r[1].toString(), r[5], ((TextView) detail.findViewById((Integer) r[4])).getText().toString().trim());
        }
    }
}
