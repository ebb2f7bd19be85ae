/*
 * Tests the screen listing patient questions for one live talk, seeded in the Store with two
 * questions that are not yet displayed. Tapping a question's show label marks it as displayed,
 * both on screen and on the server. The detail link opens the asker's page, and right_title
 * finishes the screen, starting the speaking room with the talk's details. showLabel finds a row
 * by its question text and returns null when it is not on screen, so runUntil can poll it.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The questions patients asked in the doctor's talk: one is put on screen, then the doctor enters the chat room. */
@RunWith(RobolectricTestRunner.class)
public class ThisPeriodPatientMessageAcctivityTest {

    @BeforeClass
    public static void server() {
        // Started once for the class.
        StandInServer.startForTests();
    }

    /** The "show" label of the question row with this text (the list laid out first). */
    private static TextView showLabel(RecyclerView list, String question) {
        // The list is laid out first so its child rows exist; only visible rows are searched.
        Medicines.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_question_content);
            if (text != null && question.equals(text.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.tv_question_is_show);
            }
        }
        return null;
    }

    @Test
    public void aQuestionIsShownAndTheRoomEntered() {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> patient = Patients.add(doctor, "孙悦");
        Map<String, Object> live;
        Map<String, Object> asked;
        synchronized (Store.lock()) {
            // The talk belongs to the signed-in doctor and is stored with type "1" and live_status
            // 2.
            live = Store.insert("live_activities", Store.row("type", "1", "doctor_id", doctor.get("id"), "name", "狼疮患者的日常护理",
                    "live_status", 2));
            // Both questions start with current_display 0, so neither is shown.
            Store.insert("live_questions", Store.row("live_activity_id", live.get("id"), "user_id", patient.get("id"),
                    "question", "能晒太阳吗", "create_time", "20170701190500", "current_display", 0));
            asked = Store.insert("live_questions", Store.row("live_activity_id", live.get("id"), "user_id", patient.get("id"),
                    "question", "激素要吃多久", "create_time", "20170701191000", "current_display", 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThisPeriodPatientMessageAcctivity.class);
        // The id is passed as a string extra.
        intent.putExtra("live_activity_id", Store.str(live, "id"));
        ThisPeriodPatientMessageAcctivity screen = Robolectric.buildActivity(ThisPeriodPatientMessageAcctivity.class, intent)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_patient_message);
        MainLooper.runUntil(() -> showLabel(list, "激素要吃多久") != null);

        Tap.on(showLabel(list, "激素要吃多久"));
        // The tapped label changes to the shown text, the other keeps its push prompt, and the
        // server row gets current_display 1.
        MainLooper.runUntil(() -> "展示中".equals(showLabel(list, "激素要吃多久").getText().toString()));
        assertEquals("推送到患者端展示", showLabel(list, "能晒太阳吗").getText().toString());
        assertEquals(1L, Store.num(asked, "current_display"));

        // the asker's page
        Medicines.laidOut(list);
        // The label's parent row also holds the detail link for the same question.
        Tap.on(((View) showLabel(list, "能晒太阳吗").getParent()).findViewById(R.id.tv_question_query_detail));
        PatientDetailLiveQuestionActivity asker = Robolectric.buildActivity(PatientDetailLiveQuestionActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView name = asker.findViewById(R.id.textview_name_huan_zhuan);
        // The asker's name fills in after the server reply, hence the wait.
        MainLooper.runUntil(() -> name.getText().toString().contains("孙悦"));

        // right_title finishes this screen and starts the speaking room.
        Tap.on(screen.findViewById(R.id.right_title));
        MainLooper.runUntil(screen::isFinishing);
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatientSpeakLiveingActivity.class.getName(), room.getComponent().getClassName());
        LiveActivityEntity detail = (LiveActivityEntity) room.getSerializableExtra("live_detail");
        // The room's live_detail extra carries the question that is now displayed.
        assertEquals("激素要吃多久", detail.getCurrent_display_question().getQuestion());
    }
}
