/*
 * Exercises PatientSpeakLiveingActivity, the talk's chat room, against StandInServer and the chat
 * client (ChatCloud, EMClient). Each talk is a live_activities row with one seeded patient
 * question. The room opens with the talk id, a LiveActivityEntity naming the chat room "live" plus
 * that id, and mIndex 1; it counts as ready once the question is laid out. Tests send the doctor's
 * line with Enter, hand lines in from another thread, delete a line by command, leave the room
 * first, or pick a file that yields no bitmap. Each reads the outcome from live_messages or from
 * the adapter's list.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.hyphenate.chat.ChatCloud;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.bean.ChatMessageBean;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** The chat room of the doctor's talk: the messages so far show, and the doctor's line is sent with Enter and shows in the room. */
@RunWith(RobolectricTestRunner.class)
public class PatientSpeakLiveingActivityTest {
    /**
     * Holds the picked file; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started once for the class; every test signs in its own doctor and makes its own talk.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** A talk of the signed-in doctor with a patient's question in its room. */
    private static Map<String, Object> talk(Map<String, Object> doctor) {
        // The talk and its question are inserted under one lock. The returned row's id names the
        // room and filters live_messages.
        synchronized (Store.lock()) {
            Map<String, Object> live = Store.insert("live_activities", Store.row("type", "1", "doctor_id", doctor.get("id"), "name", "痛风饮食"));
            Store.insert("live_messages", Store.row("live_activity_id", live.get("id"), "message_type", "1",
                    "content", "海鲜能吃吗", "send_user_type", "1", "send_user_name", "患者甲"));
            return live;
        }
    }

    /** Opens the room as ThisPeriodPatientMessageAcctivity does once the doctor has joined, until the question shows. */
    private static ActivityController<PatientSpeakLiveingActivity> open(Map<String, Object> live) {
        // The entity needs an int id and the chat room name. That name, "live" plus the talk id,
        // is the same one post and the delete command address.
        LiveActivityEntity detail = new LiveActivityEntity();
        detail.setId((int) Store.num(live, "id"));
        detail.setThird_chat_room("live" + Store.str(live, "id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientSpeakLiveingActivity.class)
                .putExtra("mLiveActivityId", Store.str(live, "id")).putExtra("live_detail", detail).putExtra("mIndex", 1);
        // The controller is returned rather than the activity, so a test can still take the room
        // through pause, stop and destroy.
        ActivityController<PatientSpeakLiveingActivity> controller = Robolectric.buildActivity(PatientSpeakLiveingActivity.class, intent).setup();
        RecyclerView chat = controller.get().findViewById(R.id.recyclerview_patient_message);
        // The room counts as open once the seeded question's text is found in the laid-out chat.
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(chat), "海鲜能吃吗") != null);
        return controller;
    }

    /** Hands a patient's line into the room as the chat service does, from its own thread. */
    private static void post(Map<String, Object> live, String messageId, String content) {
        // Each line carries a message_id attribute; the delete test's command names a line by that
        // id.
        ChatCloud.postToRoom("live" + Store.str(live, "id"), "p1", false, content,
                Collections.singletonMap("message_id", messageId));
    }

    /**
     * Runs the delivery on a new thread and joins it, so every post in it is made off the main
     * thread and finished before the test goes on.
     */
    private static void onChatThread(Runnable delivery) throws InterruptedException {
        Thread thread = new Thread(delivery);
        thread.start();
        thread.join();
    }

