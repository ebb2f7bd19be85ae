/*
 * Checks MyMessageActivity's unread badges and the path from a message type to its list and full
 * text, using rows written into the Store as the server keeps them. The first test inserts an
 * unread system notice, waits for tvXi to show "1", taps the system row, and checks that
 * read_status became "1" by the time the next screen is started; it then builds
 * MessageDeatilActivity and TextActivity from the intents each screen started. The second test
 * inserts an unread like in social_messages and checks that the count appears on tvShuoshuo.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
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

/** My messages: the unread count of a type, opening the type marks it read and lists it, a notice opens in full. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void anUnreadNoticeIsCountedThenReadAndListed() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> notice;
        synchronized (Store.lock()) {
            // as the back office writes a notice: title, content, createtime
            notice = Store.insert("messages", Store.row("doctor_id", doctor.get("id"), "third_type", 0,
                    "title", "系统通知", "content", "系统维护通知", "createtime", "2017-06-01 08:00:00", "read_status", "0"));
        }
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)).setup().get();
        // The counts load from the server after setup, so the wait is on the system badge becoming
        // visible.
        MainLooper.runUntil(() -> activity.tvXi.getVisibility() == View.VISIBLE);
        assertEquals("1", activity.tvXi.getText().toString());
        // With no friend messages stored, tvFriends is hidden rather than showing zero.
        assertEquals(View.GONE, activity.tvFriends.getVisibility());

        Tap.on(activity.findViewById(R.id.rll_xitong_pl));
        // The notice is already marked read when the next screen's intent is queued, which the
        // check below relies on.
        MainLooper.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        synchronized (Store.lock()) {
            assertEquals("1", Store.str(notice, "read_status"));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The list screen learns the message type from "third_type"; the default of -1 makes a
        // missing extra fail.
        assertEquals(0, next.getIntExtra("third_type", -1));
        MessageDeatilActivity detail = Robolectric.buildActivity(MessageDeatilActivity.class, next).setup().get();
        MainLooper.runUntil(() -> detail.mRecyclerView.getAdapter() != null
                && detail.mRecyclerView.getAdapter().getItemCount() > 0);

        // A row text "2017-06-01" is expected from the stored createtime "2017-06-01 08:00:00".
        assertNotNull(Medicines.text(Medicines.laidOut(detail.mRecyclerView), "2017-06-01"));
        Tap.on(Medicines.text(Medicines.laidOut(detail.mRecyclerView), "系统维护通知"));
        // Tapping the notice's content starts TextActivity, which shows the whole content in
        // tv_content.
        TextActivity text = Robolectric.buildActivity(TextActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("系统维护通知", ((TextView) text.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aLikeOnTheDoctorsPostIsCountedUnderTheSocialCircle() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        synchronized (Store.lock()) {
            // as another doctor's like of the doctor's post leaves it
            Store.insert("social_messages", Store.row("doctor_id", doctor.get("id"), "type", 1, "from_doctor_name", "李华",
                    "send_content", "", "send_time", "20170601080000", "social_circles_id", "1", "read_status", "0"));
        }
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)).setup().get();
        // The wait ends on either outcome, hidden or showing "1", so a badge that stays hidden is
        // reported by the asserts below rather than by the wait.
        MainLooper.runUntil(() -> activity.tvShuoshuo.getVisibility() == View.GONE
                || "1".equals(activity.tvShuoshuo.getText().toString()));
        assertEquals(View.VISIBLE, activity.tvShuoshuo.getVisibility());
        assertEquals("1", activity.tvShuoshuo.getText().toString());
    }
}
