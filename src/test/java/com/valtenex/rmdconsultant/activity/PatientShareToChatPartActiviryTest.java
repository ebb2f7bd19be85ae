/*
 * Walks the patient-sharing screen from start to finish. A signed-in doctor adds a patient,
 * befriends two other doctors, and opens the share screen with the patient's entity. Tapping send
 * with nobody picked is refused; the doctor then picks both friends and confirms. The test finds
 * the group this doctor created in chat_groups and checks that one message reached that group's
 * conversation. It then opens the share screen again to find the group, with its member count, in
 * the group chooser.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.ArrayList;
import java.util.List;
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

/** A patient shared with two doctor friends: a group of the three is made, the patient's card sent to it, and the group listed for the next share. */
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
        // Ends up holding the last friend made, so sync below is called for that friend only,
        // after both friendships exist.
        Map<String, Object> friend = null;
        for (String name : new String[] {"许医生", "陆医生"}) {
            friend = ChatFriends.doctor(name);
            ChatFriends.befriend(me, friend);
        }
        ChatFriends.sync(friend);
        // as the case-sharing screen sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientShareToChatPartActiviry.class)
                .putExtra("patient_entity", Patients.entity(patient));
        PatientShareToChatPartActiviry share = Robolectric.buildActivity(PatientShareToChatPartActiviry.class, intent).setup().get();
        // With nobody picked, tapping the title's right button must only raise the toast asking
        // for a choice.
        Tap.on(share.findViewById(R.id.right_title));
        assertEquals("请选择分享的人", ShadowToast.getTextOfLatestToast());

        ListView friends = share.findViewById(R.id.list);
        for (int i = 0; i < 2; i++) {
            // Each row view is built fresh by getView and handed to performItemClick, so the first
            // two rows get picked.
            friends.performItemClick(friends.getAdapter().getView(i, null, friends), i, i);
        }
        Tap.on(share.findViewById(R.id.right_title));
        // The second tap, with two picked, opens a confirm dialog; the screen finishing after sure
        // marks the send as done.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure).performClick();
        MainLooper.runUntil(share::isFinishing);

        // The first chat_groups row created by this doctor is the new group: third_id names its
        // chat conversation and name is what the chooser shows.
        Map<String, Object> group = Patients.where("chat_groups", "create_doctor_id", me.get("id")).get(0);
        // Exactly one message, the patient's card, in the new group's conversation.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(Store.str(group, "third_id")).getAllMessages().size());

        // the next share's group chat list holds the new group
        PatientShareToChatPartActiviry again = Robolectric.buildActivity(PatientShareToChatPartActiviry.class, intent).setup().get();
        Tap.on(again.findViewById(R.id.group_chat));
        // The chooser is built from the intent the share screen started for a result, so it gets
        // exactly the extras the app passes.
        ListView groups = Robolectric.buildActivity(ChooseGroupActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get().findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < groups.getCount(); i++) {
            rows.add(((TextView) groups.getAdapter().getView(i, null, groups).findViewById(R.id.group_name)).getText().toString());
        }
        // The group should appear as its name with the member count in brackets: the doctor plus
        // two friends gives (3). The collected rows go into the failure message.
        assertTrue(rows.toString(), rows.contains(Store.str(group, "name") + "(3)"));
    }
}