    /**
     * Reads the adapter's list of beans, not the views, so count and order are checked without
     * layout.
     */
    private static List<String> contents(PatientSpeakLiveingActivity room) {
        List<String> contents = new ArrayList<>();
        for (ChatMessageBean bean : room.getLiveSpeakAdapter().getList()) {
            contents.add(bean.getContent());
        }
        return contents;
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
        // Waits until the seeded question is laid out before typing, so the room is loaded.
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(chat), "海鲜能吃吗") != null);

        EditText line = room.findViewById(R.id.edit_send);
        line.setText("少吃贝类和动物内脏");
        // Only the ACTION_DOWN of Enter is dispatched; that alone must send the line.
        line.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Sending is done once the talk holds two live_messages rows: the seeded question and the
        // doctor's line.
        MainLooper.runUntil(() -> Patients.where("live_messages", "live_activity_id", live.get("id")).size() == 2);
        List<Map<String, Object>> sent = Patients.where("live_messages", "live_activity_id", live.get("id"));
        // Index 1 is the second row inserted, the doctor's line; it must carry the text and the
        // signed-in doctor's id as sender.
        assertEquals("少吃贝类和动物内脏", Store.str(sent.get(1), "content"));
        assertEquals(Store.str(doctor, "id"), Store.str(sent.get(1), "send_user_id"));
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(chat), "少吃贝类和动物内脏") != null);
    }

    @Test
    public void twoLinesHandedInBeforeTheScreenRunsShowOnceEach() throws InterruptedException {
        Map<String, Object> live = talk(Patients.signIn());
        PatientSpeakLiveingActivity room = open(live).get();
        // Both lines arrive from one other thread, back to back, before the main looper has run
        // anything for them.
        onChatThread(() -> {
            post(live, "801", "痛风发作能运动吗");
            post(live, "802", "能喝咖啡吗");
        });
        // Three entries: the seeded question and the two lines.
        MainLooper.runUntil(() -> contents(room).size() == 3);
        // Each line shows once, newest first: the second posted line, then the first, with the
        // seeded question last.
        assertEquals(Arrays.asList("能喝咖啡吗", "痛风发作能运动吗", "海鲜能吃吗"), contents(room));
    }

    @Test
    public void aLineDeletedRightAfterItCameStaysOffTheList() throws InterruptedException {
        Map<String, Object> live = talk(Patients.signIn());
        PatientSpeakLiveingActivity room = open(live).get();
        // A received CMD message to this talk's room, with option deleteMessage and data 803, the
        // message_id of the line posted just before it.
        EMMessage delete = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        delete.addBody(new EMCmdMessageBody("option"));
        delete.setChatType(EMMessage.ChatType.ChatRoom);
        delete.setTo("live" + Store.str(live, "id"));
        delete.setAttribute("option", "deleteMessage");
        delete.setAttribute("data", "803");
        // The line and its delete arrive on the same thread, one right after the other.
        onChatThread(() -> {
            post(live, "803", "加微信买特效药");
            EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(delete));
        });
        // The condition is true from the start; the call only lets the main looper run before the
        // list is read.
        MainLooper.runUntil(() -> true);
        // Only the seeded question remains; the line with message_id 803 must not be left in the
        // list.
        assertEquals(Collections.singletonList("海鲜能吃吗"), contents(room));
    }

    @Test
    public void aLeftRoomGetsNoMoreLines() throws InterruptedException {
        Map<String, Object> live = talk(Patients.signIn());
        // The room is paused, stopped and destroyed before any line comes; the activity object is
        // kept so its list can be read afterwards.
        PatientSpeakLiveingActivity room = open(live).pause().stop().destroy().get();
        onChatThread(() -> post(live, "804", "医生还在吗"));
        MainLooper.runUntil(() -> true);
        // A line posted to a room that was left must not reach its list.
        assertEquals(Collections.singletonList("海鲜能吃吗"), contents(room));
    }

    @Test
    public void aPickedFileThatIsNoPictureIsSentAsItIs() throws IOException {
        Map<String, Object> live = talk(Patients.signIn());
        PatientSpeakLiveingActivity room = open(live).get();
        // The name ends in .jpg, but the bytes are plain text.
        File picture = folder.newFile("scan.jpg");
        Files.write(picture.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone: no bitmap from it
        // Granted before the tap, since the picture option goes on to pick from storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Tap.on(room.findViewById(R.id.btn_add_content_style));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_teke_picture));
        // The picker's result is fed back with the file path as the one entry under
        // send_image_uris.
        ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("send_image_uris", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // Two rows: the seeded question and the sent file.
        MainLooper.runUntil(() -> Patients.where("live_messages", "live_activity_id", live.get("id")).size() == 2);
        // The sent row has message_type "2", where the seeded text question has "1".
        assertEquals("2", Store.str(Patients.where("live_messages", "live_activity_id", live.get("id")).get(1), "message_type"));
    }
}
