/*
 * Creates a patient with one check report holding two item/value pairs and runs the launch screen
 * until it moves on. It then opens the patient's report list, then the report's detail. The list
 * row shows the report date taken from the "20180301090000" timestamp, and the row's detail button
 * passes the report id on. The detail screen shows one category whose first item carries the value
 * "3.1", coloured font_turquoise.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.Evaluations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** A patient's check reports: the list, and one report's items against their reference ranges. */
@RunWith(RobolectricTestRunner.class)
public class CheckReportListActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aReportShowsItsItemsAgainstTheirRanges() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> patient = Patients.add(doctor, "吴雪");
        // The timestamp is in yyyyMMddHHmmss form; the list shows it below as "2018-03-01".
        Map<String, Object> report = Evaluations.addReport(patient, "20180301090000", 1, "3.1", 2, "118");
        // the check items come as the app starts: the splash loads them
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)).setup().get();
        // Only the splash's attempt to start its next screen is waited for; that next screen is
        // not built.
        MainLooper.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckReportListActivity.class);
        intent.putExtra("patient_entity", Patients.entity(patient)); // as the patient page sends it
        CheckReportListActivity list = Robolectric.buildActivity(CheckReportListActivity.class, intent).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_check_report)).getRefreshableView();
        // The adapter can be null until the first load returns, hence the null check before
        // counting.
        MainLooper.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("2018-03-01", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());

        row.findViewById(R.id.btn_detail).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The detail button passes the report's server id as "check_report_id".
        assertEquals(Store.str(report, "id"), opened.getStringExtra("check_report_id"));
        CheckReportDetailActivity detail = Robolectric.buildActivity(CheckReportDetailActivity.class, opened).setup().get();
        ListView categories = detail.findViewById(R.id.list_report);
        // The report's two items fall in one category, so the category list waits for exactly one
        // row.
        MainLooper.runUntil(() -> categories.getAdapter().getCount() == 1);
        ViewGroup blood = (ViewGroup) categories.getAdapter().getView(0, null, categories);
        assertEquals("血常规", ((TextView) blood.findViewById(R.id.txt_category_name)).getText().toString());
        ListView items = blood.findViewById(R.id.list_category_list);
        View wbc = items.getAdapter().getView(0, null, items);
        TextView value = wbc.findViewById(R.id.txt_item_value);
        assertEquals("3.1", value.getText().toString());
        // The colour is checked against font_turquoise, the colour the detail screen is expected
        // to use for this value against its reference range.
        assertEquals(detail.getResources().getColor(R.color.font_turquoise), value.getCurrentTextColor());
    }
}
