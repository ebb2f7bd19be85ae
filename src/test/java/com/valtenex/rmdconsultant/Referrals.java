package com.valtenex.rmdconsultant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.Store;

/** Referrals and joint consultations: the requests in the stand-in's store, and a user's steps on their screens. */
public final class Referrals {
    private Referrals() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T start(Class<T> screen, Intent intent) {
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a row of an XRecyclerView (adapter position 0 is its refresh header). */
    public static View row(RecyclerView list, int index) {
        return Medicines.laidOut(list).findViewHolderForAdapterPosition(index + 1).itemView;
    }

    public static void waitForRows(RecyclerView list, int count) {
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Answers the confirming dialog the screen shows (R.id.yes or R.id.no), once it shows (not a progress dialog). */
    public static void answer(int button) {
        MainLooper.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(button) != null);
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(button));
    }

    /** A request of one doctor to another for the sender's patient, as the server holds it. */
    public static Map<String, Object> request(String table, Map<String, Object> from, Map<String, Object> to,
                                              Map<String, Object> patient, String status) {
        synchronized (Store.lock()) {
            return Store.insert(table, Store.row("from_doctor_id", from.get("id"), "to_doctor_id", to.get("id"),
                    "patient_id", patient.get("id"), "description", "病情复杂，请协助", "options", Arrays.asList("1"),
                    "pics", Arrays.asList(), "status", status, "create_date", Store.now()));
        }
    }

    public static List<Map<String, Object>> sent(String table, Map<String, Object> patient) {
        return Patients.where(table, "patient_id", patient.get("id"));
    }

    /** Picks the doctor found by name on a doctor-picking screen and confirms, as a user does. */
    public static Intent pickDoctor(Activity screen, RecyclerView list, String name) {
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() > 0);
        click(screen.findViewById(R.id.et_search1));
        ((EditText) screen.findViewById(R.id.et_search2)).setText(name);
        click(screen.findViewById(R.id.tv_huanzhe_search2));
        waitForRows(list, 1);
        click(row(list, 0).findViewById(R.id.rll_send_yi_sheng));
        click(screen.findViewById(R.id.btn_ok_yisheng));
        return shadowOf(screen).getNextStartedActivity();
    }
}
