/*
 * Walks the friend-tag screens under Robolectric: ChatTagActivity lists tags, BuildTagActivity
 * creates or renames one, and SelectContectActivity picks its members. Each next screen is built
 * from the intent the previous one started, and taps on right_title confirm a step. The tests
 * check the friends rows in the Store, where each friend row keeps a "tags" list.
 * ChatTagActivity's list field shows what the screen currently holds; pausing and resuming the
 * controller makes the screen load again from the server.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.fragment.chat.activity.BuildTagActivity;
import com.valtenex.rmdconsultant.fragment.chat.activity.SelectContectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** Friend tags: a new tag is built with a picked friend, listed with its count, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChatTagActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aTagBuiltWithAFriendIsCountedRenamedAndDeleted() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> first = ChatFriends.doctor("卫青");
        Map<String, Object> second = ChatFriends.doctor("霍去病");
        ChatFriends.befriend(me, first);
        ChatFriends.befriend(me, second);
        ChatFriends.sync(second);

        // setup() takes the screen through create and resume before add_tag is tapped.
        ChatTagActivity tags = Robolectric.buildActivity(ChatTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatTagActivity.class)).setup().get();
        Tap.on(tags.findViewById(R.id.add_tag));
        BuildTagActivity build = Robolectric.buildActivity(BuildTagActivity.class,
                shadowOf(tags).getNextStartedActivity()).setup().get();
        ((EditText) build.findViewById(R.id.ev_tagname)).setText("随访组");
        Tap.on(build.findViewById(R.id.tv_addnumber));
        SelectContectActivity pick = Robolectric.buildActivity(SelectContectActivity.class,
                shadowOf(build).getNextStartedActivity()).setup().get();
        ListView friends = pick.findViewById(R.id.lv);
        // Every adapter row is inflated to read its name. Each row named 霍去病 gets an item click
        // with the position as both position and id, so a duplicate name would be clicked twice.
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            TextView name = friends.getAdapter().getView(i, null, friends).findViewById(R.id.textview);
            if ("霍去病".equals(name.getText().toString())) {
                friends.performItemClick(null, i, i);
            }
        }
        // Confirms the pick and returns to the build screen, then right_title there saves the new
        // tag.
        Tap.on(pick.findViewById(R.id.right_title));
        Tap.on(build.findViewById(R.id.right_title));
        MainLooper.runUntil(build::isFinishing);
        // Only the picked friend may carry the tag; every other friend row must have an empty tags
        // list.
        for (Map<String, Object> row : Patients.where("friends", "doctor_id", me.get("id"))) {
            boolean tagged = Store.same(row.get("friend_doctor_id"), second.get("id"));
            assertEquals(tagged ? Arrays.asList("随访组") : Collections.emptyList(), row.get("tags"));
        }

        ActivityController<ChatTagActivity> again = Robolectric.buildActivity(ChatTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatTagActivity.class)).setup();
        RecyclerView list = again.get().findViewById(R.id.recyclerview);
        // The row label is the tag name followed by its member count in parentheses, here one
        // member.
        Tap.on(ChatFriends.row(list, R.id.text, "随访组(1)"));
        BuildTagActivity rename = Robolectric.buildActivity(BuildTagActivity.class,
                shadowOf(again.get()).getNextStartedActivity()).setup().get();
        RecyclerView members = rename.findViewById(R.id.xrv_list);
        // The rename screen loads the tag's members asynchronously, so the wait holds until the
        // one member is listed.
        MainLooper.runUntil(() -> members.getAdapter().getItemCount() == 1);
        ((EditText) rename.findViewById(R.id.ev_tagname)).setText("随访一组");
        Tap.on(rename.findViewById(R.id.right_title));
        MainLooper.runUntil(rename::isFinishing);
        assertEquals(Arrays.asList("随访一组"), Patients.where("friends", "friend_doctor_id", second.get("id")).get(0).get("tags"));

        // Pausing and resuming reloads the list, so the renamed tag's row text is current before
        // the long press.
        again.pause().resume();
        ChatFriends.row(list, R.id.text, "随访一组(1)").performLongClick();
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        // After the delete is confirmed with the dialog's yes button, the screen's list empties
        // and no friend row keeps the tag.
        MainLooper.runUntil(again.get().list::isEmpty);
        List<Map<String, Object>> rows = Patients.where("friends", "doctor_id", me.get("id"));
        for (Map<String, Object> r : rows) {
            assertTrue(((List<?>) r.get("tags")).isEmpty());
        }
    }

    /** When the last tag is gone on the server, the list shows no tag once the screen comes back. */
    @Test
    public void theListEmptiesWhenItsLastTagIsGone() {
        Map<String, Object> me = ChatFriends.signIn();
        ChatFriends.befriend(me, ChatFriends.doctor("李广"));
        Map<String, Object> row = Patients.where("friends", "doctor_id", me.get("id")).get(0);
        synchronized (Store.lock()) {
            // A mutable list is put under the lock so the row already holds the tag when the
            // screen first loads.
            row.put("tags", new ArrayList<>(Arrays.asList("复诊组")));
        }
        ActivityController<ChatTagActivity> tags = Robolectric.buildActivity(ChatTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatTagActivity.class)).setup();
        MainLooper.runUntil(() -> tags.get().list.size() == 1);
        synchronized (Store.lock()) {
            // Clearing the list on the server leaves the screen's list at size 1 until the pause
            // and resume below reload it.
            row.put("tags", new ArrayList<String>());
        }
        tags.pause().resume();
        MainLooper.runUntil(tags.get().list::isEmpty);
    }
}
