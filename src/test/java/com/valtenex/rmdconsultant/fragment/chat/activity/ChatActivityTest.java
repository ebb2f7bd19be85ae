/*
 * Opens a chat with a friend from the friend's card, sends a typed message, and delivers a
 * received one through the EMClient chat manager. It then checks that the message list shows both.
 * The shown helper reads a row's text from its patient_name view if there is one, and otherwise
 * from its first child. A second test titles a chat from the stored JSON bean kept in shared
 * preferences. In that test the right_title tap passes the partner's id on as "doctor_id".
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.Collections;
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

/** Chat with a friend: opened from the friend's card, what is typed is sent, what arrives is shown. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The texts the chat's message list shows, top to bottom. */
    private static String shown(ListView list, int position) {
        // Each call inflates a fresh row view for the position, with no view to reuse.
        TextView text = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.patient_name);
        if (text != null) {
            return text.getText().toString();
        }
        // Rows without a patient_name view are read from their first child, which must be a
        // TextView or the cast throws.
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(position, null, list);
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    @Test
    public void aFriendsCardOpensTheChatWhereMessagesAreSentAndReceived() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> friend = ChatFriends.doctor("周晓");
        ChatFriends.befriend(me, friend);
        ChatFriends.sync(friend);
        String friendId = Store.str(friend, "id");

        ChatInviteDetailActivity cardScreen = ChatFriends.card(friend);
        Tap.on(cardScreen.findViewById(R.id.btn_send));
        Intent chatIntent = shadowOf(cardScreen).getNextStartedActivity();
        // The card's send button opens the chat with the friend's bare id as "userId".
        assertEquals(friendId, chatIntent.getStringExtra("userId"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        assertEquals("周晓", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        ((EditText) chat.findViewById(R.id.edit_send)).setText("明天的会诊改到下午");
        Tap.on(chat.findViewById(R.id.btn_send));
        // The client keys the conversation by "rd" plus the friend's id, not the bare id; its last
        // message is the one just sent.
        List<EMMessage> kept = EMClient.getInstance().chatManager().getConversation("rd" + friendId).getAllMessages();
        assertEquals("明天的会诊改到下午", ((EMTextMessageBody) kept.get(kept.size() - 1).getBody()).getMessage());
        // The input box is cleared once the message is sent.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_send)).getText().toString());

        // A received text message carrying patient_id, patient_name and sex attributes; the list
        // is expected to show it as a patient row built from those attributes, not from the body
        // "123".
        EMMessage card2 = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        card2.addBody(new EMTextMessageBody("123"));
        card2.setFrom("rd" + friendId);
        card2.setAttribute("patient_id", "1");
        card2.setAttribute("patient_name", "王芳");
        card2.setAttribute("sex", "2");
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(card2));
        ListView list = chat.findViewById(R.id.list);
        int count = list.getAdapter().getCount();
        // The sent message is second to last and the received card is last, so the list updates on
        // receipt without rebuilding the screen.
        assertEquals("明天的会诊改到下午", shown(list, count - 2));
        assertEquals("姓名:王芳", shown(list, count - 1));
    }

    @Test
    public void aReferralPartnersChatIsTitledWithTheNameTheListsKept() throws Exception {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> partner = ChatFriends.doctor("秦越");
        String id = Store.str(partner, "id");
        RuntimeEnvironment.getApplication().getSharedPreferences(Store.str(me, "id"), 0).edit()
                .putString("rd" + id + "bean", new org.json.JSONObject().put("name", "秦越").put("sex", "1").toString()).commit();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", id)).setup().get();
        assertEquals("秦越", ((TextView) chat.findViewById(R.id.title)).getText().toString());

        Tap.on(chat.findViewById(R.id.right_title));
        // right_title passes the partner's bare id on as "doctor_id".
        assertEquals(id, shadowOf(chat).getNextStartedActivity().getStringExtra("doctor_id"));
    }
}
