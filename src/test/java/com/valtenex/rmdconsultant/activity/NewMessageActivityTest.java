/*
 * Stores a like (type 1) and a comment (type 2) in social_messages for the signed-in doctor, then
 * checks that NewMessageActivity lists both. Each row names the other doctor and what they did,
 * and the comment also shows its text.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.SignedInDoctor;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The newest messages about the doctor's posts: a like and a comment. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aLikeAndACommentAreListed() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        synchronized (Store.lock()) {
            // Type 1 with an empty send_content is a like; the row shows it as the sender's name
            // followed by "赞了我".
            Store.insert("social_messages", Store.row("doctor_id", doctor.get("id"), "type", 1, "from_doctor_name", "李华",
                    "send_content", "", "send_time", "20170601080000", "social_circles_id", "1", "read_status", "0"));
            // Type 2 is a comment; its send_content "很有启发" appears as a text of its own in the
            // row.
            Store.insert("social_messages", Store.row("doctor_id", doctor.get("id"), "type", 2, "from_doctor_name", "王强",
                    "send_content", "很有启发", "send_time", "20170601090000", "social_circles_id", "1", "read_status", "0"));
        }
        NewMessageActivity activity = Robolectric.buildActivity(NewMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMessageActivity.class)).setup().get();
        // Waits until both rows are in the adapter, then lays them out so their texts can be
        // found.
        MainLooper.runUntil(() -> activity.mRecyclerView.getAdapter().getItemCount() == 2);
        Medicines.laidOut(activity.mRecyclerView);
        assertNotNull(Medicines.text(activity.mRecyclerView, "李华赞了我"));
        assertNotNull(Medicines.text(activity.mRecyclerView, "王强评论@了我"));
        assertNotNull(Medicines.text(activity.mRecyclerView, "很有启发"));
    }
}
