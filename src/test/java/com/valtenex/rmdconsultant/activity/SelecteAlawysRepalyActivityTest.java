/*
 * Tests answering a consultation from a saved phrase. A waiting consultation and one phrase are
 * put in the Store for the signed-in doctor, then the phrase list is opened with the patient and
 * consultation ids. Tapping the phrase opens the edit screen filled with its text; the edited text
 * is sent, and the Store must show the reply, the phrase it came from and the consultation marked
 * as answered.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;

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

/** Answering a consultation with a common reply: select it, edit it, send it. */
@RunWith(RobolectricTestRunner.class)
public class SelecteAlawysRepalyActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aSelectedReplyIsEditedAndSentToThePatient() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> consultation;
        Map<String, Object> phrase;
        synchronized (Store.lock()) {
            // reply_status "0" is the unanswered state that the reply later turns to "1".
            consultation = Store.insert("consultations", Store.row("doctor_id", doctor.get("id"), "patient_id", 1,
                    "content", "关节又疼了怎么办？", "reply_status", "0", "createtime", "2017-06-03 20:00:00"));
            phrase = Store.insert("phrases", Store.row("doctor_id", doctor.get("id"), "title", "标题", "content", "按时服药"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecteAlawysRepalyActivity.class);
        // Both ids travel as strings in the extras.
        intent.putExtra("patient_id", "1");
        intent.putExtra("consult_id", Store.str(consultation, "id"));
        SelecteAlawysRepalyActivity select = Robolectric.buildActivity(SelecteAlawysRepalyActivity.class, intent).setup().get();
        // The phrase list loads asynchronously; one row is awaited before tapping.
        MainLooper.runUntil(() -> select.getAdapter().getItemCount() == 1);
        Tap.on(Medicines.laidOut(select.getXRecyclerView()).findViewById(R.id.item_layout));

        EditAndSendRepalyActivity send = Robolectric.buildActivity(EditAndSendRepalyActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        EditText text = send.findViewById(R.id.tv_build);
        assertEquals("按时服药", text.getText().toString());
        text.setText("按时服药，下周复查血常规");
        // right_title acts as the send button; the screen finishes once the reply is accepted, so
        // the test waits for that.
        Tap.on(send.findViewById(R.id.right_title));
        MainLooper.runUntil(send::isFinishing);
        synchronized (Store.lock()) {
            // The stored reply holds the edited text, type_id records the phrase it started from,
            // and the consultation's reply_status becomes "1".
            List<Map<String, Object>> replies = Store.where("consultation_replies", "consultation_id", consultation.get("id"));
            assertEquals("按时服药，下周复查血常规", Store.str(replies.get(0), "content"));
            assertEquals(Store.str(phrase, "id"), Store.str(replies.get(0), "type_id"));
            assertEquals("1", Store.str(consultation, "reply_status"));
        }
    }
}
