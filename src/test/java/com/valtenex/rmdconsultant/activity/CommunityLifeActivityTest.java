/*
 * Exercises the doctors' circle under Robolectric: CommunityLifeActivity lists posts in a
 * RecyclerView, and a shared edit_layout with edit_send and btn_send sends comments and answers.
 * Posts are Store maps whose "likes" and "replies" lists the server updates from its own threads.
 * Checks on them therefore run inside runUntil while holding Store.lock. A tap on a row's
 * iv_comment targets the post, and a tap on a comment row targets that comment.
 * CommunityLifeReleaseActivity writes new posts and CommunityLifeDetailActivity deletes one's own.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** The doctors' circle: a friend's post is liked and commented on, a post is written, one's own post deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommunityLifeActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFriendsPostIsLikedAndCommentedAndANewPostIsWritten() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> friend = ChatFriends.doctor("韩冬");
        ChatFriends.befriend(me, friend);
        Map<String, Object> theirs = ChatFriends.post(friend, "今天门诊遇到一例少见的血管炎");

        CommunityLifeActivity circle = Robolectric.buildActivity(CommunityLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLifeActivity.class)).setup().get();
        RecyclerView list = circle.findViewById(R.id.recyclerview_community_life);
        // Rows are found by their tv_content text; the like is sent by tapping the count view
        // itself.
        Tap.on(ChatFriends.row(list, R.id.tv_content, "今天门诊遇到一例少见的血管炎").findViewById(R.id.tv_zan_count));
        // The lock is held while reading the list because the server thread appends to it.
        MainLooper.runUntil(() -> {
            synchronized (Store.lock()) {
                return ((List<Object>) theirs.get("likes")).size() == 1;
            }
        });
        // The stored like is checked first, then the screen's count label, which updates
        // separately.
        MainLooper.runUntil(() -> "1".equals(((TextView) ChatFriends.row(list, R.id.tv_content, "今天门诊遇到一例少见的血管炎")
                .findViewById(R.id.tv_zan_count)).getText().toString()));

        Tap.on(ChatFriends.row(list, R.id.tv_content, "今天门诊遇到一例少见的血管炎").findViewById(R.id.iv_comment));
        // Tapping the comment icon must show the shared edit bar at once, with no wait.
        assertEquals(View.VISIBLE, circle.findViewById(R.id.edit_layout).getVisibility());
        ((EditText) circle.findViewById(R.id.edit_send)).setText("请教一下用药方案");
        Tap.on(circle.findViewById(R.id.btn_send));
        MainLooper.runUntil(() -> {
            synchronized (Store.lock()) {
                return ((List<Object>) theirs.get("replies")).size() == 1;
            }
        });
        // Two messages for the friend are expected, the like's first. The comment's message is the
        // second, with type 2, while a like's message has type 1 as seeded in a later test.
        assertEquals(2, Store.num(Patients.where("social_messages", "doctor_id", friend.get("id")).get(1), "type"));

        Tap.on(circle.findViewById(R.id.right_title));
        // right_title starts the release screen, and that intent is used to build it.
        Intent write = shadowOf(circle).getNextStartedActivity();
        CommunityLifeReleaseActivity release = Robolectric.buildActivity(CommunityLifeReleaseActivity.class, write).setup().get();
        ((EditText) release.findViewById(R.id.et_cotent)).setText("本周病例讨论会周五下午举行");
        Tap.on(release.findViewById(R.id.right_title));
        MainLooper.runUntil(release::isFinishing);
        assertEquals("本周病例讨论会周五下午举行",
                Store.str(Patients.where("social_circles", "doctor_id", me.get("id")).get(0), "content"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCommentOnThePostAfterAnAnswerToAReplyGoesToThePost() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> friend = ChatFriends.doctor("韩冬");
        ChatFriends.befriend(me, friend);
        Map<String, Object> theirs = ChatFriends.post(friend, "痛风患者的饮食建议");
        synchronized (Store.lock()) {
            ((List<Object>) theirs.get("replies")).add(Store.row("reply_id", 1L, "from_doctor_id", Store.num(friend, "id"),
                    "to_doctor_id", 0L, "content", "欢迎补充"));
        }
        CommunityLifeActivity circle = Robolectric.buildActivity(CommunityLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLifeActivity.class)).setup().get();
        RecyclerView list = circle.findViewById(R.id.recyclerview_community_life);
        ListView replies = ChatFriends.row(list, R.id.tv_content, "痛风患者的饮食建议").findViewById(R.id.listview_comment);
        // Child 0 of the comment ListView is the seeded comment. Tapping it makes the next send an
        // answer to that comment.
        Tap.on(replies.getChildAt(0).findViewById(R.id.ll_comment));
        ((EditText) circle.findViewById(R.id.edit_send)).setText("低嘌呤饮食");
        Tap.on(circle.findViewById(R.id.btn_send));
        MainLooper.runUntil(() -> {
            synchronized (Store.lock()) {
                return ((List<Object>) theirs.get("replies")).size() == 2;
            }
        });

        // Tapping the post's own comment icon must clear the earlier answer target.
        Tap.on(ChatFriends.row(list, R.id.tv_content, "痛风患者的饮食建议").findViewById(R.id.iv_comment));
        ((EditText) circle.findViewById(R.id.edit_send)).setText("多饮水");
        Tap.on(circle.findViewById(R.id.btn_send));
        MainLooper.runUntil(() -> {
            synchronized (Store.lock()) {
                return ((List<Object>) theirs.get("replies")).size() == 3;
            }
        });
        synchronized (Store.lock()) {
            Map<String, Object> comment = ((List<Map<String, Object>>) theirs.get("replies")).get(2);
            assertEquals("多饮水", Store.str(comment, "content"));
            // A to_doctor_id of 0 shows the third reply went to the post, not to the comment
            // answered before.
            assertEquals(0L, Store.num(comment, "to_doctor_id"));
        }
    }

    @Test
    public void theNewMessageCountOpensTheMessagesWhenNoPostIsListed() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> friend = ChatFriends.doctor("韩冬");
        // a friend's like on a post the doctor has since deleted
        synchronized (Store.lock()) {
            // Type 1 with read_status "0" is one unread like. It points at circle id "1" while no
            // post is listed, so only the message count row can show it.
            Store.insert("social_messages", Store.row("doctor_id", me.get("id"), "type", 1, "from_doctor_id", friend.get("id"),
                    "from_doctor_name", "韩冬", "send_content", "赞了你", "send_time", "20240301100000",
                    "social_circles_id", "1", "read_status", "0"));
        }
        CommunityLifeActivity circle = Robolectric.buildActivity(CommunityLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLifeActivity.class)).setup().get();
        // The header row is found by its count text, which counts the one unread message.
        View count = ChatFriends.row(circle.findViewById(R.id.recyclerview_community_life), R.id.tv_new_message_count, "1条新消息")
                .findViewById(R.id.tv_new_message_count);
        Tap.on(count);
        assertEquals(NewMessageActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAuthorDeletesOwnPostFromItsDetail() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> mine = ChatFriends.post(me, "科室年会的照片稍后上传");
        CommunityLifeActivity circle = Robolectric.buildActivity(CommunityLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLifeActivity.class)).setup().get();
        Tap.on(ChatFriends.row(circle.findViewById(R.id.recyclerview_community_life), R.id.tv_content, "科室年会的照片稍后上传")
                .findViewById(R.id.ll_comment_des));
        CommunityLifeDetailActivity detail = Robolectric.buildActivity(CommunityLifeDetailActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        // The delete view appears only once the detail has loaded a post written by the signed-in
        // doctor.
        MainLooper.runUntil(() -> detail.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        assertEquals("科室年会的照片稍后上传", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        Tap.on(detail.findViewById(R.id.tv_delete));
        // In this dialog the button with id no carries out the delete, and the post's row then
        // leaves social_circles.
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.no));
        MainLooper.runUntil(detail::isFinishing);
        assertTrue(Patients.where("social_circles", "id", mine.get("id")).isEmpty());
    }
}
