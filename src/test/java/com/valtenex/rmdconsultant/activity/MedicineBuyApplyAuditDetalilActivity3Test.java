/*
 * Tests the application detail screen reached from the waiting list. The open helper builds the
 * waiting list, waits for the patient's row, taps its details entry and builds the detail screen
 * from the started intent. It returns once the name line shows that patient. The test checks the
 * asked medicine and amount, refuses through the confirm dialog, and checks the status and that
 * nothing was prescribed.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** An application's details opened from the waiting list: what was asked for, refusing it. */
@RunWith(RobolectricTestRunner.class)
public class MedicineBuyApplyAuditDetalilActivity3Test {

    /**
     * Runs once before the class's tests, so the screens below have the server whose tables are
     * checked.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The detail screen of the patient's application, opened as the waiting list's 查看详情 opens it. */
    private static MedicineBuyApplyAuditDetalilActivity3 open(String name) {
        MedicineBuyApplyAuditWaitingActivity waiting = Robolectric.buildActivity(MedicineBuyApplyAuditWaitingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicineBuyApplyAuditWaitingActivity.class)).setup().get();
        // Layout is redone on each check so rows that arrive later can be found by the patient's
        // name.
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(waiting.mListView), name) != null);
        Medicines.text(waiting.mListView, "查看详情").performClick();
        Intent next = shadowOf(waiting).getNextStartedActivity();
        MedicineBuyApplyAuditDetalilActivity3 screen = Robolectric.buildActivity(MedicineBuyApplyAuditDetalilActivity3.class, next)
                .setup().get();
        // The name line reads the label followed by the name, so matching the whole string shows
        // the detail load has finished.
        MainLooper.runUntil(() -> ("姓名： " + name).equals(screen.name.getText().toString()));
        return screen;
    }

    @Test
    public void refusingClosesTheDetailsAndPrescribesNothing() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        // The checks below show this application asks for the medicine checked at 398 with amount
        // "2".
        Map<String, Object> apply = Medicines.apply(doctor, Patients.add(doctor, "郑洁"), 3, "2");
        MedicineBuyApplyAuditDetalilActivity3 screen = open("郑洁");
        // The detail list is laid out first so its rows exist as children that can be searched.
        assertNotNull(Medicines.text(Medicines.laidOut(screen.lv_medi_apply), "非布司他"));
        assertNotNull(Medicines.text(screen.lv_medi_apply, "2"));

        screen.btn_not_use.performClick();
        // Refusing shows a confirm dialog; only its yes button sends the refusal.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes).performClick();
        MainLooper.runUntil(screen::isFinishing);
        // Result code 1 tells the waiting list that a decision was made.
        assertEquals(1, shadowOf(screen).getResultCode());
        // Status "3" marks a refused application, and a refused one gets no prescription rows.
        assertEquals("3", Medicines.str(apply, "review_stauts"));
        assertNull(Medicines.prescribed("apply_id", apply.get("id")));
    }
}
