package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The patient list: the doctor's patients load, and a search by name or by disease narrows them. */
@RunWith(RobolectricTestRunner.class)
public class PatientManagerActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theDoctorsPatientsAreListedAndSearchedByName() {
        Map<String, Object> doctor = Patients.signIn();
        Patients.add(doctor, "王丽", "consumption_status", "1");
        Patients.add(doctor, "张伟", "sex", "1");
        PatientManagerActivity screen = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.patient_list)).getRefreshableView();
        TextView count = screen.findViewById(R.id.txt_patient_count);
        MainLooper.runUntil(() -> "共2位患者".equals(count.getText().toString()));
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.edit_patient_name)).setText("王");
        screen.findViewById(R.id.btn_search).performClick();
        MainLooper.runUntil(() -> "共1位患者".equals(count.getText().toString()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aChosenDiseaseNarrowsTheList() {
        Map<String, Object> doctor = Patients.signIn();
        Patients.add(doctor, "钱芳");
        Patients.add(doctor, "周强", "disease_id", "3", "disease_name", "痛风");
        // the disease list as the launch screen's resource update stores it
        boolean[] loaded = {false};
        new ResourceController().getDiseaseResourceFromRemote(new BaseController.CommonUpdateViewAsyncCallback<Void>() {
            @Override
            public void onPostExecute(Void result) {
                loaded[0] = true;
            }
        });
        MainLooper.runUntil(() -> loaded[0]);
        PatientManagerActivity screen = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        TextView count = screen.findViewById(R.id.txt_patient_count);
        MainLooper.runUntil(() -> "共2位患者".equals(count.getText().toString()));

        Tap.on(screen.findViewById(R.id.txt_diseases));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView diseases = dialog.findViewById(R.id.list_disease);
        for (int i = 0; i < diseases.getAdapter().getCount(); i++) {
            CheckBox disease = diseases.getAdapter().getView(i, null, diseases).findViewById(R.id.chk_disease);
            disease.setChecked("痛风".equals(disease.getText().toString()));
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("痛风", ((TextView) screen.findViewById(R.id.txt_diseases)).getText().toString());
        Tap.on(screen.findViewById(R.id.btn_search));
        MainLooper.runUntil(() -> "共1位患者".equals(count.getText().toString()));
    }
}
