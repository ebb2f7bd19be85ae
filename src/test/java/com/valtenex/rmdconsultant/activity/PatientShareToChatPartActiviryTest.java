package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.valtenex.rmdconsultant.ChatFriends;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** A patient shared with two doctor friends: a group of the three is made and the patient's card sent to it. */
@RunWith(RobolectricTestRunner.class)
public class PatientShareToChatPartActiviryTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void thePatientGoesToANewGroup() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "白洁");
        Map<String, Object> friend = null;
        for (String name : new String[] {"许医生", "陆医生"}) {
            friend = ChatFriends.doctor(name);
            ChatFriends.befriend(me, friend);
        }
        ChatFriends.sync(friend);
        // as the case-sharing screen sends it
        PatientShareToChatPartActiviry share = Robolectric.buildActivity(PatientShareToChatPartActiviry.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientShareToChatPartActiviry.class)
                        .putExtra("patient_entity", Patients.entity(patient))).setup().get();
        Tap.on(share.findViewById(R.id.right_title));
        assertEquals("请选择分享的人", ShadowToast.getTextOfLatestToast());

        ListView friends = share.findViewById(R.id.list);
        for (int i = 0; i < 2; i++) {
            friends.performItemClick(friends.getAdapter().getView(i, null, friends), i, i);
        }
        Tap.on(share.findViewById(R.id.right_title));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure).performClick();
        MainLooper.runUntil(share::isFinishing);

        Map<String, Object> group = Patients.where("chat_groups", "create_doctor_id", me.get("id")).get(0);
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(Store.str(group, "third_id")).getAllMessages().size());
    }
}
