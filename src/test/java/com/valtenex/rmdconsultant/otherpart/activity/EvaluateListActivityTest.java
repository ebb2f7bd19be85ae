/*
 * Checks the evaluation list screen against reports inserted straight into the server store. One
 * DAS28 record is traced from its list row to its detail page, reports are filtered to those that
 * have a detail page, and two paths where the patient lookup fails end on the no-data page or an
 * empty disease list. Every screen loads asynchronously, so each check waits with
 * MainLooper.runUntil before asserting. A click only records the started intent, so the test takes
 * that intent from the shadow and builds the next activity from it.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.Evaluations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** The evaluation list of a patient and a report's detail, computed from the patient's answers. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateListActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aRecordOpensItsDas28Report() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> patient = Patients.add(doctor, "孙敏", "disease_id", "2", "disease_name", "类风湿关节炎");
        // The DAS28 report stores five answers, two scores and one result text; the first score,
        // 4.86, must show on both the row and the detail page, and the answer whose whole value is
        // "3" must show in the first exponent view.
        Map<String, Object> das28 = Evaluations.addResult(patient, 1, "20180315093000",
                Arrays.asList(Evaluations.answer(1, "1,3,12", 1), Evaluations.answer(2, "3", 1),
                        Evaluations.answer(3, "30", 1), Evaluations.answer(4, "12", 1), Evaluations.answer(5, "6", 1)),
                Arrays.asList(Evaluations.score(1, 4.86), Evaluations.score(2, 0.5)),
                Collections.singletonList(Evaluations.result(1, "中度活动")));

        EvaluateListActivity list = open(patient);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_evaluate_record)).getRefreshableView();
        // The adapter is attached only after the load, so the wait checks both that it exists and
        // that it holds the single record.
        MainLooper.runUntil(() -> rows.getAdapter() != null && adapterCount(rows.getAdapter()) == 1);

        // The row view is built straight from the adapter, so its click listener can be fired
        // without laying out the list.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("DAS28: 4.86", ((TextView) row.findViewById(R.id.txt_value1)).getText().toString());
        row.findViewById(R.id.lay_all).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(EvaluateDAS28DetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail page receives the report's id under KEY_EVA_ID and finds the report by it.
        assertEquals(Store.str(das28, "id"), opened.getStringExtra(EvaluateListActivity.KEY_EVA_ID));

        EvaluateDAS28DetailActivity detail = Robolectric.buildActivity(EvaluateDAS28DetailActivity.class, opened).setup().get();
        TextView value = detail.findViewById(R.id.txt_das28_value);
        MainLooper.runUntil(() -> value.getText().length() > 0);
        assertEquals("4.86", value.getText().toString());
        assertEquals("中度活动", ((TextView) detail.findViewById(R.id.txt_das28_des)).getText().toString());
        TextView tender = detail.findViewById(R.id.exponentView1).findViewById(R.id.txt_value);
        assertEquals("3", tender.getText().toString());
    }

    @Test
    public void onlyReportsWithADetailPageAreListed() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> patient = Patients.add(doctor, "钟燕");
        // The last date digit comes from type % 10, so 23 gives 20180313093000, 16 gives
        // 20180316093000, 9 gives 20180319093000 and 1 gives 20180311093000. Each report gets one
        // score and no answers.
        for (int type : new int[] {23, 16, 9, 1}) {
            Evaluations.addResult(patient, type, "2018031" + type % 10 + "093000", Collections.emptyList(),
                    Collections.singletonList(Evaluations.score(1, 3.0)), Collections.emptyList());
        }
        EvaluateListActivity list = open(patient);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_evaluate_record)).getRefreshableView();
        // Exactly two of the four types must remain. Type 1 is one of them, since it opens the
        // DAS28 page, and type 9 alone gives an empty list in the next test.
        MainLooper.runUntil(() -> rows.getAdapter() != null && adapterCount(rows.getAdapter()) == 2);
    }

    @Test
    public void aPatientWithOnlyReportsWithoutADetailPageOpensTheList() {
        Map<String, Object> patient = Patients.add(Evaluations.signIn(), "罗兰");
        Evaluations.addResult(patient, 9, "20180315093000", Collections.emptyList(),
                Collections.singletonList(Evaluations.score(1, 3.0)), Collections.emptyList());
        EvaluateListActivity list = open(patient);
        PullToRefreshListView records = list.findViewById(R.id.list_evaluate_record);
        // A wait for a count of zero could pass before the load even starts, so the test waits for
        // the refresh to end and only then checks the count.
        MainLooper.runUntil(() -> !records.isRefreshing());
        assertEquals(0, adapterCount(records.getRefreshableView().getAdapter()));
    }

    @Test
    public void anotherDoctorsPatientShowsTheNoRecordsPage() {
        Map<String, Object> patient = Patients.add(Evaluations.signIn(), "周婷");
        Evaluations.addResult(patient, 1, "20180315093000", Collections.emptyList(),
                Collections.singletonList(Evaluations.score(1, 3.0)), Collections.emptyList());
        Evaluations.signIn(); // a doctor who does not follow her

        // The current sign-in does not follow this patient, so the load fails. The no-data view
        // appears, a toast reports the failure, and the no-data text is the eva_no_data string.
        EvaluateListActivity list = open(patient);
        View noData = list.findViewById(R.id.ll_no_data);
        MainLooper.runUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("患者不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(list.getString(R.string.eva_no_data),
                ((TextView) list.findViewById(R.id.txt_no_data_content)).getText().toString());
    }

    @Test
    public void allDiseasesOfAPatientWhoseInfoDidNotComeShowAnEmptyList() {
        Map<String, Object> patient = Patients.add(Evaluations.signIn(), "韩梅");
        Evaluations.signIn(); // a doctor who does not follow her
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateListActivity.class);
        intent.putExtra("patient_id", Store.str(patient, "id")); // as the case report page sends it
        // Only the patient id is sent, without the entity, so the screen must fetch the patient
        // itself, and that fetch fails for this doctor.
        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class, intent).setup().get();
        MainLooper.runUntil(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Even after the failure the all-diseases link still opens its page, which then lists
        // nothing.
        Tap.on(list.findViewById(R.id.txt_all_disease));
        AllDiseaseActivity diseases = Robolectric.buildActivity(AllDiseaseActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView names = ((PullToRefreshListView) diseases.findViewById(R.id.list_view)).getRefreshableView();
        // ListView.getCount includes header and footer views, so they are subtracted and only
        // disease rows are compared with zero.
        assertEquals(0, names.getCount() - names.getHeaderViewsCount() - names.getFooterViewsCount());
    }

    /**
     * Builds the list screen through setup, which runs create, start and resume, with the patient
     * entity as the only extra.
     */
    private static EvaluateListActivity open(Map<String, Object> patient) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateListActivity.class);
        intent.putExtra("patient_entity", Patients.entity(patient)); // as the patient page sends it
        return Robolectric.buildActivity(EvaluateListActivity.class, intent).setup().get();
    }

    /**
     * Returns the adapter's own count; unlike the disease page check, it subtracts no header or
     * footer views.
     */
    private static int adapterCount(ListAdapter adapter) {
        return adapter.getCount();
    }
}
