package com.valtenex.rmdconsultant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.activity.ChatInviteDetailActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.service.ChatService;

import java.util.ArrayList;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.ChatArea;
import standin.server.Doctors;
import standin.server.Store;

/** Doctors who know each other in the server stand-in's store, and the friend list synchronised on the app. */
public final class ChatFriends {
    private ChatFriends() {
    }

    /** Signs a fresh doctor in as a login leaves it, the chat database included. */
    public static Map<String, Object> signIn() {
        Map<String, Object> doctor = Patients.signIn();
        ChatDBManager.setDBName(Store.str(doctor, "id"));
        return doctor;
    }

    /** Signs in as a doctor already in the store, as a login leaves it. */
    public static void signInAs(Map<String, Object> doctor) {
        com.valtenex.rmdconsultant.application.MyApp app = com.valtenex.rmdconsultant.application.MyApp.getInstance();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        synchronized (Store.lock()) {
            app.setDrID("drid", Store.str(doctor, "id"));
            app.setDoctorEntity(gson.fromJson(gson.toJson(Doctors.view(doctor)),
                    com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity.class));
        }
        SP_AppStatus.setUserId(Store.str(doctor, "id"));
        ChatDBManager.setDBName(Store.str(doctor, "id"));
    }

    /** Another doctor (the seeded one's profile under a new id, name and phone); keyValues change fields. */
    public static Map<String, Object> doctor(String name, Object... keyValues) {
        synchronized (Store.lock()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) SignedInDoctor.deepCopy(Store.byId(Doctors.TABLE, 2));
            row.remove("id");
            row.put("name", name);
            row.put("mpno", "136" + String.format("%08d", System.nanoTime() % 100000000L));
            row.putAll(Store.row(keyValues));
            return Store.insert(Doctors.TABLE, row);
        }
    }

    /** Makes two doctors friends as an agreed friend request leaves them (a row each way). */
    public static void befriend(Map<String, Object> a, Map<String, Object> b) {
        synchronized (Store.lock()) {
            for (Map<String, Object>[] pair : pairs(a, b)) {
                Store.insert("friends", Store.row("doctor_id", pair[0].get("id"), "friend_doctor_id", pair[1].get("id"),
                        "remark", "", "tags", new java.util.ArrayList<String>(), "create_date", Store.now(),
                        "pre_date", ChatArea.stamp()));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object>[][] pairs(Map<String, Object> a, Map<String, Object> b) {
        return new Map[][] {{a, b}, {b, a}};
    }

    /** Runs the app's friend synchronisation (ChatService) until the friend is stored on the app. */
    public static void sync(Map<String, Object> friend) {
        Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        MainLooper.runUntil(() -> ChatDBManager.getInstance().getChatBeanByDoctor_id(Store.str(friend, "id")) != null);
    }

    /** The card of a friend, opened as the search list opens it. */
    public static ChatInviteDetailActivity card(Map<String, Object> friend) {
        Gson gson = new Gson();
        DoctorEntity entity;
        synchronized (Store.lock()) {
            Map<String, Object> view = Doctors.view(friend);
            view.put("is_friend", 1);
            entity = gson.fromJson(gson.toJson(view), DoctorEntity.class);
        }
        return Robolectric.buildActivity(ChatInviteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatInviteDetailActivity.class)
                        .putExtra("from", 2).putExtra("bean", entity)).setup().get();
    }

    /** A post of the doctor in the doctors' circle, as the doctor's own app would have made it. */
    public static Map<String, Object> post(Map<String, Object> doctor, String content) {
        synchronized (Store.lock()) {
            return Store.insert("social_circles", Store.row("doctor_id", doctor.get("id"), "content", content,
                    "share_entity", null, "pics", new ArrayList<String>(), "likes", new ArrayList<Long>(),
                    "replies", new ArrayList<Map<String, Object>>(), "create_datetime", "20240301093000"));
        }
    }

    /** The row of a laid-out list whose view of this id shows text. */
    public static View row(RecyclerView list, int id, String text) {
        MainLooper.runUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return find(list, id, text) != null;
        });
        return find(list, id, text);
    }

    private static View find(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(id);
            if (shown != null && text.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
