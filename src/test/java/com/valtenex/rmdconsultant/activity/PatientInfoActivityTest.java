/*
 * Checks PatientInfoActivity as it is reached from PatientManagerActivity. openFromList waits for
 * the single patient row, clicks it, and builds the info screen from the intent that click starts.
 * next builds whichever screen an activity started most recently; started waits for a started
 * intent and returns its class name without building the screen. Each test adds a patient for a
 * newly signed-in doctor, writes related rows into the Store (history, messages, medicines, a
 * consultation), then follows one entry of the info screen to the screen it opens.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.Consultations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.otherpart.activity.AllDiseaseActivity;
import com.valtenex.rmdconsultant.otherpart.activity.CheckReportListActivity;
import com.valtenex.rmdconsultant.otherpart.activity.ConsultRecordActivity;
import com.valtenex.rmdconsultant.otherpart.activity.EvaluateListActivity;
import com.valtenex.rmdconsultant.otherpart.activity.MedicationActivity;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerActivity;

import java.util.Collections;
import java.util.List;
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

/** A patient's page, opened from the patient list: the diseases and history, a message to the patient, the records it opens. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** Opens the patient list and taps the patient's row, as the doctor does. */
    private static PatientInfoActivity openFromList(Map<String, Object> patient) {
        PatientManagerActivity manager = Robolectric.buildActivity(PatientManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)).setup().get();
        // The patient list is a PullToRefreshListView; the adapter sits on the ListView inside it.
        ListView list = ((PullToRefreshListView) manager.findViewById(R.id.patient_list)).getRefreshableView();
        // The wait is for exactly one row, so a doctor with any other patients would never meet
        // it.
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A freshly inflated row is clicked, and its click starts PatientInfoActivity, whose
        // intent is built on the next line.
        list.getAdapter().getView(0, null, list).performClick();
        return Robolectric.buildActivity(PatientInfoActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each call moves on to the next
        // screen that was started.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The screen the activity starts once the server has answered. */
    private static String started(Activity from) {
        // peek leaves the intent queued, so the next line can still take it.
        MainLooper.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void thePatientsHistoryIsShown() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "陈静");
        synchronized (Store.lock()) {
            // A history entry holds a class name and a list of question-and-answer pairs.
            Store.insert("patient_histories", Store.row("patient_id", patient.get("id"), "question_class", "既往史",
                    "question_list", Collections.singletonList(Store.row("question_content", "关节肿痛", "option_content", "是"))));
        }
        PatientInfoActivity info = openFromList(patient);
        assertTrue(((TextView) info.findViewById(R.id.textview_name_huan_zhuan)).getText().toString().contains("陈静"));

        Tap.on(info.findViewById(R.id.tv_all_disease));
        AllDiseaseActivity diseases = next(info, AllDiseaseActivity.class);
        ListView names = ((PullToRefreshListView) diseases.findViewById(R.id.list_view)).getRefreshableView();
        // No wait is needed: the first disease, "系统性红斑狼疮", is already listed at setup even though
        // this test stored no disease.
        assertEquals("系统性红斑狼疮", ((TextView) names.getAdapter().getView(0, null, names)
                .findViewById(R.id.disease_name)).getText().toString());

        Tap.on(info.findViewById(R.id.rll_patient_history));
        PatientHistoryActivity history = next(info, PatientHistoryActivity.class);
        LinearLayout content = history.findViewById(R.id.content);
        // Two child views: a heading for the "既往史" class and one for its only question.
        MainLooper.runUntil(() -> content.getChildCount() == 2);
        assertEquals("既往史", ((TextView) content.getChildAt(0).findViewById(R.id.tv_question_name)).getText().toString());
        // A question is shown as its content followed by the answer in brackets.
        assertEquals("关节肿痛(是)", ((TextView) content.getChildAt(1).findViewById(R.id.tv_question_name)).getText().toString());

        Tap.on(history.findViewById(R.id.txt_all_disease));
        ListView historyNames = ((PullToRefreshListView) next(history, AllDiseaseActivity.class).findViewById(R.id.list_view)).getRefreshableView();
        // The history screen's own disease link opens the same list, here with one row.
        assertEquals(1, historyNames.getAdapter().getCount());
    }

    @Test
    public void aMessageIsSentToThePatient() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "赵敏");
        synchronized (Store.lock()) {
            // An earlier message is stored first, so the history screen has one row to show and
            // the new message becomes the second stored row.
            Store.insert("patient_messages", Store.row("doctor_id", me.get("id"), "patient_id", patient.get("id"),
                    "content", "按时服药", "send_time", "2017-06-15 10:00:00"));
        }
        PatientInfoActivity info = openFromList(patient);
        Tap.on(info.findViewById(R.id.rll_send_message));
        SendMessageActivity send = next(info, SendMessageActivity.class);
        // The stored send_time "2017-06-15 10:00:00" appears as "06月15日 10:00 发送".
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(send.getRecyclerview()), "06月15日 10:00 发送") != null);

        Tap.on(send.findViewById(R.id.tv_send_message));
        // An empty message is refused with a toast before any request is made.
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_message)).setText("记得按时复查血常规");
        Tap.on(send.findViewById(R.id.tv_send_message));
        // Sending goes to the server, so the looper runs until the success toast shows the reply
        // has arrived.
        MainLooper.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        List<Map<String, Object>> sent = Patients.where("patient_messages", "patient_id", patient.get("id"));
        // Two messages are expected, the stored one and, at index 1, the one just sent.
        assertEquals(2, sent.size());
        assertEquals("记得按时复查血常规", Store.str(sent.get(1), "content"));
    }

    @Test
    public void theQuestionnairesAndTheCheckReportsOpenWithTheirBadgesCleared() {
        // Both report entries start badged: each remind status and its matching flag are set to 1.
        Map<String, Object> patient = Patients.add(Patients.signIn(), "林娜", "questionnaire_remind_status", 1,
                "has_standard", 1, "checkreport_remind_status", 1, "has_abnormal", 1);
        PatientInfoActivity info = openFromList(patient);
        Tap.on(info.findViewById(R.id.rll_assessment_report));
        // Each tap is checked before the next, so the two started intents cannot be confused.
        assertEquals(EvaluateListActivity.class.getName(), started(info));
        Tap.on(info.findViewById(R.id.rll_examination_report));
        assertEquals(CheckReportListActivity.class.getName(), started(info));
        // Opening both report lists must have reset all four badge fields of the patient's stored
        // row to "0".
        for (String badge : new String[] {"questionnaire_remind_status", "has_standard", "checkreport_remind_status", "has_abnormal"}) {
            assertEquals(badge, "0", Medicines.str(patient, badge));
        }
    }

    @Test
    public void theMedicationShowsEachStretchWithItsMedicine() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "郑洁");
        synchronized (Store.lock()) {
            // begindate and enddate bound one stretch of taking medicine 1.
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_id", "1",
                    "medicine_name", "纷乐", "common_name", "羟氯喹", "begindate", "20170501000000", "enddate", "20170701000000"));
        }
        PatientInfoActivity info = openFromList(patient);
        Tap.on(info.findViewById(R.id.rll_medication_manage));
        MedicationActivity medication = next(info, MedicationActivity.class);
        ListView list = ((PullToRefreshListView) medication.findViewById(R.id.list_view)).getRefreshableView();
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        // common_name fills medicate_current_name and medicine_name fills medicate_name.
        assertEquals("羟氯喹", ((TextView) row.findViewById(R.id.medicate_current_name)).getText().toString());
        assertEquals("纷乐", ((TextView) row.findViewById(R.id.medicate_name)).getText().toString());
    }

    @Test
    public void theConsultRecordRowOpensThePatientsConsultations() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "孙悦");
        // The patient's question is stored before the info screen opens, so the consultation list
        // has a row when it loads.
        Consultations.ask(me, patient, "最近夜里关节疼，要调药吗？");
        PatientInfoActivity info = openFromList(patient);
        Tap.on(info.findViewById(R.id.layout_consult_record));
        // The first tab's fragment is then found by the tag FragmentPagerAdapter gives it:
        // "android:switcher:", the pager's id, ":" and position 0.
        ConsultRecordActivity record = next(info, ConsultRecordActivity.class);
        ListView waiting = ((PullToRefreshListView) record.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":0").getView().findViewById(R.id.list_view)).getRefreshableView();
        // The first row of that tab holds the question just asked.
        assertEquals("最近夜里关节疼，要调药吗？", ((TextView) Consultations.row(Consultations.withRows(waiting), 0)
                .findViewById(R.id.tv_content)).getText().toString());
    }
}
