/*
 * Tests the purchase screen of a consultation against the test server. The test asks a
 * consultation for a new patient and opens the screen with the patient entity and consultation id.
 * It adds one medicine by answering the name picker's result, types a remark and sends. It then
 * checks the prescription stored under the consultation.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.Consultations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** The medicine purchase way of a consultation: medicines added to the list and the remark sent as its prescription. */
@RunWith(RobolectricTestRunner.class)
public class MedicineBuyConsultActivityTest {

    /**
     * Runs once before the class's tests, so the screen below has the server whose tables are
     * checked.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void anAddedMedicineAndTheRemarkAreSentAsThePrescriptionOfTheConsultation() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "宋佳");
        // The consultation's id ties the prescription sent below to this consultation.
        String consultId = Medicines.str(Consultations.ask(doctor, patient, "想买药"), "id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineBuyConsultActivity.class)
                .putExtra(MedicineBuyConsultActivity.ARGUMENTS_PATIENT_ENTITY, Patients.entity(patient))
                .putExtra("consult_id", consultId);
        MedicineBuyConsultActivity screen = Robolectric.buildActivity(MedicineBuyConsultActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_add_other).performClick();
        ShadowActivity shadow = shadowOf(screen);
        UserMedicinePackageEntity picked = new UserMedicinePackageEntity();
        picked.setMedicineId("2");
        picked.setMedicineName("非布司他");
        // The add button started the name picker for a result; the test answers it directly with
        // the picker's back code.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, MedicineSelectNameActivity.RESULT_BACK_BUY_CONSULT,
                new Intent().putExtra("medicine_package_info", picked));
        ((EditText) screen.findViewById(R.id.et_message)).setText("饭后服用");
        screen.findViewById(R.id.btn_send).performClick();

        // No finish is awaited here; the test waits until a prescription exists for the
        // consultation, which the helper gives as null before that.
        MainLooper.runUntil(() -> Medicines.prescribed("consult_id", consultId) != null);
        List<Map<String, Object>> prescribed = Medicines.prescribed("consult_id", consultId);
        assertEquals("非布司他", Medicines.str(prescribed.get(0), "medicine_name"));
        // The remark is stored on the prescription row, not on its medicines.
        assertEquals("饭后服用", Medicines.str(Patients.where("prescriptions", "consult_id", consultId).get(0), "remark"));
    }
}
