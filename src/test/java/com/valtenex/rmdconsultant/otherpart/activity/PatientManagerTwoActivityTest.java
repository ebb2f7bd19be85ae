/*
 * Checks that the patient list screen, once it has loaded one newly added patient, opens
 * PatientInfoActivity for a tapped row and passes that patient along. The test adds a patient for
 * the signed-in doctor and builds the activity. It waits on the main looper until the count label
 * reports one patient, then clicks the first row and inspects the next started intent.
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
import com.valtenex.rmdconsultant.activity.PatientInfoActivity;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The patient list the statistics open: the doctor's patients, each row opening the patient's page. */
@RunWith(RobolectricTestRunner.class)
public class PatientManagerTwoActivityTest {

    /**
     * Runs once before any test of the class, so the server is up before the first screen sends a
     * request.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aRowOpensThePatientsPage() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "郑红");
        PatientManagerTwoActivity screen = Robolectric.buildActivity(PatientManagerTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerTwoActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.patient_list)).getRefreshableView();
        TextView count = screen.findViewById(R.id.txt_patient_count);
        // The list loads asynchronously. The count label reading one patient is the sign that the
        // adapter holds the row; clicking row 0 any earlier would find nothing.
        MainLooper.runUntil(() -> "共1位患者".equals(count.getText().toString()));

        // getView with a null convertView builds a fresh row view, so the row view itself must
        // handle the click; ListView's item-click dispatch is not involved here.
        list.getAdapter().getView(0, null, list).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), open.getComponent().getClassName());
        // The id the store gave the patient must equal the id inside the serialized
        // "patient_entity" extra, so the page opens for the tapped patient.
        assertEquals(Store.str(patient, "id"), ((PatientEntity) open.getSerializableExtra("patient_entity")).getPatientId());
    }
}
