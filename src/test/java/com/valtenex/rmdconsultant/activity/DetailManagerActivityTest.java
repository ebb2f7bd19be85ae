/*
 * Exercises DetailManagerActivity, the doctor's consultation list, under Robolectric. Tabs switch
 * between waiting and replied consultations, and the tv_wait_reponse label counts what is listed.
 * The search page's result, delivered through receiveResult, filters the list by name. Tapping a
 * row starts ChatDetailManagerActivity with that consultation's id. Counts follow the seed: 韩梅
 * asks twice (one answer marked replied) and 李雷 once.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.Consultations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.bean.ConditionBean;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The doctor's consultations (咨询管理): waiting and replied tabs, a search by name, a row opens the consultation. */
@RunWith(RobolectricTestRunner.class)
public class DetailManagerActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void consultationsAreListedByTabSearchedByNameAndOpened() {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> han = Patients.add(doctor, "韩梅");
        Map<String, Object> li = Patients.add(doctor, "李雷");
        Consultations.ask(doctor, han, "皮疹又出来了");
        Map<String, Object> asked = Consultations.ask(doctor, li, "能停药吗");
        synchronized (Store.lock()) {
            // reply_status "1" is set under the lock on the returned row, so it is stored as
            // replied before the screen loads. This leaves two waiting consultations and one
            // replied.
            Consultations.ask(doctor, han, "复查正常吗").put("reply_status", "1");
        }

        // as the home page's second grid entry starts it
        DetailManagerActivity screen = Robolectric.buildActivity(DetailManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailManagerActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.xrv_list);
        TextView count = screen.findViewById(R.id.tv_wait_reponse);
        // Both names are looked up only to show that each waiting patient has a row.
        ChatFriends.row(list, R.id.name, "姓名:韩梅");
        ChatFriends.row(list, R.id.name, "姓名:李雷");
        assertEquals("2条咨询待回复", count.getText().toString());

        // contact_yingji shows the replied tab: 韩梅's second question is its one entry.
        Tap.on(screen.findViewById(R.id.contact_yingji));
        MainLooper.runUntil(() -> "1条咨询已回复".equals(count.getText().toString()));
        ChatFriends.row(list, R.id.name, "姓名:韩梅");

        // contact_zhengfu goes back to the waiting tab, whose count returns to 2.
        Tap.on(screen.findViewById(R.id.contact_zhengfu));
        MainLooper.runUntil(() -> "2条咨询待回复".equals(count.getText().toString()));

        // the search page hands back the name typed (tag 11: no filter conditions)
        Tap.on(screen.findViewById(R.id.ll_search1));
        // The search page is started for a result. Passing its intent to receiveResult below
        // delivers the reply with the matching request code.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PaitentSearchWebView.class.getName(), search.getComponent().getClassName());
        // The result carries the typed key "李", tag 11 and an empty condition list, and it narrows
        // the waiting list to 李雷's one question.
        Intent result = new Intent().putExtra("key", "李").putExtra("tag", 11)
                .putExtra("param", new Gson().fromJson("{\"condition_list\":[]}", ConditionBean.class));
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, result);
        MainLooper.runUntil(() -> "1条咨询待回复".equals(count.getText().toString()));

        Tap.on(ChatFriends.row(list, R.id.name, "姓名:李雷"));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatDetailManagerActivity.class.getName(), chat.getComponent().getClassName());
        // The consult_id extra must equal the stored id of 李雷's consultation.
        assertEquals(Store.str(asked, "id"), chat.getStringExtra("consult_id"));
    }
}
