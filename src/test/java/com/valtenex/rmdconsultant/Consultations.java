package com.valtenex.rmdconsultant;

import android.widget.ListView;
import android.view.View;

import java.util.Map;

import standin.server.Store;

/** The patients' consultations of a doctor in the server stand-in's store, and the lists that show them. */
public final class Consultations {
    private Consultations() {
    }

    /** A consultation the patient asked the doctor, waiting for a reply. */
    public static Map<String, Object> ask(Map<String, Object> doctor, Map<String, Object> patient, String content) {
        synchronized (Store.lock()) {
            return Store.insert("consultations", Store.row("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                    "content", content, "reply_status", "0", "createtime", "2017-06-20 08:30:00"));
        }
    }

    /** Waits until the list shows rows. */
    public static ListView withRows(ListView list) {
        MainLooper.runUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    /** The index-th row the laid-out list shows. */
    public static View row(ListView list, int index) {
        Medicines.laidOut(list);
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }
}
