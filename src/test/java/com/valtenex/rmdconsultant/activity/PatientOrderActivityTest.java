/*
 * Checks PatientOrderActivity against StandInServer, which is started once for the class. One test
 * seeds two orders for a signed-in doctor's patient and waits for the list to hold two rows. The
 * other adds no orders and waits for the notice. Rows go into the Store before the screen is set
 * up.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** The orders the doctor's patients placed: listed, or a notice when there are none. */
@RunWith(RobolectricTestRunner.class)
public class PatientOrderActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Builds the activity with a plain intent and no extras, and runs setup so its views exist
     * when the test looks them up.
     */
    private static PatientOrderActivity open() {
        return Robolectric.buildActivity(PatientOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientOrderActivity.class)).setup().get();
    }

    @Test
    public void theOrdersAreListed() {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> patient = Patients.add(doctor, "冯云");
        // Both inserts run under Store.lock(), the lock these tests take whenever they touch Store
        // rows directly.
        synchronized (Store.lock()) {
            for (String item : new String[] {"图文咨询", "复诊预约"}) {
                // Each row ties the order to this doctor and patient, and only service_detail
                // differs.
                Store.insert("patient_orders", Store.row("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                        "service_detail", item, "order_status", 2, "order_create_time", "20170601100000",
                        "service_time_start", "20170601", "service_time_end", "20170608"));
            }
        }
        // PullToRefreshListView wraps the real ListView, and getRefreshableView returns the one
        // whose adapter holds the rows.
        ListView list = ((PullToRefreshListView) open().findViewById(R.id.list_order)).getRefreshableView();
        // The adapter can be null until the reply comes in, so it is checked before its count.
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void withoutOrdersTheNoticeShows() {
        Patients.signIn();
        PatientOrderActivity screen = open();
        TextView notice = screen.findViewById(R.id.txt_no_data_content);
        // The wait is on the notice's text; the layout visibilities are checked only after it
        // appears.
        MainLooper.runUntil(() -> "您暂时没有患者订单".equals(notice.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.list_order).getVisibility());
    }
}
