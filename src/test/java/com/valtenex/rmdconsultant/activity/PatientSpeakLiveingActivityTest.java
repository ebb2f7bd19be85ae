package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The chat room of the doctor's talk: the messages so far show, and the doctor's line is sent with Enter and shows in the room. */
@RunWith(RobolectricTestRunner.class)
public class PatientSpeakLiveingActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theRoomShowsTheChatAndSendsTheDoctorsLine() {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> live;
        synchronized (Store.lock()) {
            live = Store.insert("live_activities", Store.row("type", "1", "doctor_id", doctor.get("id"), "name", "痛风饮食"));
            Store.insert("live_messages", Store.row("live_activity_id", live.get("id"), "message_type", "1",
                    "content", "海鲜能吃吗", "send_user_type", "1", "send_user_name", "患者甲"));
        }
        LiveActivityEntity detail = new LiveActivityEntity();
        detail.setId((int) Store.num(live, "id"));
        detail.setThird_chat_room("live" + Store.str(live, "id"));
        // as ThisPeriodPatientMessageAcctivity sends it once the doctor has joined
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientSpeakLiveingActivity.class)
                .putExtra("mLiveActivityId", Store.str(live, "id")).putExtra("live_detail", detail).putExtra("mIndex", 1);
        PatientSpeakLiveingActivity room = Robolectric.buildActivity(PatientSpeakLiveingActivity.class, intent).setup().get();
        RecyclerView chat = room.findViewById(R.id.recyclerview_patient_message);
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(chat), "海鲜能吃吗") != null);

        EditText line = room.findViewById(R.id.edit_send);
        line.setText("少吃贝类和动物内脏");
        line.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        MainLooper.runUntil(() -> Patients.where("live_messages", "live_activity_id", live.get("id")).size() == 2);
        List<Map<String, Object>> sent = Patients.where("live_messages", "live_activity_id", live.get("id"));
        assertEquals("少吃贝类和动物内脏", Store.str(sent.get(1), "content"));
        assertEquals(Store.str(doctor, "id"), Store.str(sent.get(1), "send_user_id"));
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(chat), "少吃贝类和动物内脏") != null);
    }
}
