/*
 * Sets a friend's remark and a tag, starting from the friend's card. The card opens the remark
 * screen for a result. Tapping the remark screen's tag area opens the tag screen, and a tag typed
 * there is carried back to the remark screen. Saving then writes the remark and the tags to the
 * friend row and returns the new remark to the card. The tags helper reads the shown tags back as
 * one comma-joined string for comparison.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Store;

/** A friend's remark and tags: set from the friend's card, the tag typed on the tag screen. */
@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The texts of the tags a flow of tags shows. */
    static String tags(ViewGroup flow) {
        // Tags whose text view is hidden are skipped; texts are joined with commas and no spaces,
        // so visible tags "a" and "b" give "a,b", and none give "". Each child is expected to hold
        // an R.id.text view.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView text = flow.getChildAt(i).findViewById(R.id.text);
            if (text.getVisibility() == TextView.VISIBLE) {
                out.append(out.length() == 0 ? "" : ",").append(text.getText());
            }
        }
        return out.toString();
    }

    @Test
    public void aRemarkAndATypedTagAreSavedForTheFriend() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> friend = ChatFriends.doctor("周晓");
        ChatFriends.befriend(me, friend);
        ChatFriends.sync(friend);

        ChatInviteDetailActivity card = ChatFriends.card(friend);
        Tap.on(card.findViewById(R.id.add_tag));
        // The card starts the remark screen for a result; building it from that intent lets its
        // result code and data be checked at the end.
        AddTagActivity remark = Robolectric.buildActivity(AddTagActivity.class,
                shadowOf(card).getNextStartedActivityForResult().intent).setup().get();
        // The remark field starts filled with the friend's name.
        assertEquals("周晓", ((EditText) remark.findViewById(R.id.ev_tagname)).getText().toString());

        // Tapping the tag area itself opens the tag picker.
        Tap.on(remark.findViewById(R.id.xrv_list));
        SelectTagActivity choose = Robolectric.buildActivity(SelectTagActivity.class,
                shadowOf(remark).getNextStartedActivity()).setup().get();
        ViewGroup chosen = choose.findViewById(R.id.xfclay);
        // The picker's flow fills after the activity is built; its last child holds the edit field
        // for a new tag.
        MainLooper.runUntil(() -> chosen.getChildCount() > 0);
        ((EditText) chosen.getChildAt(chosen.getChildCount() - 1).findViewById(R.id.edit)).setText("同事");
        Tap.on(choose.findViewById(R.id.right_title));
        // Confirming on the tag screen updates the remark screen's tag flow directly, with no
        // rebuild of the remark screen.
        assertEquals("同事", tags(remark.findViewById(R.id.xrv_list)));

        ((EditText) remark.findViewById(R.id.ev_tagname)).setText("老周");
        Tap.on(remark.findViewById(R.id.right_title));
        // Saving waits on the server, so the test waits for the screen to finish before reading
        // the friend row.
        MainLooper.runUntil(remark::isFinishing);
        Map<String, Object> row = Patients.where("friends", "doctor_id", me.get("id")).get(0);
        assertEquals("老周", Store.str(row, "remark"));
        // Tags are stored as a list on the friend row, not as one string.
        assertEquals(Arrays.asList("同事"), row.get("tags"));
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        // The result intent carries the new remark under "name".
        assertEquals("老周", shadowOf(remark).getResultIntent().getStringExtra("name"));
    }
}
