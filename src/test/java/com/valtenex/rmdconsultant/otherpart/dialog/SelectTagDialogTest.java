/*
 * Two patients belong to the signed-in doctor, and one of them is linked to a tag. The tag is
 * picked in the dialog that txt_tag opens, and the test expects a search to narrow the count from
 * two patients to one. The tag and the link are inserted straight into the store under its lock.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerActivity;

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

/** The patient list filtered by a tag picked in the tag dialog. */
@RunWith(RobolectricTestRunner.class)
public class SelectTagDialogTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aPickedTagFiltersThePatients() {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> tagged = Patients.add(doctor, "赵敏");
        Patients.add(doctor, "周芷若");
        synchronized (Store.lock()) {
            // The link's key is "patientId:tagId" and joins the tagged patient to the new tag.
            Map<String, Object> tag = Store.insert("patient_tags", Store.row("doctor_id", doctor.get("id"), "tag", "妊娠随访"));
            Store.insert("patient_tag_links", Store.row("key", tagged.get("id") + ":" + tag.get("id"),
                    "patient_id", tagged.get("id"), "tag_id", tag.get("id")));
        }
        PatientManagerActivity screen = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        TextView count = screen.findViewById(R.id.txt_patient_count);
        // Both patients must be listed before filtering, so the later count of one can only come
        // from the tag.
        MainLooper.runUntil(() -> "共2位患者".equals(count.getText().toString()));

        Tap.on(screen.findViewById(R.id.txt_tag));
        ListView tags = ShadowDialog.getLatestDialog().findViewById(R.id.list_tag);
        // The dialog loads the doctor's tags asynchronously. This doctor has exactly one.
        MainLooper.runUntil(() -> tags.getAdapter().getCount() == 1);
        ((CheckBox) tags.getAdapter().getView(0, null, tags).findViewById(R.id.chk_tag)).setChecked(true);
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // After OK, the label shows the picked tag's name.
        assertEquals("妊娠随访", ((TextView) screen.findViewById(R.id.txt_tag)).getText().toString());
        // The filter takes effect only on search; the count is polled until it shows one patient.
        Tap.on(screen.findViewById(R.id.btn_search));
        MainLooper.runUntil(() -> "共1位患者".equals(count.getText().toString()));
    }
}
