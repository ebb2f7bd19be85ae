/*
 * Tests the patient tag screens against the test server. Tags and their links to patients are
 * seeded and read back directly in the Store, and the edited PatientEntity is taken from each
 * screen's result Intent once it finishes. Two tests open the screen with a null tag list, to
 * check that a tag still comes back on the returned patient. The row helper finds a tag by its
 * text among the laid-out rows.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Patient tags: choose one of the doctor's tags for a patient, or build a new one. */
@RunWith(RobolectricTestRunner.class)
public class TagManagementActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; each test signs in its own doctor.
        StandInServer.startForTests();
    }

    private static TagManagementActivity open(PatientEntity patient) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagManagementActivity.class);
        // The screen reads the patient from this extra and returns it under the same key.
        intent.putExtra(TagManagementActivity.KEY_PATIENT_ENTITY, patient);
        return Robolectric.buildActivity(TagManagementActivity.class, intent).setup().get();
    }

    /** The row of the tag list that shows this text (the list laid out first). */
    private static View row(RecyclerView list, String text) {
        // Only children laid out on screen are searched, so the tag must be visible. The
        // layout_tag view is returned because that is the one clicked.
        Medicines.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_tag);
            if (name != null && text.equals(name.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.layout_tag);
            }
        }
        // Throws rather than returning null, so a missing tag fails the test at once.
        throw new AssertionError("no row " + text);
    }

    /**
     * Follows each patient_tag_links row to its patient_tags row and collects the tag text, all
     * under the store lock.
     */
    private static List<String> tagsOf(Map<String, Object> patient) {
        synchronized (Store.lock()) {
            List<String> out = new java.util.ArrayList<>();
            for (Map<String, Object> link : Store.where("patient_tag_links", "patient_id", patient.get("id"))) {
                out.add(Store.str(Store.byId("patient_tags", link.get("tag_id")), "tag"));
            }
            return out;
        }
    }

    @Test
    public void aChosenTagIsSavedForThePatient() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "李娜");
        synchronized (Store.lock()) {
            Store.insert("patient_tags", Store.row("doctor_id", doctor.get("id"), "tag", "重点随访"));
        }
        TagManagementActivity screen = open(Patients.entity(patient));
        RecyclerView list = screen.findViewById(R.id.lv_tag);
        // With one stored tag, the list shows two items; the test waits for both before choosing.
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 2);

        row(list, "重点随访").performClick();
        // right_title saves the choice, and the screen finishes once the server has replied.
        screen.findViewById(R.id.right_title).performClick();
        MainLooper.runUntil(screen::isFinishing);

        assertEquals(java.util.Collections.singletonList("重点随访"), tagsOf(patient));
        Intent back = shadowOf(screen).getResultIntent();
        // The returned entity carries the chosen tag in its tag list.
        PatientEntity saved = (PatientEntity) back.getSerializableExtra(TagManagementActivity.KEY_PATIENT_ENTITY);
        assertEquals("重点随访", saved.getPatient_tag_list().get(0).getTag());
    }

    @Test
    public void aNewTagIsBuiltBesideTheOnesThePatientHas() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "周敏");
        TagManagementActivity screen = open(Patients.entity(patient));
        // txt_tag_add opens the new-tag screen.
        screen.findViewById(R.id.txt_tag_add).performClick();
        TagNewBuildActivity build = Robolectric.buildActivity(TagNewBuildActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();

        // Saving with an empty name only shows a toast and stores no tag.
        build.findViewById(R.id.right_title).performClick();
        assertEquals("请输入标签名字", ShadowToast.getTextOfLatestToast());
        assertTrue(tagsOf(patient).isEmpty());

        ((EditText) build.findViewById(R.id.edit_tag)).setText("孕期");
        Tap.on(build.findViewById(R.id.right_title));
        MainLooper.runUntil(build::isFinishing);
        assertEquals(java.util.Collections.singletonList("孕期"), tagsOf(patient));
    }

    @Test
    public void tagsSavedForAPatientWithNoTagListComeBackOnThePatient() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "王芳");
        synchronized (Store.lock()) {
            Store.insert("patient_tags", Store.row("doctor_id", doctor.get("id"), "tag", "重点随访"));
        }
        PatientEntity entity = Patients.entity(patient);
        // With the list set to null, the screen must still return the chosen tag in a list.
        entity.setPatient_tag_list(null);
        TagManagementActivity screen = open(entity);
        RecyclerView list = screen.findViewById(R.id.lv_tag);
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 2);

        row(list, "重点随访").performClick();
        screen.findViewById(R.id.right_title).performClick();
        MainLooper.runUntil(screen::isFinishing);

        PatientEntity saved = (PatientEntity) shadowOf(screen).getResultIntent().getSerializableExtra(TagManagementActivity.KEY_PATIENT_ENTITY);
        assertEquals("重点随访", saved.getPatient_tag_list().get(0).getTag());
    }

    @Test
    public void aTagBuiltForAPatientWithNoTagListComesBackOnThePatient() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        PatientEntity entity = Patients.entity(Patients.add(doctor, "陈晨"));
        entity.setPatient_tag_list(null);
        // The new-tag screen is opened directly, with the same patient extra key it returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagNewBuildActivity.class)
                .putExtra(TagNewBuildActivity.KEY_PATIENT_ENTITY, entity);
        TagNewBuildActivity build = Robolectric.buildActivity(TagNewBuildActivity.class, intent).setup().get();

        ((EditText) build.findViewById(R.id.edit_tag)).setText("孕期");
        Tap.on(build.findViewById(R.id.right_title));
        MainLooper.runUntil(build::isFinishing);

        PatientEntity back = (PatientEntity) shadowOf(build).getResultIntent().getSerializableExtra(TagNewBuildActivity.KEY_PATIENT_ENTITY);
        assertEquals("孕期", back.getPatient_tag_list().get(0).getTag());
    }
}
