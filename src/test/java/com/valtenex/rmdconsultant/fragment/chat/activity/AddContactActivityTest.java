/*
 * Drives the add-a-friend flow through real activities built by Robolectric. A search screen finds
 * a doctor, and the detail card's add button then does one of two things. For a doctor with
 * "friend_auth" "1" it files a request, which the other doctor accepts from the new-friends
 * screen. For "friend_auth" "2" it writes the friendship at once. Server-side results are read
 * back with Patients.where on the "friend_applications" and "friends" tables. Replies that arrive
 * later are awaited with MainLooper.runUntil rather than assumed done.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.service.ChatService;

import java.util.List;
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

/** Adding a friend: find a doctor, ask; the doctor agrees among the new friends' requests. */
@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {

    /**
     * Runs once before any test in the class, so the server answers the first request any activity
     * makes.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aFoundDoctorIsAskedAndAgreesToBeAFriend() {
        Map<String, Object> me = ChatFriends.signIn();
        // "friend_auth" set to "1" is the case the assertions below expect to go through a request
        // that the other doctor has to accept.
        Map<String, Object> other = ChatFriends.doctor("欧阳明远", "friend_auth", "1");

        AddContactActivity search = Robolectric.buildActivity(AddContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class)).setup().get();
        EditText query = search.findViewById(R.id.query);
        query.setText("欧阳明远");
        // The search runs on the keyboard's search action, not on a button; results are then found
        // by the text in each row's group_name view.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Tap.on(ChatFriends.row(search.findViewById(R.id.list), R.id.group_name, "欧阳明远"));
        // The card is built from the intent the search screen tried to start, so it receives
        // exactly the extras the tapped row put there.
        ChatInviteDetailActivity card = Robolectric.buildActivity(ChatInviteDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.add_to_contacts).getVisibility());
        Tap.on(card.findViewById(R.id.add_to_contacts));
        // The toast check alone would not show that the request reached the table, so the test
        // first waits for a "friend_applications" row addressed to the other doctor.
        MainLooper.runUntil(() -> !Patients.where("friend_applications", "to_id", other.get("id")).isEmpty());
        MainLooper.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // Signing in as the other doctor makes the requests screen load that doctor's incoming
        // requests, where the requester appears under the name stored for them.
        ChatFriends.signInAs(other);
        NewFriendsMsgActivity requests = Robolectric.buildActivity(NewFriendsMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFriendsMsgActivity.class)).setup().get();
        View request = ChatFriends.row(requests.findViewById(R.id.list), R.id.name, Store.str(me, "name"));
        Tap.on(request.findViewById(R.id.agree));
        // Waiting for that row's tv_had_add view to appear keeps the friend-table checks from
        // running before the accept reply is handled.
        MainLooper.runUntil(() -> request.findViewById(R.id.tv_had_add).getVisibility() == View.VISIBLE);
        // Accepting writes both directions: the other doctor's row points at the requester, and
        // the requester gets a row of their own; get(0) on an empty list throws and fails the
        // test.
        List<Map<String, Object>> friends = Patients.where("friends", "doctor_id", other.get("id"));
        assertEquals(Store.str(me, "id"), Store.str(friends.get(0), "friend_doctor_id"));
        assertNotNull(Patients.where("friends", "doctor_id", me.get("id")).get(0));
        // After accepting, the screen also starts ChatService, identified by the class name of the
        // next started service.
        assertEquals(ChatService.class.getName(), shadowOf(requests).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aDoctorWithoutVerificationIsAFriendAtOnceAndAFriendCannotBeAskedAgain() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> open = ChatFriends.doctor("司马青", "friend_auth", "2");
        AddContactActivity search = Robolectric.buildActivity(AddContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class)).setup().get();
        EditText query = search.findViewById(R.id.query);
        // Searching by the doctor's "mpno" value rather than the name shows the search matches
        // that field too.
        query.setText(Store.str(open, "mpno"));
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Tap.on(ChatFriends.row(search.findViewById(R.id.list), R.id.group_name, "司马青"));
        // The intent is kept so the card can be opened a second time below with the same extras.
        Intent toCard = shadowOf(search).getNextStartedActivity();

        ChatInviteDetailActivity card = Robolectric.buildActivity(ChatInviteDetailActivity.class, toCard).setup().get();
        Tap.on(card.findViewById(R.id.add_to_contacts));
        MainLooper.runUntil(() -> !Patients.where("friends", "doctor_id", me.get("id")).isEmpty());
        // With "friend_auth" "2" no request row is made; the friendship rows appear directly.
        assertEquals(0, Patients.where("friend_applications", "to_id", open.get("id")).size());

        ChatInviteDetailActivity again = Robolectric.buildActivity(ChatInviteDetailActivity.class, toCard).setup().get();
        Tap.on(again.findViewById(R.id.add_to_contacts));
        // A second add for someone already a friend only shows a toast saying so and does not add
        // again.
        MainLooper.runUntil(() -> "对方已经是您的好友".equals(ShadowToast.getTextOfLatestToast()));
    }
}
