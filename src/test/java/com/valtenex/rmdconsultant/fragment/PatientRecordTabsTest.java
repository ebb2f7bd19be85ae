/*
 * Opens MedicineAdviseActivity for a seeded patient and moves its ViewPager through its pages.
 * Page 1 shows evaluation trends, page 2 the latest check items and page 3 the latest untoward
 * effect. Data goes into Store through the Evaluations and Patients helpers or directly. Each page
 * loads only after it is selected, so the tests wait for its views and content before asserting.
 * The second test opens the check-items dialog from a row, confirms it unchanged and reads the
 * followed items back.
 */
package com.valtenex.rmdconsultant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Evaluations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.activity.MedicineAdviseActivity;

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
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** The tabs of a patient's record beside a consultation: evaluation trends, the latest check items and the latest untoward effect. */
@RunWith(RobolectricTestRunner.class)
public class PatientRecordTabsTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }


    @Test
    public void theTabsShowTheTrendsAndTheLatestCheckItems() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> patient = Patients.add(doctor, "冯丽");
        // Three results 30, 10 and 2 days back, each scoring 4.0 on item 1, give a trend to draw.
        for (int days : new int[] {30, 10, 2}) {
            Evaluations.addResult(patient, 1, Evaluations.daysAgo(days), Collections.emptyList(),
                    Collections.singletonList(Evaluations.score(1, 4.0)), Collections.emptyList());
        }
        // One report with two items: item 1 at 3.1 and item 2 at 118.
        Evaluations.addReport(patient, "20180301090000", 1, "3.1", 2, "118");
        synchronized (Store.lock()) {
            Store.insert("untoward_effects", Store.row("patient_id", patient.get("id"), "untowardeffect_name", "皮疹",
                    "untowardeffect_describe", "双上肢红色皮疹", "begindate", "20170601000000", "durationtime", "3"));
        }

        MedicineAdviseActivity record = record(patient);
        ViewPager pages = record.findViewById(R.id.viewpage);

        pages.setCurrentItem(1);
        // A page's views exist only once it is selected and loaded, so the lookup may return null
        // at first.
        MainLooper.runUntil(() -> {
            View das28 = record.findViewById(R.id.layout_trend_das28);
            return das28 != null && das28.getVisibility() == View.VISIBLE;
        });

        pages.setCurrentItem(2);
        MainLooper.runUntil(() -> {
            ListView items = record.findViewById(R.id.list_report);
            // Two rows, one for each item in the report.
            return items != null && items.getAdapter() != null && items.getAdapter().getCount() == 2;
        });
        ListView items = record.findViewById(R.id.list_report);
        // Rows are built straight from the adapter, without laying out the list.
        View abnormal = items.getAdapter().getView(0, null, items);
        // The first row opens the abnormal category and carries item 1, with the report time shown
        // as a dashed date.
        assertEquals("异常检查项目", ((TextView) abnormal.findViewById(R.id.txt_category_name)).getText().toString());
        assertEquals("白细胞", ((TextView) abnormal.findViewById(R.id.tv_check_norm_name)).getText().toString());
        assertEquals("2018-03-01", ((TextView) abnormal.findViewById(R.id.tv_check_norm_check_date)).getText().toString());
        View normal = items.getAdapter().getView(1, null, items);
        // The second row shows item 2's value with its unit appended.
        assertEquals("118 g/L", ((TextView) normal.findViewById(R.id.tv_check_norm_value)).getText().toString());

        pages.setCurrentItem(3);
        MainLooper.runUntil(() -> {
            TextView type = record.findViewById(R.id.tv_adverse_events_type);
            return type != null && "皮疹".equals(type.getText().toString());
        });
        // begindate is shown as a dashed date, and durationtime 3 is shown with a day suffix.
        assertEquals("2017-06-01", ((TextView) record.findViewById(R.id.tv_adverse_events_date)).getText().toString());
        assertEquals("3天", ((TextView) record.findViewById(R.id.tv_adverse_events_duration)).getText().toString());
    }

    @Test
    public void confirmingTheCheckItemsDialogUntouchedKeepsTheFollowedItems() {
        Map<String, Object> patient = Patients.add(Evaluations.signIn(), "蒋琳");
        Evaluations.addReport(patient, "20180301090000", 1, "3.1", 2, "118");
        MedicineAdviseActivity record = record(patient);
        ((ViewPager) record.findViewById(R.id.viewpage)).setCurrentItem(2);
        MainLooper.runUntil(() -> {
            ListView items = record.findViewById(R.id.list_report);
            return items != null && items.getAdapter() != null && items.getAdapter().getCount() == 2;
        });
        ListView items = record.findViewById(R.id.list_report);

        // The add button in the second row opens the dialog for choosing which items to follow.
        Tap.on(items.getAdapter().getView(1, null, items).findViewById(R.id.tv_add_me_check));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirm without changing any choice.
        Tap.on(dialog.findViewById(R.id.rll_sure_select));
        MainLooper.runUntil(() -> !dialog.isShowing());
        // The followed ids are read back from check_norm_show; both report items, 1 and 2, must
        // remain after an untouched confirm.
        List<?> followed = (List<?>) Patients.where("check_norm_show", "patient_id", patient.get("id")).get(0).get("norm_ids");
        assertTrue(followed.toString(), followed.containsAll(Arrays.asList("1", "2")));
    }

    /** The patient's record, opened the way the consultation page opens it. */
    private static MedicineAdviseActivity record(Map<String, Object> patient) {
        // patient_id and consult_id "0" travel in a Bundle, the extras the consultation page
        // passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineAdviseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patient_id", Store.str(patient, "id"));
        bundle.putString("consult_id", "0");
        intent.putExtras(bundle);
        return Robolectric.buildActivity(MedicineAdviseActivity.class, intent).setup().get();
    }
}
