/*
 * Hosts ConsultationFragment on its own in a plain FragmentActivity and drives its pages: waiting
 * and replied consultations, appointments, and pending and handled invite-code applications. Each
 * test seeds Store through the Patients and Consultations helpers or directly, opens the tab and
 * switches pages with taps. It finds a page's fragment by searching the fragment tree, since pages
 * can sit in child fragment managers. Results are checked both in the rows shown and in the rows
 * the server changed, with MainLooper waits wherever a request is in flight.
 */
package com.valtenex.rmdconsultant.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmdconsultant.Consultations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.activity.PatientInfoActivity;
import com.valtenex.rmdconsultant.activity.fragment.consultation.AppointmentFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.ConsultAlreadyReplyFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.ConsultWaitReplyFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.InviteCodeAlreadyApplyFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.InviteCodeWaitApplyFragment;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.view.DateDialog;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** The consultation tab: replies to the patients' consultations, appointments and invite-code applications. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationFragmentTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The tab, shown in a page of its own as a home page shows a tab. */
    private static FragmentActivity tab() {
        // commitNow attaches the fragment at once, so the layout pass that follows already
        // includes its views and taps can reach them.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ConsultationFragment.newInstance()).commitNow();
        Medicines.laidOut(host.getWindow().getDecorView());
        return host;
    }

    /**
     * Depth-first search: returns the first fragment of the type that has a view, and descends
     * into a fragment's children only when that fragment has a view; null when nothing matches, so
     * a page not yet shown is not found and rows() keeps waiting.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = f.getView() == null ? null : find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The list of a shown page once it holds rows. */
    private static ListView rows(FragmentActivity host, Class<? extends Fragment> page) {
        // Wait for the page to have a view, then unwrap the pull-to-refresh list to its plain
        // ListView and hand it to Consultations.withRows.
        MainLooper.runUntil(() -> find(host.getSupportFragmentManager(), page) != null);
        return Consultations.withRows(((PullToRefreshListView) find(host.getSupportFragmentManager(), page).getView()
                .findViewById(R.id.list_view)).getRefreshableView());
    }

    private static View row(ListView list, int index) {
        return Consultations.row(list, index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types a reply in a row, ticks the appointment, fills its day and start 09:30, and sends them. */
    private static void replyWithAppointment(View item, String reply, String day) {
        ((EditText) item.findViewById(R.id.et_reply_content)).setText(reply);
        ((CheckBox) item.findViewById(R.id.cb_appointment)).setChecked(true);
        ((TextView) item.findViewById(R.id.tv_date)).setText(day);
        ((TextView) item.findViewById(R.id.tv_start_time)).setText("09:30");
        // Replying with an appointment has its own button, separate from the plain reply button
        // tapped in the other tests.
        Tap.on(item.findViewById(R.id.btn_reply_appointment));
    }

    @Test
    public void aWaitingConsultationIsAnsweredAndShowsAmongTheRepliedOnes() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> asked = Consultations.ask(me, Patients.add(me, "咨询患者"), "膝关节肿痛，需要复查吗？");
        FragmentActivity host = tab();

        View item = row(rows(host, ConsultWaitReplyFragment.class), 0);
        assertEquals("膝关节肿痛，需要复查吗？", text(item, R.id.tv_content));
        // Patient info opens PatientInfoActivity with the patient passed as a serializable
        // PatientEntity extra.
        Tap.on(item.findViewById(R.id.btn_patient_info));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("咨询患者", ((PatientEntity) opened.getSerializableExtra("patient_entity")).getPatientName());
        ((EditText) item.findViewById(R.id.et_reply_content)).setText("一周后复查血沉");
        Tap.on(item.findViewById(R.id.btn_reply));
        // reply_status moves from "0", the unreplied value the last test checks, to "1" once the
        // reply is stored.
        MainLooper.runUntil(() -> "1".equals(Medicines.str(asked, "reply_status")));

        // radio_reply switches to the replied page, whose first row shows the text just sent.
        Tap.on(host.findViewById(R.id.radio_reply));
        View replied = row(rows(host, ConsultAlreadyReplyFragment.class), 0);
        assertEquals("一周后复查血沉", text(replied, R.id.tv_reply_content));
    }

    @Test
    public void aReplyWithAnAppointmentBooksTheVisitShownInTheAppointments() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "复诊患者");
        Map<String, Object> asked = Consultations.ask(me, patient, "药吃完了怎么办？");
        FragmentActivity host = tab();

        View item = row(rows(host, ConsultWaitReplyFragment.class), 0);
        // A day far in the future with a 09:30 start passes the time check.
        replyWithAppointment(item, "来门诊开药", "2099-01-05");
        MainLooper.runUntil(() -> "1".equals(Medicines.str(asked, "reply_status")));
        Map<String, Object> visit = Patients.where("patient_visits", "patient_id", patient.get("id")).get(0);
        // The start is the day followed by 093000; the stored end is half an hour later, ending in
        // 100000.
        assertEquals("20990105093000", Medicines.str(visit, "visit_start_time"));
        assertEquals("20990105100000", Medicines.str(visit, "visit_end_time"));

        Tap.on(host.findViewById(R.id.ll_appointment));
        View booked = row(rows(host, AppointmentFragment.class), 0);
        assertEquals("患者：复诊患者", text(booked, R.id.tv_patient_name));
    }

    @Test
    public void theAppointmentsSearchKeepsTheVisitsFromThePickedDayOn() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "按日患者");
        synchronized (Store.lock()) {
            // Two visits ten days apart, seeded straight into Store.
            for (String day : new String[] {"20990110", "20990120"}) {
                Store.insert("patient_visits", Store.row("doctor_id", me.get("id"), "patient_id", patient.get("id"),
                        "visit_start_time", day + "090000", "visit_end_time", day + "093000"));
            }
        }
        FragmentActivity host = tab();
        Tap.on(host.findViewById(R.id.ll_appointment));
        rows(host, AppointmentFragment.class);
        View page = find(host.getSupportFragmentManager(), AppointmentFragment.class).getView();
        // Before any search both visits are counted.
        assertEquals("共2位预约患者", text(page, R.id.tv_notes));

        Tap.on(page.findViewById(R.id.tv_start_time));
        // The start-day field opens a DateDialog; its day is set and the picker rebuilt before
        // confirming, and the field then shows the day with dashes.
        DateDialog picker = (DateDialog) ShadowDialog.getLatestDialog();
        picker.setCurrentDate("20990115");
        picker.initDatePicker();
        Tap.on(picker.findViewById(R.id.img_confirm));
        assertEquals("2099-01-15", text(page, R.id.tv_start_time));
        // The search keeps visits from the picked day on, and the picked day falls between the
        // two, so only the later visit remains and the count goes from 2 to 1.
        Tap.on(page.findViewById(R.id.tv_search));
        MainLooper.runUntil(() -> "共1位预约患者".equals(text(page, R.id.tv_notes)));
    }

    @Test
    public void anAcceptedApplicationMakesThePatientTheDoctorsAndMovesToTheHandledOnes() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> applied;
        synchronized (Store.lock()) {
            // Seeded with apply_status "1", which places it on the waiting page; accepting it
            // turns the status to "2".
            applied = Store.insert("patient_applications", Store.row("doctor_id", me.get("id"), "name", "申请患者",
                    "sex", 2, "birthday", "19900412", "location", "北京市", "headimg", "", "apply_time", "20170610083000",
                    "apply_status", "1"));
        }
        FragmentActivity host = tab();
        Tap.on(host.findViewById(R.id.ll_apply));

        View item = row(rows(host, InviteCodeWaitApplyFragment.class), 0);
        assertEquals("申请患者", text(item, R.id.tv_name));
        Tap.on(item.findViewById(R.id.btn_receive));
        MainLooper.runUntil(() -> "2".equals(Medicines.str(applied, "apply_status")));
        // Accepting also adds the applicant as a patient whose doctor_id is this doctor's.
        assertEquals(Store.str(me, "id"), Medicines.str(Patients.where("patients", "name", "申请患者").get(0), "doctor_id"));

        // The handled-applications radio belongs to the waiting page's parent fragment, so looking
        // within that view picks it rather than another view with the same id.
        View apply = find(host.getSupportFragmentManager(), InviteCodeWaitApplyFragment.class).getParentFragment().getView();
        Tap.on(apply.findViewById(R.id.radio_reply));
        assertEquals("已接受", text(row(rows(host, InviteCodeAlreadyApplyFragment.class), 0), R.id.tv_apply_status));
    }

    @Test
    public void aReplyWithoutTextOrWithAnAppointmentNotFullyInTheFutureIsNotSent() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> asked = Consultations.ask(me, Patients.add(me, "过期患者"), "还要吃多久？");
        FragmentActivity host = tab();
        View item = row(rows(host, ConsultWaitReplyFragment.class), 0);

        // The refusals come in order: empty text, then an appointment ticked without a day or
        // start, then a day in the past.
        Tap.on(item.findViewById(R.id.btn_reply));
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.et_reply_content)).setText("再吃三个月");
        ((CheckBox) item.findViewById(R.id.cb_appointment)).setChecked(true);
        Tap.on(item.findViewById(R.id.btn_reply_appointment));
        assertEquals("请选择预约日期和开始时间!", ShadowToast.getTextOfLatestToast());
        replyWithAppointment(item, "再吃三个月", "2016-01-05");
        assertEquals("您预约的时间已经过期，请重新选择预约时间！", ShadowToast.getTextOfLatestToast());
        // None of these reached the server: the status stays "0" and no reply row exists.
        assertEquals("0", Medicines.str(asked, "reply_status"));
        assertTrue(Patients.where("consultation_replies", "consultation_id", asked.get("id")).isEmpty());
    }
}
