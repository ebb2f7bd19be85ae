package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.MainLooper;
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

import standin.server.StandInServer;
import standin.server.Store;

/** A woman patient's SLE pregnancy record: her reports load, and her answers to the basic questions show. */
@RunWith(RobolectricTestRunner.class)
public class SleRenshenReportListTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theBasicAnswersAreShown() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "何雪", "sex", "2");
        synchronized (Store.lock()) {
            Store.insert("sle_answers", Store.row("patient_id", patient.get("id"), "pregnancy_id", 0,
                    "question_id", "height", "content", "158"));
            Store.insert("sle_pregnancies", Store.row("patient_id", patient.get("id"), "cycle", "10", "createtime", "2017-05-02"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class);
        intent.putExtra("patient_entity", Patients.entity(patient));
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
        Tap.on(info.findViewById(R.id.rll_sle_report));
        SleRenshenReportList reports = Robolectric.buildActivity(SleRenshenReportList.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        View list = reports.findViewById(R.id.recyclerview);
        Medicines.laidOut(list);
        // the second class of the basic part (body measures) is complete, the first (identity) is not
        TextView measures = list.findViewById(R.id.tv_1_2);
        int complete = reports.getResources().getColor(R.color.color_259B24);
        MainLooper.runUntil(() -> measures.getCurrentTextColor() == complete);
        assertEquals(reports.getResources().getColor(R.color.color_101010),
                ((TextView) list.findViewById(R.id.tv_1_1)).getCurrentTextColor());

        Tap.on(list.findViewById(R.id.btn_basic_info));
        SleQuestionListActivity basic = Robolectric.buildActivity(SleQuestionListActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        ListView questions = basic.findViewById(R.id.list_assess_list);
        MainLooper.runUntil(() -> questions.getAdapter().getCount() == 2
                && "158".equals(((TextView) questions.getAdapter().getView(1, null, questions).findViewById(R.id.tv_answer)).getText().toString()));
        assertEquals("", ((TextView) questions.getAdapter().getView(0, null, questions)
                .findViewById(R.id.tv_answer)).getText().toString());
    }
}
