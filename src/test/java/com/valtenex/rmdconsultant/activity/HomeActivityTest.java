/*
 * Tests HomeActivity's tabs, its position extra, the message tab's friend and conversation lists,
 * and the module gate that depends on the doctor's identification. Before each test, loggedIn
 * fills AppObjectBank, SP_AppStatus and MyApp the way a login would, so open can build the home
 * screen directly. homeAfterLogin instead goes through LoginActivity, for tests that need the
 * login's own server calls. shown and rows find fragments through the support fragment manager;
 * rows also descends into the child managers of fragments whose views exist. The test that changes
 * the server's doctor row restores it in finally, because other tests use the same doctor.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.fragment.CenterFragment;
import com.valtenex.rmdconsultant.fragment.ContactsFragment;
import com.valtenex.rmdconsultant.fragment.HomePageFragment;
import com.valtenex.rmdconsultant.fragment.chat.ConversationListFragment;
import com.valtenex.rmdconsultant.fragment.chat.activity.ChatActivity;
import com.valtenex.rmdconsultant.fragment.chat.widget.ContactListFragment_v1;
import com.valtenex.rmdconsultant.otherpart.activity.LoginActivity;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerActivity;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.service.ChatService;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Doctors;
import standin.server.StandInServer;
import standin.server.Store;

/** The home screen's three tabs: home (with the unread count the login reports), contacts and the personal center. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** What the login leaves behind for the doctor of 13800000001. */
    @Before
    public void loggedIn() {
        // The DoctorEntity is made by turning the server's view of the doctor into JSON and back,
        // so it holds exactly the fields Doctors.view exposes, under Gson's field-name mapping.
        Gson gson = new Gson();
        AppObjectBank.getInstances().setDoctorEntity(gson.fromJson(
                gson.toJson(Doctors.view(Doctors.byPhone("13800000001"))), DoctorEntity.class));
        // The id is read as a string and stored the same way in SP_AppStatus and MyApp.
        String id = Store.str(Doctors.byPhone("13800000001"), "id");
        SP_AppStatus.setUserId(id);
        MyApp.getInstance().setDrID("drid", id);
        MyApp.getInstance().setU("u", "13800000001");
        MyApp.getInstance().setP("p", "123456");
    }

    /** The home screen as the login screen opens it, with the extras the push receivers add. */
    private static HomeActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A negative position leaves the extra out, as a plain launch would; the tests use 2 for
        // the center tab and 1 for the tab holding the conversations.
        if (position >= 0) {
            intent.putExtra("position", position);
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        MainLooper.runUntil(() -> true);
        return activity;
    }

    /** The tab fragment of that type, if it is added and not hidden. */
    private static Fragment shown(HomeActivity activity, Class<? extends Fragment> type) {
        // getFragments lists only this manager's own fragments; hidden ones are skipped because
        // switching tabs hides a fragment rather than removing it, as the tab test shows with
        // home.isHidden().
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        // Null means no matching tab is visible; tests use it to check that a tab was hidden or
        // never shown.
        return null;
    }

    /** The rows the list of the 消息 tab's page of that type shows; null before the page is made. */
    private static List<String> rows(HomeActivity activity, Class<? extends Fragment> page) {
        return rows(activity.getSupportFragmentManager(), page);
    }

    /** The same, looked for among the fragments of that manager and of their own child managers. */
    private static List<String> rows(FragmentManager manager, Class<? extends Fragment> page) {
        // Depth-first search: a matching fragment's view is taken as the ListView, and its adapter
        // items become strings through String.valueOf, so rows compare by the items' toString.
        for (Fragment fragment : manager.getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                ListView list = (ListView) fragment.getView();
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    rows.add(String.valueOf(list.getAdapter().getItem(i)));
                }
                return rows;
            }
            // Child managers are searched only for fragments whose view exists; a null from one
            // branch moves on to the next fragment, and null overall means the page is not made
            // yet.
            List<String> rows = fragment.getView() == null ? null : rows(fragment.getChildFragmentManager(), page);
            if (rows != null) {
                return rows;
            }
        }
        return null;
    }

    @Test
    public void theTabsSwitchBetweenHomeContactsAndCenter() {
        HomeActivity activity = open(-1);
        assertTrue(((RadioButton) activity.findViewById(R.id.v1)).isChecked());
        HomePageFragment home = (HomePageFragment) shown(activity, HomePageFragment.class);
        assertEquals("首页", ((TextView) home.getView().findViewById(R.id.title)).getText().toString());
        // The home grid holds nine modules.
        assertEquals(9, ((GridView) home.getView().findViewById(R.id.gridview_home)).getAdapter().getCount());
        TextView badge = (TextView) home.getView().findViewById(R.id.tv_xi);
        // The unread badge becomes visible only after the count has arrived.
        MainLooper.runUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The expected count covers every message row of that doctor whose read_status is not "1",
        // counted straight from the store.
        long unread = Store.where("messages", "doctor_id", Doctors.byPhone("13800000001").get("id")).stream()
                .filter(m -> !"1".equals(Store.str(m, "read_status"))).count();
        assertEquals(String.valueOf(unread), badge.getText().toString());

        activity.findViewById(R.id.v2).performClick();
        MainLooper.runUntil(() -> shown(activity, ContactsFragment.class) != null);
        // Home is hidden, not removed, so the same instance comes back when the first tab is
        // chosen again.
        assertTrue(home.isHidden());

        activity.findViewById(R.id.v3).performClick();
        MainLooper.runUntil(() -> shown(activity, CenterFragment.class) != null);
        assertEquals(null, shown(activity, ContactsFragment.class));

        activity.findViewById(R.id.v1).performClick();
        // The wait is for that very HomePageFragment object, so a newly made one would not satisfy
        // it.
        MainLooper.runUntil(() -> shown(activity, HomePageFragment.class) == home);
        assertFalse(((RadioButton) activity.findViewById(R.id.v3)).isChecked());
    }

    /** After a restart the center tab shows the doctor the login kept. */
    @Test
    public void aPushForPositionTwoOpensTheCenterTab() {
        // The position extra 2 checks the third radio button and shows the center fragment instead
        // of home.
        HomeActivity activity = open(2);
        assertTrue(((RadioButton) activity.findViewById(R.id.v3)).isChecked());
        Fragment center = shown(activity, CenterFragment.class);
        assertEquals(Store.str(Doctors.byPhone("13800000001"), "name"),
                ((TextView) center.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals(null, shown(activity, HomePageFragment.class));
    }

    /** The home screen the login opens brings the doctor's friends from the server into the 消息 tab. */
    @Test
    public void theFriendsOnTheServerFillTheMessageTab() {
        // ChatFriends gives the signed-in doctor one friend on the server before the login runs.
        Map<String, Object> me = ChatFriends.signIn();
        ChatFriends.befriend(me, ChatFriends.doctor("程远"));
        HomeActivity activity = homeAfterLogin(Store.str(me, "mpno"));
        // The login's home screen starts ChatService; the test runs that service itself with
        // startCommand, since Robolectric only records started services.
        Intent sync = shadowOf(activity).getNextStartedService();
        assertEquals(ChatService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(ChatService.class, sync).create().startCommand(0, 1);
        Tap.on(activity.findViewById(R.id.v2));
        // The contacts tab's contact_yingji entry shows the friend list page filled from what the
        // service synced.
        Tap.on(activity.findViewById(R.id.contact_yingji));
        // The list must end up with exactly one row, the friend's name.
        MainLooper.runUntil(() -> Collections.singletonList("程远").equals(rows(activity, ContactListFragment_v1.class)));
    }

    /** A chat message that arrives while the 消息 tab is open shows in its conversations at once. */
    @Test
    public void aMessageArrivingOnTheOpenMessageTabIsShown() {
        String sender = Store.str(ChatFriends.doctor("顾青"), "id");
        HomeActivity activity = open(1);
        // The conversation list is made some time after the tab opens; messages are delivered only
        // after it exists.
        MainLooper.runUntil(() -> rows(activity, ConversationListFragment.class) != null);
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("下午的会诊推迟一小时"));
        // The sender is addressed as "rd" plus the doctor id, and the row shows that id without
        // the prefix, then the text, then the unread count in brackets.
        message.setFrom("rd" + sender);
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
        MainLooper.runUntil(() -> rows(activity, ConversationListFragment.class).contains(sender + "：下午的会诊推迟一小时 (1)"));
    }

    /** A conversation read in its chat no longer shows an unread count when the 消息 tab opens again. */
    @Test
    public void aConversationReadInItsChatLosesItsUnreadCount() {
        String sender = Store.str(ChatFriends.doctor("韩松"), "id");
        HomeActivity activity = open(1);
        MainLooper.runUntil(() -> rows(activity, ConversationListFragment.class) != null);
        List<EMMessage> messages = new ArrayList<>();
        // Forty messages arrive in one call, so the row must show the last text and an unread
        // count of 40.
        for (int i = 1; i <= 40; i++) {
            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.addBody(new EMTextMessageBody("复诊资料" + i));
            message.setFrom("rd" + sender);
            messages.add(message);
        }
        EMClient.getInstance().chatManager().receiveMessages(messages);
        MainLooper.runUntil(() -> rows(activity, ConversationListFragment.class).contains(sender + "：复诊资料40 (40)"));
        int row = rows(activity, ConversationListFragment.class).indexOf(sender + "：复诊资料40 (40)");
        // The clickable ListView is the view of the top-level ConversationListFragment; the index
        // found among the row strings is clicked on it.
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConversationListFragment).findFirst().get().getView();
        list.performItemClick(null, row, row);
        // Only building the chat from the intent the click started stands between the click and
        // the re-check; nothing is done inside the chat.
        Robolectric.buildActivity(ChatActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // A new home screen on the same tab rebuilds the list, whose row must then appear with no
        // bracketed count.
        HomeActivity again = open(1);
        MainLooper.runUntil(() -> rows(again, ConversationListFragment.class).contains(sender + "：复诊资料40"));
    }

    /** Logs the doctor of that phone (password 123456) in and opens the home screen the login opens. */
    private static HomeActivity homeAfterLogin(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login's reply arrives asynchronously, so the looper runs until the login has started
        // its next screen.
        MainLooper.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        MainLooper.runUntil(() -> true);
        return home;
    }

    /** Logs the doctor of 13800000001 in, opens the home screen the login opens and taps its first module. */
    private static String firstModuleAfterLogin() {
        HomeActivity home = homeAfterLogin("13800000001");
        ((GridView) home.findViewById(R.id.gridview_home)).performItemClick(null, 0, 0);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** The qualification the login reports decides whether a module opens or asks for it first. */
    @Test
    public void theModulesOpenOnlyForAVerifiedDoctor() {
        // With the identification the store starts with (the "3" that finally puts back), the
        // first module opens PatientManagerActivity directly.
        assertEquals(PatientManagerActivity.class.getName(), firstModuleAfterLogin());
        Map<String, Object> doctor = Doctors.byPhone("13800000001");
        synchronized (Store.lock()) {
            // Identification "1" makes the first module lead to AuthenticationTransferActivity;
            // this changes the shared doctor row, so finally undoes it for later tests.
            doctor.put("identification", "1");
        }
        try {
            assertEquals(AuthenticationTransferActivity.class.getName(), firstModuleAfterLogin());
        } finally {
            synchronized (Store.lock()) {
                doctor.put("identification", "3");
            }
        }
    }
}
