/*
 * Stores one medicine for a new patient, running from 30 days back to 30 days ahead, then opens
 * MedicineAdviseActivity. The test clicks the detail button of the single record row and checks
 * the dialog. The dialog must name the medicine and list one adjustment row with its frequency and
 * begin day. Each list goes through Medicines.laidOut before its child views are read, because
 * getChildAt returns only views the list has created.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.activity.MedicineAdviseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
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

/** A medicine of the medication record opens its adjustment record: each stretch with its dose. */
@RunWith(RobolectricTestRunner.class)
public class MedicineAdjustRecordDialogTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theStretchesOfTheMedicineAreListed() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "彭丽");
        // One day in milliseconds, 86,400,000, as a long so that the 30-day products are computed
        // in long.
        long day = 24L * 3600 * 1000;
        // The store keeps times as 14-digit yyyyMMddHHmmss stamps.
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
        String begin = stamp.format(new Date(System.currentTimeMillis() - 30 * day));
        synchronized (Store.lock()) {
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_id", "1", "medicine_name", "羟氯喹",
                    "begindate", begin, "enddate", stamp.format(new Date(System.currentTimeMillis() + 30 * day)),
                    "specificationsname", "0.2g*14片", "useratename", "每日2次", "userateoncename", "1片"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineAdviseActivity.class)
                .putExtra("patient_id", Store.str(patient, "id")).putExtra("consult_id", "");
        MedicineAdviseActivity screen = Robolectric.buildActivity(MedicineAdviseActivity.class, intent).setup().get();
        // The list view and its count are both checked while the main looper runs, until the
        // single record has loaded.
        MainLooper.runUntil(() -> screen.findViewById(R.id.list_medicine) != null
                && ((ListView) screen.findViewById(R.id.list_medicine)).getCount() == 1);
        ListView record = Medicines.laidOut((ListView) screen.findViewById(R.id.list_medicine));
        // getChildAt(0) works only because the list was laid out on the line above.
        record.getChildAt(0).findViewById(R.id.txt_detail).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("羟氯喹", ((TextView) dialog.findViewById(R.id.txt_name)).getText().toString());
        ListView adjustments = dialog.findViewById(R.id.list_record);
        MainLooper.runUntil(() -> adjustments.getAdapter() != null && adjustments.getCount() == 1);
        Medicines.laidOut(adjustments);
        assertNotNull(Medicines.text(adjustments, "每日2次"));
        // Characters 0–4, 4–6 and 6–8 of the stamp are the year, month and day. Joined with dots
        // they give the yyyy.MM.dd text the row is expected to show.
        assertNotNull(Medicines.text(adjustments, begin.substring(0, 4) + "." + begin.substring(4, 6) + "." + begin.substring(6, 8)));
    }
}
