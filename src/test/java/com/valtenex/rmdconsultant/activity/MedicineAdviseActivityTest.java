/*
 * Tests the medicine-advice screen of a consultation against the test server. The open helper
 * builds the screen with the patient and consultation ids, and consultation inserts a new
 * consultation row for that pair. The first test seeds a previous prescription, which the screen
 * lists. It then adds a medicine through the name picker's result and changes its package through
 * the package picker's result. It checks the prescription stored under the consultation. The other
 * tests check that an empty list is refused and that a medicine with no end date shows in the
 * medication record.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Medicine advice in a consultation: the last prescription, a medicine added and its package changed, sent; the medication record. */
@RunWith(RobolectricTestRunner.class)
public class MedicineAdviseActivityTest {

    /**
     * Runs once before the class's tests, so every screen opened below has the server whose tables
     * Store reads.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The advice screen as the consultation's 调整用药 opens it. */
    private static MedicineAdviseActivity open(Map<String, Object> patient, String consultId) {
        // The screen reads both ids as strings from the extras, so the patient's id is converted
        // through Medicines.str.
        Bundle bundle = new Bundle();
        bundle.putString("patient_id", Medicines.str(patient, "id"));
        bundle.putString("consult_id", consultId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineAdviseActivity.class).putExtras(bundle);
        MedicineAdviseActivity screen = Robolectric.buildActivity(MedicineAdviseActivity.class, intent).setup().get();
        // The drug list is not in the view tree at once, so the helper returns only after it
        // appears.
        MainLooper.runUntil(() -> screen.findViewById(R.id.lv_drug) != null);
        return screen;
    }

    private static String consultation(Map<String, Object> doctor, Map<String, Object> patient) {
        // Holding Store.lock keeps this insert from interleaving with other use of the store
        // through the same lock.
        synchronized (Store.lock()) {
            // Reply status "0" with a current creation time; the returned id is the consultation
            // the screen sends its advice to.
            return Store.str(Store.insert("consultations", Store.row("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                    "content", "关节痛", "reply_status", "0", "createtime", Store.now())), "id");
        }
    }

    @Test
    public void theAdvisedMedicinesAreSentAsThePrescriptionOfTheConsultation() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "魏东");
        synchronized (Store.lock()) {
            // A previous prescription for this doctor and patient with one medicine; the screen is
            // expected to start from it, giving one row.
            Store.insert("prescriptions", Store.row("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                    "medicines", Arrays.asList(Store.row("medicine_id", "3", "medicine_name", "别嘌醇", "amount", "1"))));
        }
        String consultId = consultation(doctor, patient);
        MedicineAdviseActivity screen = open(patient, consultId);
        MyListView list = screen.findViewById(R.id.lv_drug);
        // One row means the previous prescription's medicine was loaded before anything is added.
        MainLooper.runUntil(() -> list.getCount() == 1);

        screen.findViewById(R.id.tv_add_other).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The add button starts the name picker for a result; the test answers with the picker's
        // back code instead of running it.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        UserMedicinePackageEntity picked = new UserMedicinePackageEntity();
        picked.setMedicineId("2");
        picked.setMedicineName("非布司他");
        shadow.receiveResult(picker, MedicineSelectNameActivity.RESULT_BACK_BUY_CONSULT,
                new Intent().putExtra("medicine_package_info", picked));
        // Rows exist as children only after layout, so the list is laid out before row 1, the
        // added medicine, is read.
        Medicines.laidOut(list);
        // Row 1's change-package button must open the package picker, which the next assertion
        // checks by class name.
        Medicines.text(list.getChildAt(1), "更换包装").performClick();
        Intent packages = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MedicineSelectPackageActivity.class.getName(), packages.getComponent().getClassName());
        UserMedicinePackageEntity box = new UserMedicinePackageEntity();
        box.setMedicineId("2");
        box.setMedicineName("非布司他");
        box.setMedicinePackageId("3");
        box.setMedicinePackageName("1盒");
        // The returned entity carries package id 3, which must end up on the stored second
        // medicine.
        shadow.receiveResult(packages, MedicineSelectPackageActivity.RESULT_BACK_SELECT_OK,
                new Intent().putExtra("medicine_package_info", box));

        ((EditText) screen.findViewById(R.id.et_message)).setText("饭后服用");
        screen.findViewById(R.id.btn_send).performClick();
        MainLooper.runUntil(screen::isFinishing);
        // Result code 1 is what the caller gets after a successful send.
        assertEquals(1, shadow.getResultCode());
        // Order follows the list: the carried-over medicine first, the added one second.
        List<Map<String, Object>> prescribed = Medicines.prescribed("consult_id", consultId);
        assertEquals("别嘌醇", Medicines.str(prescribed.get(0), "medicine_name"));
        assertEquals("非布司他", Medicines.str(prescribed.get(1), "medicine_name"));
        assertEquals("3", Medicines.str(prescribed.get(1), "medicine_package_id"));
        // The remark typed into the message box is stored on the consultation's prescription row,
        // not per medicine.
        assertEquals("饭后服用", Medicines.str(Patients.where("prescriptions", "consult_id", consultId).get(0), "remark"));
    }

    @Test
    public void anEmptyAdviceIsNotSent() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "曹静");
        String consultId = consultation(doctor, patient);
        MedicineAdviseActivity screen = open(patient, consultId);
        // No earlier prescription exists, so the list starts empty.
        assertEquals(0, ((MyListView) screen.findViewById(R.id.lv_drug)).getCount());

        screen.findViewById(R.id.btn_send).performClick();
        // With no medicines the send stops at this toast; the screen stays open and nothing is
        // stored under the consultation.
        assertEquals("请先添加药物清单！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The helper gives null, not an empty list, when no prescription exists for the
        // consultation.
        assertNull(Medicines.prescribed("consult_id", consultId));
    }

    @Test
    public void aMedicineStillTakenShowsOnTheMedicationRecord() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "韩雪");
        synchronized (Store.lock()) {
            // SimpleDateFormat copies the pattern's digits as they stand, so begindate is the
            // current year and month followed by 01000000, the first day of this month at
            // midnight; the empty enddate keeps the medicine as one still taken.
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_id", "1", "medicine_name", "羟氯喹",
                    "begindate", new SimpleDateFormat("yyyyMM01000000").format(new Date()), "enddate", ""));
        }
        MedicineAdviseActivity screen = open(patient, consultation(doctor, patient));
        // The record list appears and fills only after its load, so both the view and its one row
        // are awaited.
        MainLooper.runUntil(() -> screen.findViewById(R.id.list_medicine) != null
                && ((ListView) screen.findViewById(R.id.list_medicine)).getCount() == 1);
        // Laid out so row 0 exists as a child whose name view can be read.
        ListView record = Medicines.laidOut((ListView) screen.findViewById(R.id.list_medicine));
        assertEquals("羟氯喹", ((TextView) record.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }
}
