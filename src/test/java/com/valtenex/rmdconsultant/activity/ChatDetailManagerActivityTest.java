/*
 * Drives ChatDetailManagerActivity under Robolectric against the server started once per class,
 * whose Store holds consultations, replies, patient medicines, prescriptions and phrases. Each
 * test seeds rows through Store while holding its lock, then opens the screen with the
 * consultation's id as the "consult_id" extra. Loading is asynchronous, so MainLooper.runUntil
 * waits for a row or view before each assertion. The texts and replies helpers scan only the
 * direct children of the chat_detil container, so they see rows already attached at the moment
 * they run. Results are checked on both sides: on the screen rows and in the Store tables the
 * activity wrote.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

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

import standin.server.StandInServer;
import standin.server.Store;

/** A patient's consultation: the question with its smart replies and medicines, answered by the doctor. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailManagerActivityTest {

    @BeforeClass
    public static void server() {
        // Runs before any test in the class, so every request the activity makes has a server to
        // answer it.
        StandInServer.startForTests();
    }

    /** The texts of the views with this id among the consultation's rows. */
    private static List<String> texts(ViewGroup rows, int id) {
        // Collects texts in child order and skips rows without a view of this id; with no match,
        // or no rows yet, the list is empty and a runUntil condition built on it stays false.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // findViewById searches the child's whole subtree, so a reply row and a question row
            // are both found wherever their tv_contect sits inside them.
            TextView text = rows.getChildAt(i).findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** The smart replies' list among the consultation's rows (the question's pictures share its id). */
    private static ListView replies(ViewGroup rows) {
        // Returns the first row whose xrv_list is a ListView. The question's picture GridView has
        // the same id but fails the instanceof check.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View list = rows.getChildAt(i).findViewById(R.id.xrv_list);
            if (list instanceof ListView) {
                return (ListView) list;
            }
        }
        // A null result means the smart replies are not attached yet, which is why callers test
        // for null before reading the adapter.
        return null;
    }

    private static ChatDetailManagerActivity open(Map<String, Object> consultation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailManagerActivity.class);
        intent.putExtra("consult_id", Store.str(consultation, "id"));
        // setup() takes the activity through create, start and resume, so its first load request
        // has already been made when this returns.
        return Robolectric.buildActivity(ChatDetailManagerActivity.class, intent).setup().get();
    }

    private static Map<String, Object> consultation(Map<String, Object> doctor, Map<String, Object> patient, String question) {
        // The insert holds the Store lock so it cannot interleave with server threads reading or
        // writing the same tables.
        synchronized (Store.lock()) {
            // reply_status "0" is the unanswered state; the first test expects it to read "1" on
            // this same returned map after the doctor sends a reply.
            return Store.insert("consultations", Store.row("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                    "content", question, "reply_status", "0", "createtime", "2024-03-01 20:00:00"));
        }
    }

    @Test
    public void theQuestionShowsWithSmartRepliesAndTheDoctorsReplyIsSent() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "林静");
        Map<String, Object> consultation = consultation(me, patient, "最近关节疼痛加重，需要调整用药吗？");

        ChatDetailManagerActivity chat = open(consultation);
        ViewGroup rows = chat.findViewById(R.id.chat_detil);
        MainLooper.runUntil(() -> texts(rows, R.id.tv_contect).contains("最近关节疼痛加重，需要调整用药吗？"));
        // Two smart replies are expected even though this test seeds none.
        MainLooper.runUntil(() -> replies(rows) != null && replies(rows).getAdapter().getCount() == 2);
        // The exact label, with its full-width colon and the space after it, is asserted.
        assertEquals("姓名： 林静", ((TextView) chat.findViewById(R.id.name)).getText().toString());

        ((EditText) chat.findViewById(R.id.edit_send)).setText("先按原方案服药，周五来复诊");
        Tap.on(chat.findViewById(R.id.btn_send));
        // Waiting for the new row first means the server has already stored the reply before the
        // table is queried below.
        MainLooper.runUntil(() -> texts(rows, R.id.tv_contect).contains("先按原方案服药，周五来复诊"));
        Map<String, Object> reply = Patients.where("consultation_replies", "consultation_id", consultation.get("id")).get(0);
        assertEquals("先按原方案服药，周五来复诊", Store.str(reply, "content"));
        // The send must also mark the consultation as replied.
        assertEquals("1", Store.str(consultation, "reply_status"));
        // The input box is expected to be empty after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_send)).getText().toString());
    }

    @Test
    public void theCurrentMedicinesAreShownAndKeptAsTheAdvice() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "宋雨");
        synchronized (Store.lock()) {
            // Dates are 14-digit timestamps. This medicine has an empty enddate, so it is still
            // being taken.
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_id", "1",
                    "medicine_name", "羟氯喹", "specificationsname", "0.2g", "begindate", "20240101000000", "enddate", ""));
            // This one ended long ago, so it must not be listed. The expected count of 1 below
            // comes from this pair: one current medicine and one ended.
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_id", "2",
                    "medicine_name", "甲氨蝶呤", "begindate", "20200101000000", "enddate", "20200601000000"));
        }
        Map<String, Object> consultation = consultation(me, patient, "复查结果出来了");

        ChatDetailManagerActivity chat = open(consultation);
        // The null check keeps the wait from throwing while that layout is not in the view tree
        // yet.
        MainLooper.runUntil(() -> chat.findViewById(R.id.layout_drug_list) != null
                && chat.findViewById(R.id.layout_drug_list).getVisibility() == View.VISIBLE);
        ListView drugs = chat.findViewById(R.id.list_drug);
        assertEquals(1, drugs.getAdapter().getCount());
        assertEquals("羟氯喹", ((TextView) drugs.getAdapter().getView(0, null, drugs).findViewById(R.id.tv_name)).getText().toString());

        // Keeping the current medicines as the advice records one prescription for this
        // consult_id, hides the continue button and shows the advice view.
        Tap.on(chat.findViewById(R.id.tv_continue));
        MainLooper.runUntil(() -> chat.findViewById(R.id.tv_advice).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.findViewById(R.id.tv_continue).getVisibility());
        assertEquals(1, Patients.where("prescriptions", "consult_id", Store.str(consultation, "id")).size());
        assertTrue(((TextView) chat.findViewById(R.id.tv_drug_title)).getText().toString().startsWith("推荐"));
    }

    @Test
    public void savingTheFirstOfTwoRepliesKeepsThatReplysText() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "韩梅");
        ChatDetailManagerActivity chat = open(consultation(me, patient, "手指晨僵怎么办？"));
        ViewGroup rows = chat.findViewById(R.id.chat_detil);
        MainLooper.runUntil(() -> texts(rows, R.id.tv_contect).contains("手指晨僵怎么办？"));
        // Each reply's row is awaited before the next is sent, so the two rows appear in sending
        // order.
        for (String reply : new String[] {"多做热敷", "下周复查血沉"}) {
            ((EditText) chat.findViewById(R.id.edit_send)).setText(reply);
            Tap.on(chat.findViewById(R.id.btn_send));
            MainLooper.runUntil(() -> texts(rows, R.id.tv_contect).contains(reply));
        }

        View first = null;
        // The loop has no upper bound and would fail at getChildAt if the row were missing. The
        // wait above guarantees the row is there.
        for (int i = 0; first == null; i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_contect);
            if (text != null && "多做热敷".equals(text.getText().toString())) {
                first = rows.getChildAt(i);
            }
        }
        // save_duanyu is tapped inside the first reply's own row. The assertion below checks that
        // the phrase stored is that row's text and not the latest one sent.
        Tap.on(first.findViewById(R.id.save_duanyu));
        MainLooper.runUntil(() -> !Patients.where("phrases", "doctor_id", me.get("id")).isEmpty());
        assertEquals("多做热敷", Store.str(Patients.where("phrases", "doctor_id", me.get("id")).get(0), "content"));
    }

    @Test
    public void theQuestionsPicturesAreShownOnceWhenTheConsultationOpensAgain() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> patient = Patients.add(me, "邓岚");
        Map<String, Object> consultation = consultation(me, patient, "皮疹的照片");
        synchronized (Store.lock()) {
            // A mutable list under the lock, holding two picture URLs, makes the question carry
            // two pictures.
            consultation.put("images", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg")));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailManagerActivity.class);
        intent.putExtra("consult_id", Store.str(consultation, "id"));
        ActivityController<ChatDetailManagerActivity> controller = Robolectric.buildActivity(ChatDetailManagerActivity.class, intent).setup();
        ViewGroup rows = controller.get().findViewById(R.id.chat_detil);
        MainLooper.runUntil(() -> texts(rows, R.id.tv_contect).contains("皮疹的照片"));

        synchronized (Store.lock()) {
            // The reply is inserted directly, so only a reload can show it.
            Store.insert("consultation_replies", Store.row("consultation_id", consultation.get("id"),
                    "content", "先别抓挠", "createtime", "2024-03-01 21:00:00"));
        }
        // Redelivering the same intent makes the open activity load the consultation again into
        // the same rows container.
        controller.newIntent(intent);
        MainLooper.runUntil(() -> texts(rows, R.id.tv_contect).contains("先别抓挠"));
        List<Integer> shown = new ArrayList<>();
        // Every row with a picture grid that has an adapter is counted. A single entry of 2 means
        // the question's pictures were not added a second time by the reload.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View pictures = rows.getChildAt(i).findViewById(R.id.xrv_list);
            if (pictures instanceof GridView && ((GridView) pictures).getAdapter() != null) {
                shown.add(((GridView) pictures).getAdapter().getCount());
            }
        }
        assertEquals(Collections.singletonList(2), shown);
    }
}
