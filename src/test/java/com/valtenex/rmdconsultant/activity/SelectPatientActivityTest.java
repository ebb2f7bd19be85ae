/*
 * Tests the patient picker that starts a referral. The signed-in doctor gets two patients, one
 * already marked in referral. Sending with none chosen, then with the marked one, is refused with
 * a toast; choosing the free one opens SelectDoctorActivity.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Choosing the patient to refer: one must be chosen, one already in referral is refused. */
@RunWith(RobolectricTestRunner.class)
public class SelectPatientActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The row of the laid-out list that shows this patient, or null. */
    private static View row(RecyclerView list, String name) {
        // The list is laid out first so its children exist; only rows laid out are searched, so a
        // patient out of view also gives null.
        Medicines.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.textview_name_huan_zhuan);
            if (text != null && ("姓名：" + name).equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPatientIsChosenForReferral() {
        Map<String, Object> doctor = Patients.signIn();
        // referral_status 2 marks this patient as already in referral; the other patient is free.
        Patients.add(doctor, "秦岚", "referral_status", 2);
        Patients.add(doctor, "韩梅");
        SelectPatientActivity screen = Robolectric.buildActivity(SelectPatientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPatientActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_send_zhuan);
        // The list loads asynchronously, so the test waits until a patient row shows.
        MainLooper.runUntil(() -> row(list, "韩梅") != null);

        Tap.on(screen.findViewById(R.id.btn_send_zhuan));
        // The toasts are checked right after each tap, with no wait, because these refusals are
        // shown without a server round trip.
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());
        Tap.on(row(list, "秦岚"));
        Tap.on(screen.findViewById(R.id.btn_send_zhuan));
        assertEquals("该患者正在转诊中", ShadowToast.getTextOfLatestToast());

        Tap.on(row(list, "韩梅"));
        Tap.on(screen.findViewById(R.id.btn_send_zhuan));
        // Only the free patient gets past the checks and starts the doctor picker.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectDoctorActivity.class.getName(), next.getComponent().getClassName());
    }
}
