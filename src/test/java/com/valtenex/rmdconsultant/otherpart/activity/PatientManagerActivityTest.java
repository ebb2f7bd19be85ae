package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The patient list: the doctor's patients load, and a search by name narrows them. */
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
}
