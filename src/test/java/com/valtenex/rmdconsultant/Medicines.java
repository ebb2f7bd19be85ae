package com.valtenex.rmdconsultant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.Store;

/** Purchase applications in the server stand-in's store (as the patients' app makes them), and views by text. */
public final class Medicines {
    private Medicines() {
    }

    /** A waiting application of the patient for amount of a seeded package (medicine_packages id). */
    public static Map<String, Object> apply(Map<String, Object> doctor, Map<String, Object> patient, long packageId, String amount) {
        synchronized (Store.lock()) {
            return Store.insert("purchase_applications", Store.row("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                    "mode", "1", "review_stauts", "1", "read_status", "0", "apply_time", "20170614090000", "remark", "",
                    "medicines", Arrays.asList(Store.row("package_id", packageId, "amount", amount))));
        }
    }

    /** The medicines of the last prescription whose key equals value (apply_id, consult_id), or null if none. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> prescribed(String key, Object value) {
        synchronized (Store.lock()) {
            List<Map<String, Object>> found = Store.where("prescriptions", key, value);
            return found.isEmpty() ? null : (List<Map<String, Object>>) found.get(found.size() - 1).get("medicines");
        }
    }

    /** A row's value under the store's lock. */
    public static String str(Map<String, Object> row, String key) {
        synchronized (Store.lock()) {
            return Store.str(row, key);
        }
    }

    /** Lays a list out on a phone-sized screen, so that it has made its rows. */
    public static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The TextView under root that shows exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
