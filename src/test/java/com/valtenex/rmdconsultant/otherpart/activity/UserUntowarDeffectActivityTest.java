/*
 * Puts a patient's medicines and an untoward effect straight into the store, then walks the
 * screens a doctor uses: from PatientInfoActivity's adverse-event entry to the effect list, and
 * from a row to the detail screen. Each screen is built from the intent the previous one started,
 * since Robolectric does not launch started activities itself. The second test opens the list
 * directly with a "patient_id" extra, as another caller does.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.activity.PatientInfoActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** A patient's untoward effects, opened from the patient's page, and one effect with the medicines taken. */
@RunWith(RobolectricTestRunner.class)
public class UserUntowarDeffectActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void anEffectIsListedAndItsDetailShowsTheMedicines() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "吴丹");
        // Store.lock() is held across all the inserts, so they happen as one step with respect to
        // any other holder of the lock.
        synchronized (Store.lock()) {
            // The returned row is kept because its generated id is what the effect's medicine_list
            // refers to.
            Map<String, Object> taken = Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"),
                    "common_name", "羟氯喹", "medicine_name", "纷乐", "begindate", "20170501000000", "enddate", "20170701000000"));
            // A second medicine of the same patient that the effect does not reference; the detail
            // must still list only one.
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "common_name", "叶酸"));
            // the effect names the medicine taken when it began: only that one shows beside it
            Store.insert("untoward_effects", Store.row("patient_id", patient.get("id"), "untowardeffect_name", "皮疹",
                    "untowardeffect_describe", "双上肢红色皮疹", "begindate", "20170601000000", "durationtime", "3",
                    "medicine_list", Collections.singletonList(Store.row("user_medicine_id", Store.str(taken, "id")))));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class);
        intent.putExtra("patient_entity", Patients.entity(patient));
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
        // The list screen is built from the intent the patient page actually started, so it
        // receives exactly the extras that page passes.
        Tap.on(info.findViewById(R.id.rll_adverse_event));
        UserUntowarDeffectActivity effects = Robolectric.buildActivity(UserUntowarDeffectActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) effects.findViewById(R.id.list_view)).getRefreshableView();
        // The adapter can be null until the first response arrives, so both conditions are checked
        // while the main looper runs.
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).performClick();
        UserUntowarDeffectDetailActivity detail = Robolectric.buildActivity(UserUntowarDeffectDetailActivity.class,
                shadowOf(effects).getNextStartedActivity()).setup().get();
        ListView medicines = detail.findViewById(R.id.list_view);
        // The description is asserted only after the medicines loaded, so the detail's data has
        // arrived.
        MainLooper.runUntil(() -> medicines.getAdapter() != null && medicines.getAdapter().getCount() > 0);
        assertEquals("双上肢红色皮疹", ((TextView) detail.findViewById(R.id.tv_adverse_events_info)).getText().toString());
        assertEquals(1, medicines.getAdapter().getCount());
        TextView name = medicines.getAdapter().getView(0, null, medicines).findViewById(R.id.medicate_current_name);
        // Only the medicine linked through user_medicine_id is shown, by its common name.
        assertEquals("羟氯喹", name.getText().toString());
    }

    @Test
    public void openedWithAPatientIdTheEffectsAreListed() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "吴明");
        synchronized (Store.lock()) {
            Store.insert("untoward_effects", Store.row("patient_id", patient.get("id"), "untowardeffect_name", "脱发",
                    "untowardeffect_describe", "头发稀疏", "begindate", "20170601000000", "durationtime", "3"));
        }
        // as the patient record's untoward-effect tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserUntowarDeffectActivity.class);
        // The id is passed as a string taken from the stored row.
        intent.putExtra("patient_id", Store.str(patient, "id"));
        UserUntowarDeffectActivity effects = Robolectric.buildActivity(UserUntowarDeffectActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) effects.findViewById(R.id.list_view)).getRefreshableView();
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
    }
}
