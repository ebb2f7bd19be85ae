/*
 * Exercises the follow-up visit screens against the patient_visits table, which the tests fill
 * directly under Store.lock(). The first test waits for the seeded visit to be listed and opens
 * the add screen from the title button. It then sets the date through the date dialog, confirms,
 * and reads the new row back. The second test seeds one visit for each of two patients and checks
 * that only the chosen patient's visit is listed, both after setup and after the activity is
 * recreated. The visits helper turns the screen state into a number, so one wait can end on either
 * rows or the no-data page.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Follow-up visits: a patient's visits are listed, and a new one is booked for a later day. */
@RunWith(RobolectricTestRunner.class)
public class FurtherConsultationOrderActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aVisitIsListedAndANewOneBooked() {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> patient = Patients.add(doctor, "刘芳");
        synchronized (Store.lock()) {
            // Times are fourteen digits running from year to second; this visit lasts from 09:00
            // to 09:30 on the same day.
            Store.insert("patient_visits", Store.row("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                    "visit_start_time", "20170620090000", "visit_end_time", "20170620093000",
                    "visit_place_name", "第一人民医院"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FurtherConsultationOrderActivity.class);
        intent.putExtra("patient_entity", Patients.entity(patient));
        FurtherConsultationOrderActivity list = Robolectric.buildActivity(FurtherConsultationOrderActivity.class, intent)
                .setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_further)).getRefreshableView();
        MainLooper.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);

        list.findViewById(R.id.right_title).performClick();
        AddFurtherConsultationOrderActivity add = Robolectric.buildActivity(AddFurtherConsultationOrderActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no date shows a toast and saves nothing.
        assertEquals("请输入预约日期!", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.txt_consultation_date).performClick();
        DialogDateView picker = (DialogDateView) ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.np_year);
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // NumberPicker.setValue does not notify listeners, so the dialog's onValueChange is called
        // by hand with the old value next - 1 and the new value next.
        year.setValue(next);
        picker.onValueChange(year, next - 1, next);
        picker.findViewById(R.id.img_confirm).performClick();
        // Picking a date leaves the start time at 09:00.
        assertEquals("09:00", ((TextView) add.findViewById(R.id.txt_consultation_startime)).getText().toString());

        add.findViewById(R.id.btn_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's right button saves the visit, and the add screen finishes once the
        // save returns.
        confirm.findViewById(R.id.btn_right).performClick();
        MainLooper.runUntil(add::isFinishing);

        List<Map<String, Object>> visits = Patients.where("patient_visits", "patient_id", patient.get("id"));
        // The table holds the seeded visit and the new one, with the new one last. If next is
        // 2019, a start of 2019MMdd090000 gives 2019 from substring(0, 4) and 090000 from
        // substring(8), so only the year and the 09:00 start are checked and the month and day are
        // left open.
        assertEquals(2, visits.size());
        String start = Store.str(visits.get(1), "visit_start_time");
        assertEquals(next + "", start.substring(0, 4));
        assertEquals("090000", start.substring(8));
        // The end time is 09:30, half an hour after the start, as in the seeded visit.
        assertEquals("093000", Store.str(visits.get(1), "visit_end_time").substring(8));
    }

    /** The visit rows shown, or -1 while the no-data view is up. */
    private static int visits(FurtherConsultationOrderActivity list) {
        if (list.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE) {
            return -1;
        }
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_further)).getRefreshableView();
        // Header and footer views are subtracted, and a missing adapter counts as zero so that
        // callers keep waiting.
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void thePatientsVisitsStayListedWhenTheScreenIsRecreated() {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> patient = Patients.add(doctor, "吴昊");
        Map<String, Object> other = Patients.add(doctor, "周婷");
        synchronized (Store.lock()) {
            // Both visits are identical apart from the patient id, so only that id tells the two
            // apart.
            for (Object id : new Object[] {patient.get("id"), other.get("id")}) {
                Store.insert("patient_visits", Store.row("doctor_id", doctor.get("id"), "patient_id", id,
                        "visit_start_time", "20170620090000", "visit_end_time", "20170620093000",
                        "visit_place_name", "第一人民医院"));
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FurtherConsultationOrderActivity.class);
        intent.putExtra("patient_entity", Patients.entity(patient));
        ActivityController<FurtherConsultationOrderActivity> screen = Robolectric.buildActivity(
                FurtherConsultationOrderActivity.class, intent).setup();
        // A wait for any nonzero value ends on rows or on the no-data page (-1); the assert then
        // requires exactly the chosen patient's one visit.
        MainLooper.runUntil(() -> visits(screen.get()) != 0);
        assertEquals(1, visits(screen.get()));

        // Recreating rebuilds the activity with the same intent. A count of 2 afterwards would
        // mean the other patient's visit or a second copy had been added.
        screen.recreate();
        MainLooper.runUntil(() -> visits(screen.get()) != 0);
        assertEquals(1, visits(screen.get()));
    }
}
