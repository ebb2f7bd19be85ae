/*
 * Checks the SLE pregnancy record reached from a patient's page. Each test writes rows straight
 * into the server's Store under its lock, then opens the record list through PatientInfoActivity
 * and follows the Intents it starts into the question list and the stop records. Because answers
 * arrive asynchronously, results are awaited with MainLooper.runUntil. Private list state such as
 * refreshing or loadingMore is read by reflection to know when a request has finished. The last
 * test swaps the presenter's api object to make one page request fail, then restores it.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.presenter.SleRenShenPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;
import standin.server.Store;

import wss.www.ycode.cn.rxandroidlib.networks.ApiInterface;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;

/** A woman patient's SLE pregnancy record: how complete each part is, her answers, and her stopped pregnancies. */
@RunWith(RobolectricTestRunner.class)
public class SleRenshenReportListTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; every test then seeds its own patient on it.
        StandInServer.startForTests();
    }

    /** The patient's SLE pregnancy record, opened from the patient's page. */
    private static SleRenshenReportList reportsOf(Map<String, Object> patient) {
        // The record is opened through the patient page, so the Intent that PatientInfoActivity
        // builds from the patient_entity extra is part of what is tested.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class);
        intent.putExtra("patient_entity", Patients.entity(patient));
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
        Tap.on(info.findViewById(R.id.rll_sle_report));
        return Robolectric.buildActivity(SleRenshenReportList.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theBasicAnswersAreShown() {
        // Each test adds its patient with sex "2".
        Map<String, Object> patient = Patients.add(Patients.signIn(), "何雪", "sex", "2");
        // Every direct Store write here holds Store.lock().
        synchronized (Store.lock()) {
            // Only the height answer is stored. With it the body-measures label should turn green
            // while the identity label keeps its default colour.
            Store.insert("sle_answers", Store.row("patient_id", patient.get("id"), "pregnancy_id", 0,
                    "question_id", "height", "content", "158"));
            Store.insert("sle_pregnancies", Store.row("patient_id", patient.get("id"), "cycle", "10", "createtime", "2017-05-02"));
        }
        SleRenshenReportList reports = reportsOf(patient);
        // laidOut lays out the recycler view so its row views exist for findViewById.
        View list = Medicines.laidOut(reports.findViewById(R.id.recyclerview));
        // the second class of the basic part (body measures) is complete, the first (identity) is not
        TextView measures = list.findViewById(R.id.tv_1_2);
        // Colours are compared as resolved ints. The label only changes colour after the server
        // reply, hence the wait.
        int complete = reports.getResources().getColor(R.color.color_259B24);
        MainLooper.runUntil(() -> measures.getCurrentTextColor() == complete);
        assertEquals(reports.getResources().getColor(R.color.color_101010),
                ((TextView) list.findViewById(R.id.tv_1_1)).getCurrentTextColor());

        Tap.on(list.findViewById(R.id.btn_basic_info));
        SleQuestionListActivity basic = Robolectric.buildActivity(SleQuestionListActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        ListView questions = basic.findViewById(R.id.list_assess_list);
        // The basic part lists two questions. Row 1 shows the stored height "158", and row 0,
        // which has no stored answer, shows an empty string.
        MainLooper.runUntil(() -> questions.getAdapter().getCount() == 2
                && "158".equals(((TextView) questions.getAdapter().getView(1, null, questions).findViewById(R.id.tv_answer)).getText().toString()));
        assertEquals("", ((TextView) questions.getAdapter().getView(0, null, questions)
                .findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void theStoppedPregnanciesAreCountedAndListed() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "罗晶", "sex", "2");
        synchronized (Store.lock()) {
            // an answer typed earlier is replaced by the number of stop records
            Store.insert("sle_answers", Store.row("patient_id", patient.get("id"), "pregnancy_id", 0,
                    "question_id", "stop_times", "content", "5"));
            for (String reason : new String[] {"病情活动", "胎停"}) {
                Store.insert("sle_stop_records", Store.row("patient_id", patient.get("id"), "end_time", "2016-03-02",
                        "end_cycle", "8", "end_reason", reason));
            }
        }
        SleRenshenReportList reports = reportsOf(patient);
        Tap.on(Medicines.laidOut(reports.findViewById(R.id.recyclerview)).findViewById(R.id.btn_renshen_history));
        SleQuestionListActivity history = Robolectric.buildActivity(SleQuestionListActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        ListView questions = history.findViewById(R.id.list_assess_list);
        MainLooper.runUntil(() -> questions.getAdapter().getCount() == 1 && "2".equals(((TextView) questions.getAdapter()
                .getView(0, null, questions).findViewById(R.id.tv_answer)).getText().toString()));

        // Tapping the stop-count question opens StopRenShenActivity for the records.
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        StopRenShenActivity stops = Robolectric.buildActivity(StopRenShenActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        ListView records = stops.findViewById(R.id.list);
        // The adapter stays null until the records arrive, so it is checked before its count.
        MainLooper.runUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2);
    }

    @Test
    public void aReportRemovedSinceIsNotOpenedAfterARefresh() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "林雯", "sex", "2");
        Map<String, Object> report;
        synchronized (Store.lock()) {
            report = Store.insert("sle_pregnancies", Store.row("patient_id", patient.get("id"), "cycle", "12", "createtime", "2017-06-01"));
        }
        SleRenshenReportList reports = reportsOf(patient);
        XRecyclerView list = reports.findViewById(R.id.recyclerview);
        // tv_date exists only once the report row has been bound, so the test waits for it.
        MainLooper.runUntil(() -> Medicines.laidOut(list).findViewById(R.id.tv_date) != null);
        // The row view is kept so it can be tapped after the refresh has replaced the list's data.
        View row = (View) list.findViewById(R.id.tv_date).getParent();
        synchronized (Store.lock()) {
            // The report is removed on the server while the screen still shows it.
            Store.remove("sle_pregnancies", report.get("id"));
        }
        list.refresh();
        // The private refreshing flag is read by reflection; once it is false, the refresh reply
        // has been handled.
        MainLooper.runUntil(() -> !(boolean) ReflectionHelpers.getField(list, "refreshing"));
        Tap.on(row); // the row the list showed when the refresh came back
        // With the report gone after the refresh, tapping the old row must start nothing.
        assertNull(shadowOf(reports).getNextStartedActivity());
    }

    /** The user scrolls to the end of the list, half a screen high, where it asks for the next page. */
    private static void scrollToTheEnd(XRecyclerView list) {
        // Scrolls past the last adapter position (item count + 2), then measures and lays out a
        // 1080 by 960 list. Reporting SCROLL_STATE_IDLE afterwards is what makes the list check
        // whether to ask for more.
        list.scrollToPosition(list.getAdapter().getItemCount() + 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 960);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void aNextPageThatFailedToComeIsAskedForAgain() {
        Map<String, Object> patient = Patients.add(Patients.signIn(), "苏婷", "sex", "2");
        synchronized (Store.lock()) {
            // 25 reports with the 20-row first page checked below leave 5 for the second page.
            for (int i = 1; i <= 25; i++) {
                Store.insert("sle_pregnancies", Store.row("patient_id", patient.get("id"), "cycle", String.valueOf(i), "createtime", "2017-06-01"));
            }
        }
        SleRenshenReportList reports = reportsOf(patient);
        XRecyclerView list = reports.findViewById(R.id.recyclerview);
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 20);
        // The presenter's api is replaced through its field, so only the next page request goes to
        // the dead address.
        SleRenShenPresenter presenter = ReflectionHelpers.getField(reports, "presenter");
        ApiInterface server = presenter.api;
        String url = System.getProperty(StandInServer.URL_PROPERTY);
        // The URL property points at a port with no server only while a new api service is built.
        // The finally block puts it back so later services and tests reach the test server.
        System.setProperty(StandInServer.URL_PROPERTY, "http://127.0.0.1:1/"); // no server answers there
        try {
            presenter.api = RetrofitSingleton.getApiService();
        } finally {
            System.setProperty(StandInServer.URL_PROPERTY, url);
        }
        scrollToTheEnd(list);
        // loadingMore going false means the failed request has finished.
        MainLooper.runUntil(() -> !(boolean) ReflectionHelpers.getField(list, "loadingMore"));

        // With the working api restored, a second scroll must ask for the same page again. 20 + 5
        // = 25 rows shows the missed page was fetched and not skipped.
        presenter.api = server;
        scrollToTheEnd(list);
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 25);
    }
}
