/*
 * Starts in a one-to-one chat, goes through the person's details into the group picker, creates a
 * group with two friends, and then opens that group's chat. The pick helper finds a picker row by
 * its shown text and clicks it by position. The created group is read back from the "chat_groups"
 * table. Its id and members are then registered with the EMClient group manager before the group
 * chat screen is built. The group chat screen then shows the group's name, and its member table in
 * ChatDBManager fills with the second friend's entry.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.hyphenate.chat.EMClient;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** A group chat: started from a friend's chat details with a second friend, then chatted in. */
@RunWith(RobolectricTestRunner.class)
public class AddGroupPeopleActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** Ticks the friend of this name in the picker's list. */
    private static void pick(AddGroupPeopleActivity picker, String name) {
        // A fresh row view is inflated for each position, with no view to reuse, so rows the
        // ListView has not laid out can still be matched; the loop stops at the first match.
        ListView list = picker.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.textview);
            if (name.equals(text.getText().toString())) {
                // The click passes a null view and uses the position as both index and id, so the
                // picker gets the same index its adapter uses.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no row's textview matches, so a missing friend fails with a message
        // naming it.
        throw new AssertionError("no friend " + name);
    }

    @Test
    public void aGroupStartedFromAChatsDetailsHoldsTheFriendsAndIsChattedIn() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> first = ChatFriends.doctor("杜衡");
        Map<String, Object> second = ChatFriends.doctor("苏合");
        ChatFriends.befriend(me, first);
        ChatFriends.befriend(me, second);
        ChatFriends.sync(second);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", Store.str(first, "id")))
                .setup().get();
        // In a one-to-one chat, right_title opens details for the friend whose id was passed as
        // "userId".
        Tap.on(chat.findViewById(R.id.right_title));
        ChatPersonDetail details = Robolectric.buildActivity(ChatPersonDetail.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("杜衡", ((TextView) details.findViewById(R.id.name)).getText().toString());
        Tap.on(details.findViewById(R.id.add_group));
        AddGroupPeopleActivity picker = Robolectric.buildActivity(AddGroupPeopleActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        Tap.on(picker.findViewById(R.id.right_title));
        // Confirming with nothing picked shows a toast asking for at least two friends; the friend
        // the details came from counts toward that, since one more pick is enough below.
        assertEquals("至少选择两位好友", ShadowToast.getTextOfLatestToast());
        pick(picker, "苏合");
        // Idling the main looper lets the click's posted work finish before the picker is
        // confirmed again.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(picker.findViewById(R.id.right_title));
        MainLooper.runUntil(picker::isFinishing);
        Map<String, Object> group = Patients.where("chat_groups", "create_doctor_id", me.get("id")).get(0);
        // Comparing with a List checks member order as well: creator first, then the friend the
        // details came from, then the one picked.
        assertEquals(Arrays.asList(me.get("id"), first.get("id"), second.get("id")), group.get("members"));

        // The chat service hands the new group to the client.
        String groupId = Store.str(group, "third_id");
        // The server's "third_id" becomes the client group id, with the signed-in doctor as owner
        // and both friends as members.
        EMClient.getInstance().groupManager().addGroup(groupId, Store.str(group, "name"), "", Store.str(me, "id"),
                Arrays.asList(Store.str(first, "id"), Store.str(second, "id")));
        ChatActivity groupChat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                        .putExtra("chatType", 2).putExtra("userId", groupId)).setup().get();
        assertEquals(Store.str(group, "name"), ((TextView) groupChat.findViewById(R.id.title)).getText().toString());
        // The member table in ChatDBManager fills later, so the test waits for the second friend's
        // entry before reading its name.
        MainLooper.runUntil(() -> ChatDBManager.getInstance().getGroupPeopleBeanByDoctor_id(Store.str(second, "id")) != null);
        assertEquals("苏合", ChatDBManager.getInstance().getGroupPeopleBeanByDoctor_id(Store.str(second, "id")).getDoctor_name());
    }
}
