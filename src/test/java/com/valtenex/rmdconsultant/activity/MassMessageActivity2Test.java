/*
 * Drives the mass-message flow through real screens against the test server. The first test signs
 * in, adds two patients, searches the patient manager by a text that matches only one of them, and
 * opens the mass-message screen from the intent the manager starts. It then checks the empty-send
 * toast, fills the text from the first template and sends. It reads each patient's messages from
 * the store, then opens the history screen that sending starts. The second test adds a template
 * category with no templates and removes it afterwards.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerActivity;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** A mass message, written from a template, goes to the patients the list was searched for, then shows in the history. */
@RunWith(RobolectricTestRunner.class)
public class MassMessageActivity2Test {

    /**
     * Runs once before any test of the class, so every screen built below talks to the server
     * whose tables Store and Patients read.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theSearchedPatientsGetTheMessage() {
        // The returned doctor owns the patients added next, and the manager screen lists that
        // doctor's patients.
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> wang = Patients.add(doctor, "王芳");
        Map<String, Object> li = Patients.add(doctor, "李强");
        PatientManagerActivity manager = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        ((EditText) manager.findViewById(R.id.edit_patient_name)).setText("王");
        // The search text typed just above is the first character of only the first patient's
        // name, so the result holds one of the two patients.
        Tap.on(manager.findViewById(R.id.btn_search));
        Tap.on(manager.findViewById(R.id.layout_mass));
        // Built from the intent the manager started, so the mass screen gets the search result
        // through that intent rather than through anything set here.
        MassMessageActivity2 mass = Robolectric.buildActivity(MassMessageActivity2.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();

        // Sending before any text is entered must stop at the empty-content toast and leave the
        // screen open.
        Tap.on(mass.findViewById(R.id.btn_send));
        assertEquals("您发送的内容不能为空", ShadowToast.getTextOfLatestToast());
        Tap.on(mass.findViewById(R.id.layout_message_template));
        ListView templates = mass.findViewById(R.id.list_message_abstract);
        // Templates arrive from the server after the tap, so the test waits for a filled adapter
        // before asking for row 0.
        MainLooper.runUntil(() -> templates.getAdapter().getCount() > 0);
        // Row 0 is built fresh through getView with no recycled view; its select button's click
        // handler copies that template into the edit box.
        templates.getAdapter().getView(0, null, templates).findViewById(R.id.txt_select).performClick();
        assertEquals("请按医嘱按时服药，不要自行停药。", ((EditText) mass.findViewById(R.id.edit_text)).getText().toString());
        Tap.on(mass.findViewById(R.id.btn_send));
        // The screen finishes only after the send succeeds, so the store rows checked next exist
        // by then.
        MainLooper.runUntil(mass::isFinishing);
        // The first patient matched the search and got exactly the template text as content.
        assertEquals("请按医嘱按时服药，不要自行停药。",
                Store.str(Patients.where("patient_messages", "patient_id", wang.get("id")).get(0), "content"));
        // The second patient was not in the search result, so no message row exists for them.
        assertEquals(0, Patients.where("patient_messages", "patient_id", li.get("id")).size());

        // Sending also started the history screen, which is built from that intent.
        MassMessageHistorRecordActivity history = Robolectric.buildActivity(MassMessageHistorRecordActivity.class,
                shadowOf(mass).getNextStartedActivity()).setup().get();
        // The pull-to-refresh widget wraps the real list, and its adapter is read from the inner
        // ListView.
        ListView records = ((PullToRefreshListView) history.findViewById(R.id.lv_mass_message_list)).getRefreshableView();
        // The adapter stays null until the history load returns, so both conditions are checked.
        MainLooper.runUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        assertEquals(1, records.getAdapter().getCount());
    }

    /** A template category without templates shows none, not the templates of the category shown before it. */
    @Test
    public void aCategoryWithoutTemplatesShowsNone() {
        Patients.signIn();
        // A third-party category with no template rows; the test expects it to show as the last
        // menu entry.
        Map<String, Object> empty = Store.insert("message_template_menu",
                Store.row("show_name", "术后随访", "third_id", 3, "third_type", 1));
        // The finally block deletes the category even when the test fails, so later tests do not
        // see an extra menu entry.
        try {
            PatientManagerActivity manager = Robolectric.buildActivity(PatientManagerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
            Tap.on(manager.findViewById(R.id.layout_mass));
            MassMessageActivity2 mass = Robolectric.buildActivity(MassMessageActivity2.class,
                    shadowOf(manager).getNextStartedActivity()).setup().get();
            Tap.on(mass.findViewById(R.id.layout_message_template));
            ListView templates = mass.findViewById(R.id.list_message_abstract);
            // The first category's templates load first; waiting for them makes the later drop to
            // zero show a real reload.
            MainLooper.runUntil(() -> templates.getAdapter().getCount() > 0);
            ViewGroup menu = mass.findViewById(R.id.list_message_menu);
            // Tapping the last child picks the category inserted above.
            Tap.on(menu.getChildAt(menu.getChildCount() - 1));
            // The wait ends only when the list empties; if the earlier templates stayed, the
            // condition would never hold.
            MainLooper.runUntil(() -> templates.getAdapter().getCount() == 0);
        } finally {
            Store.remove("message_template_menu", empty.get("id"));
        }
    }
}
