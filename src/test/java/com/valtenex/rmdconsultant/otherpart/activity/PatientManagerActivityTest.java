/*
 * Checks the patient list screen for the signed-in doctor: the count text and rows after loading,
 * a name search, a disease chosen in the disease dialog, and conditions returned by the filter web
 * page. Patients and tags are inserted through the Patients helpers and directly into the Store.
 * Each narrowing is awaited through the count text, which shows how many patients match. The
 * filter page's result comes from calling its JavaScript bridge method directly and is handed back
 * to the list screen with receiveResult.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.activity.PaitentSearchWebView;
import com.valtenex.rmdconsultant.js.HostJsScope;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** The patient list: the doctor's patients load, and a search by name, by disease or by the filter page narrows them. */
@RunWith(RobolectricTestRunner.class)
public class PatientManagerActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theDoctorsPatientsAreListedAndSearchedByName() {
        Map<String, Object> doctor = Patients.signIn();
        Patients.add(doctor, "王丽", "consumption_status", "1");
        Patients.add(doctor, "张伟", "sex", "1");
        PatientManagerActivity screen = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.patient_list)).getRefreshableView();
        TextView count = screen.findViewById(R.id.txt_patient_count);
        // The count text is set when the load finishes, so waiting for it also waits for the
        // adapter.
        MainLooper.runUntil(() -> "共2位患者".equals(count.getText().toString()));
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.edit_patient_name)).setText("王");
        // Only the first patient's name contains the searched character, so the search must leave
        // one patient.
        screen.findViewById(R.id.btn_search).performClick();
        MainLooper.runUntil(() -> "共1位患者".equals(count.getText().toString()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aChosenDiseaseNarrowsTheList() {
        Map<String, Object> doctor = Patients.signIn();
        Patients.add(doctor, "钱芳");
        Patients.add(doctor, "周强", "disease_id", "3", "disease_name", "痛风");
        // the disease list as the launch screen's resource update stores it
        boolean[] loaded = {false};
        // The disease dialog needs the disease list in local storage, so it is fetched here first.
        // The one-element array lets the callback set a flag that the wait can read.
        new ResourceController().getDiseaseResourceFromRemote(new BaseController.CommonUpdateViewAsyncCallback<Void>() {
            @Override
            public void onPostExecute(Void result) {
                loaded[0] = true;
            }
        });
        MainLooper.runUntil(() -> loaded[0]);
        PatientManagerActivity screen = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        TextView count = screen.findViewById(R.id.txt_patient_count);
        MainLooper.runUntil(() -> "共2位患者".equals(count.getText().toString()));

        Tap.on(screen.findViewById(R.id.txt_diseases));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView diseases = dialog.findViewById(R.id.list_disease);
        // Each row's checkbox is built from the adapter and ticked only when its text is the
        // second patient's disease name, so exactly one disease is chosen.
        for (int i = 0; i < diseases.getAdapter().getCount(); i++) {
            CheckBox disease = diseases.getAdapter().getView(i, null, diseases).findViewById(R.id.chk_disease);
            disease.setChecked("痛风".equals(disease.getText().toString()));
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        // The chosen name appears on the disease field, and the search then leaves only the
        // patient who has that disease.
        assertEquals("痛风", ((TextView) screen.findViewById(R.id.txt_diseases)).getText().toString());
        Tap.on(screen.findViewById(R.id.btn_search));
        MainLooper.runUntil(() -> "共1位患者".equals(count.getText().toString()));
    }

    @Test
    public void theFilterPagesConditionsNarrowTheList() throws Exception {
        Map<String, Object> doctor = Patients.signIn();
        Map<String, Object> tagged = Patients.add(doctor, "钱芳");
        Map<String, Object> goutTagged = Patients.add(doctor, "周强", "disease_id", "3", "disease_name", "痛风");
        Patients.add(doctor, "孙丽", "disease_id", "3", "disease_name", "痛风");
        Map<String, Object> tag;
        synchronized (Store.lock()) {
            // The tag is linked to the first two patients. The third patient has the disease but
            // no tag, and the first has the tag but no disease.
            tag = Store.insert("patient_tags", Store.row("doctor_id", doctor.get("id"), "tag", "重点随访"));
            for (Map<String, Object> p : Arrays.asList(tagged, goutTagged)) {
                Store.insert("patient_tag_links", Store.row("patient_id", p.get("id"), "tag_id", tag.get("id")));
            }
        }
        PatientManagerActivity screen = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        TextView count = screen.findViewById(R.id.txt_patient_count);
        MainLooper.runUntil(() -> "共3位患者".equals(count.getText().toString()));

        Tap.on(screen.findViewById(R.id.ll_search1));
        ShadowActivity.IntentForResult filter = shadowOf(screen).getNextStartedActivityForResult();
        PaitentSearchWebView page = Robolectric.buildActivity(PaitentSearchWebView.class, filter.intent).setup().get();
        Tap.on(page.findViewById(R.id.search));
        // what page/filter.html hands back for the ticked 痛风 and 重点随访
        HostJsScope.getData(page.findViewById(R.id.web_view), "", "undefined", new JSONObject("{condition_list: ["
                + "{type: 'disease', id: '3', name: '痛风'}, {type: 'tag', id: '" + Store.str(tag, "id") + "', name: '重点随访'}]}"), "", "");
        // The direct getData call plays the page's script by passing a disease condition and a tag
        // condition, which sets the page's result; that result is then delivered to the list
        // screen by hand.
        shadowOf(screen).receiveResult(filter.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Only one patient may remain, so both conditions must hold. The disease alone matches two
        // patients and the tag alone matches two, but only the second patient has both.
        MainLooper.runUntil(() -> "共1位患者".equals(count.getText().toString()));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.patient_list)).getRefreshableView();
        // The one remaining row must be that second patient.
        assertEquals("周强", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_name)).getText().toString());
    }
}
