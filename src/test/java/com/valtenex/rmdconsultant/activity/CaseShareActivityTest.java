/*
 * Follows a patient's case from the case-share screen along two outgoing paths, and also covers
 * the screen being recreated. The discussion test fills the send screen and is refused on an
 * over-long title. It then routes the who-can-watch choice back by hand from the screen it
 * started, and checks the row written to doctor_cases. The group test creates a chat group through
 * EMClient, picks it in the group chooser and checks the message that reaches the group. The last
 * test sets a camera Uri, recreates the activity and delivers the camera result to the new
 * instance.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Case share: a patient's case goes out as a case discussion that only friends may read, or into a chat group. */
@RunWith(RobolectricTestRunner.class)
public class CaseShareActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * The patient travels as the patient_entity extra, built by Patients.entity from the stored
     * row.
     */
    private static CaseShareActivity open(Map<String, Object> patient) {
        return Robolectric.buildActivity(CaseShareActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CaseShareActivity.class).putExtra("patient_entity", Patients.entity(patient))).setup().get();
    }

    @Test
    public void aCaseDiscussionForFriendsOnlyIsSent() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "何兰");
        CaseShareActivity share = open(patient);
        Tap.on(share.findViewById(R.id.rll_send_case_discussion));
        SendCaseDiscussionActivity send = Robolectric.buildActivity(SendCaseDiscussionActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();

        ((EditText) send.findViewById(R.id.et_title_send_case)).setText("狼疮肾炎合并感染患者的激素减量方案讨论");
        ((EditText) send.findViewById(R.id.et_text_send_case)).setText("女，32岁，病程三年。");
        // The title set above is 19 characters long, over the 16 allowed, so sending stops with a
        // toast.
        Tap.on(send.findViewById(R.id.btn_send_case));
        assertEquals("标题不能超过16个字", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.et_title_send_case)).setText("狼疮肾炎一例");
        Tap.on(send.findViewById(R.id.rll_who_watch));
        ShadowActivity.IntentForResult ask = shadowOf(send).getNextStartedActivityForResult();
        // Who-can-watch is built as a separate activity from the requested intent. Robolectric
        // does not carry its result back on its own, so the result is handed to the send screen
        // with receiveResult.
        WhoCanWatchActivity who = Robolectric.buildActivity(WhoCanWatchActivity.class, ask.intent).setup().get();
        Tap.on(who.findViewById(R.id.rll_only_friends_can_watch));
        assertEquals(Activity.RESULT_OK, shadowOf(who).getResultCode());
        shadowOf(send).receiveResult(ask.intent, shadowOf(who).getResultCode(), shadowOf(who).getResultIntent());
        // The choice is shown on the send screen as soon as the result has been received.
        assertEquals("仅好友可见", ((TextView) send.findViewById(R.id.tv_who_can_watch)).getText().toString());

        Tap.on(send.findViewById(R.id.btn_send_case));
        // The case is written after the tap returns, so the test waits for the doctor's first case
        // row.
        MainLooper.runUntil(() -> !Patients.where("doctor_cases", "doctor_id", me.get("id")).isEmpty());
        Map<String, Object> sent = Patients.where("doctor_cases", "doctor_id", me.get("id")).get(0);
        assertEquals("狼疮肾炎一例", Store.str(sent, "title"));
        // The friends-only choice is stored as read_auth 2.
        assertEquals("2", Store.str(sent, "read_auth"));
        // The patient list holds only the shared patient's id, as a string.
        assertEquals(Arrays.asList(Store.str(patient, "id")), sent.get("patient_id_list"));
    }

    @Test
    public void aCaseIsSharedIntoAChatGroup() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "沈青");
        // The group id is built from the doctor's id, and the group is created in EMClient's group
        // manager before the share screen opens, so the chooser built later can list it.
        String group = "case-group-" + Store.str(me, "id");
        EMClient.getInstance().groupManager().addGroup(group, "狼疮病例组", "", Store.str(me, "id"),
                Arrays.asList(Store.str(me, "id")));
        CaseShareActivity share = open(patient);
        Tap.on(share.findViewById(R.id.rll_share_doctor_friends));
        PatientShareToChatPartActiviry friends = Robolectric.buildActivity(PatientShareToChatPartActiviry.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        Tap.on(friends.findViewById(R.id.group_chat));
        ShadowActivity.IntentForResult ask = shadowOf(friends).getNextStartedActivityForResult();
        ChooseGroupActivity groups = Robolectric.buildActivity(ChooseGroupActivity.class, ask.intent).setup().get();
        ListView list = groups.findViewById(R.id.list);
        // The row to click is the group's index in getAllGroups, the order the test expects the
        // chooser to list. The same number is passed as both position and id.
        int row = EMClient.getInstance().groupManager().getAllGroups().indexOf(EMClient.getInstance().groupManager().getGroup(group));
        list.performItemClick(null, row, row);
        // Picking a group asks for confirmation, and the sure button lives in the dialog's window.
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.sure));
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());

        // The chooser's result is fed to the friends screen by hand. That screen then sends the
        // case into the group conversation and starts a chat whose userId is the group id.
        shadowOf(friends).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        assertEquals("沈青", EMClient.getInstance().chatManager().getConversation(group).getLastMessage()
                .getStringAttribute("patient_name", ""));
        assertEquals(group, shadowOf(friends).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsAdded() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "卢敏");
        ActivityController<SendCaseDiscussionActivity> controller = Robolectric.buildActivity(SendCaseDiscussionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendCaseDiscussionActivity.class)
                        .putExtra("patient_entity", Patients.entity(patient))).setup();
        // External storage is reported as mounted before the camera result is handled.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As TAkePhotos does before it opens the camera (Robolectric cannot start the camera with a file Uri).
        controller.get().setUri(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "case.jpg")));

        // The system recreates the screen while the camera is open; the camera's result then reaches the new one.
        controller.recreate();
        // controller.get() now returns the recreated instance. The Uri was set only on the old
        // instance, so the new one can know it only if it was carried across the recreation.
        SendCaseDiscussionActivity send = controller.get();
        // The camera result comes with null data, as it does when the photo is written to the Uri
        // given beforehand. The request code is what routes it to the photo handling.
        send.onActivityResult(SendCaseDiscussionActivity.PHOTO_REQUEST_CAMERA5, Activity.RESULT_OK, null);
        // The grid holds one item, the photo just taken.
        assertEquals(1, ((GridView) send.findViewById(R.id.gridview_send_case)).getAdapter().getCount());
    }
}
