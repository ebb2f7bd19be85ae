/*
 * Deletes a friend from the friend's card and confirms in a dialog. The friendship rows are then
 * gone on the server for both doctors. The card also starts ChatService. Robolectric only records
 * that start, so the test builds the service from the recorded intent and runs it. The friend's
 * entry in the local ChatDBManager is checked before and after that run, so its removal is tied to
 * the service.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.service.ChatService;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** A friend deleted from the friend's card is gone for both, and the app's friend list learns it. */
@RunWith(RobolectricTestRunner.class)
public class ChatInviteDetailActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aDeletedFriendLeavesBothSidesAndTheStoredFriends() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> friend = ChatFriends.doctor("柳青");
        ChatFriends.befriend(me, friend);
        ChatFriends.sync(friend);

        ChatInviteDetailActivity card = ChatFriends.card(friend);
        Tap.on(card.findViewById(R.id.btn_del));
        // The delete asks for confirmation; its yes button is found in the window of the latest
        // dialog.
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        MainLooper.runUntil(card::isFinishing);
        // Both directions of the friendship are removed, checked by doctor_id for each side.
        assertTrue(Patients.where("friends", "doctor_id", me.get("id")).isEmpty());
        assertTrue(Patients.where("friends", "doctor_id", friend.get("id")).isEmpty());

        // Robolectric records started services without running them, so the intent is taken from
        // the card.
        Intent sync = shadowOf(card).getNextStartedService();
        assertEquals(ChatService.class.getName(), sync.getComponent().getClassName());
        // The local entry is still present here, so its removal below is done by the service run,
        // not by the card.
        assertNotNull(ChatDBManager.getInstance().getChatBeanByDoctor_id(Store.str(friend, "id")));
        // Runs the service with flags 0 and start id 1.
        Robolectric.buildService(ChatService.class, sync).create().startCommand(0, 1);
        MainLooper.runUntil(() -> ChatDBManager.getInstance().getChatBeanByDoctor_id(Store.str(friend, "id")) == null);
    }
}
