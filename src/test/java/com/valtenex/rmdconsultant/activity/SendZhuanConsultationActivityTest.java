/*
 * Drives the joint-consultation screens end to end against a local test server: a test opens the
 * referral screen, switches to its consultation tab and taps one of its rows, then starts each
 * next screen from the Intent the previous one fired. Data is seeded through the Patients,
 * ChatFriends and Referrals helpers. The server's stored rows are then polled with
 * MainLooper.runUntil, because replies arrive after the clicks return. All tests share one server
 * started once per class, so doctor names carry a nanoTime suffix to tell them apart.
 */
package com.valtenex.rmdconsultant.activity;

import static com.valtenex.rmdconsultant.Referrals.answer;
import static com.valtenex.rmdconsultant.Referrals.click;
import static com.valtenex.rmdconsultant.Referrals.intent;
import static com.valtenex.rmdconsultant.Referrals.pickDoctor;
import static com.valtenex.rmdconsultant.Referrals.request;
import static com.valtenex.rmdconsultant.Referrals.row;
import static com.valtenex.rmdconsultant.Referrals.sent;
import static com.valtenex.rmdconsultant.Referrals.start;
import static com.valtenex.rmdconsultant.Referrals.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Joint consultations: sending one from the consultation tab, which patients can be picked, refusing one received. */
@RunWith(RobolectricTestRunner.class)
public class SendZhuanConsultationActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class. The tests below rely on its rows persisting between their own
        // steps, not between tests.
        StandInServer.startForTests();
    }

    /** The Intent a row of the consultation tab sends, from the screen the home menu opens. */
    static Intent fromConsultationTab(int rowId) {
        // Returns the Intent instead of starting it, so each caller starts the target with its own
        // activity class. btn_hui must be clicked first, or the row with rowId is not the one on
        // screen.
        ReferralActivity referral = start(ReferralActivity.class, intent(ReferralActivity.class));
        click(referral.findViewById(R.id.btn_hui));
        click(referral.findViewById(rowId));
        return shadowOf(referral).getNextStartedActivity();
    }

    @Test
    public void aJointConsultationGoesThroughThePatientAndTheDoctorToTheServer() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "会诊患者");
        // The suffix makes the name unique among doctors added by other tests on the same server,
        // so pickDoctor picks this one.
        String name = "会诊医生" + System.nanoTime();
        // Created with consultation_auth "2", the same setting the second test gives the doctor it
        // later picks.
        ChatFriends.doctor(name, "consultation_auth", "2");

        SelectPatientHuiActivity patients = start(SelectPatientHuiActivity.class, fromConsultationTab(R.id.rll_send_consultation));
        // The patient list fills after a server reply, so the test waits for a row before tapping
        // it.
        waitForRows(patients.mRecyclerView, 1);
        // A patient must be selected before btn_send_zhuan; the third test shows that sending
        // without a selection only raises a toast.
        click(row(patients.mRecyclerView, 0).findViewById(R.id.rll_send_huan_zhuan));
        click(patients.findViewById(R.id.btn_send_zhuan));
        SelectDoctorConsultationActivity doctors = start(SelectDoctorConsultationActivity.class,
                shadowOf(patients).getNextStartedActivity());
        SendZhuanConsultationActivity form = start(SendZhuanConsultationActivity.class,
                pickDoctor(doctors, doctors.mRecyclerView, name));

        // On this path the form opens with ll_first hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_first).getVisibility());
        // Ticks the second reason option; the row stored below records it as options "[2]".
        click(form.findViewById(R.id.img_reason_seconde));
        ((EditText) form.findViewById(R.id.edit_reason)).setText("请协助判断是否合并感染");
        click(form.findViewById(R.id.btn_send_zhuan));
        // Polls until the server has stored a joint_consultations row for this patient, since
        // sending is asynchronous.
        MainLooper.runUntil(() -> !sent("joint_consultations", patient).isEmpty());
        Map<String, Object> row = sent("joint_consultations", patient).get(0);
        assertEquals("[2]", Medicines.str(row, "options"));
        assertEquals("1", Medicines.str(row, "keep_record"));
        // After sending, the patient's consultation_status becomes "2", the value the third test
        // seeds for a patient whose consultation is pending.
        assertEquals("2", Medicines.str(patient, "consultation_status"));
        // Answering no in the dialog that follows leads to the sent-consultations list.
        answer(R.id.no);
        assertEquals(ListConsultationActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedConsultationIsSentAgainAsAConsultation() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "重新会诊患者");
        String name = "再次会诊医生" + System.nanoTime();
        ChatFriends.doctor(name, "consultation_auth", "2");
        // Seeds a consultation with status "3", the value the last test reaches by refusing, so it
        // appears under the failed tab.
        request("joint_consultations", me, ChatFriends.doctor("拒绝会诊医生"), patient, "3");

        ListConsultationActivity sentList = start(ListConsultationActivity.class, fromConsultationTab(R.id.rll_list_consultation));
        click(sentList.findViewById(R.id.btn_failed));
        RecyclerView failed = (RecyclerView) sentList.findViewById(R.id.recyclerview_failed);
        waitForRows(failed, 1);
        // On a failed row, btn_cancel_zhuan opens the doctor picker again rather than only
        // cancelling; the next line checks which screen it started.
        click(row(failed, 0).findViewById(R.id.btn_cancel_zhuan));
        Intent pick = shadowOf(sentList).getNextStartedActivity();
        assertEquals(SelectDoctorConsultationActivity.class.getName(), pick.getComponent().getClassName());
        SelectDoctorConsultationActivity doctors = start(SelectDoctorConsultationActivity.class, pick);
        SendZhuanConsultationActivity form = start(SendZhuanConsultationActivity.class,
                pickDoctor(doctors, doctors.mRecyclerView, name));
        click(form.findViewById(R.id.img_reason_seconde));
        click(form.findViewById(R.id.btn_send_zhuan));
        // Two rows: the seeded refused one plus the one just sent.
        MainLooper.runUntil(() -> sent("joint_consultations", patient).size() == 2);
    }

    @Test
    public void aPatientIsPickedBeforeTheDoctorsAndNotWhileTheirConsultationWaits() {
        Map<String, Object> me = Patients.signIn();
        // consultation_status 2 marks the patient as already waiting on a consultation.
        Patients.add(me, "会诊中患者", "consultation_status", 2);

        SelectPatientHuiActivity patients = start(SelectPatientHuiActivity.class, fromConsultationTab(R.id.rll_send_consultation));
        waitForRows(patients.mRecyclerView, 1);
        // Nothing is selected yet, so sending shows the "pick a patient" toast.
        click(patients.findViewById(R.id.btn_send_zhuan));
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());
        click(row(patients.mRecyclerView, 0).findViewById(R.id.rll_send_huan_zhuan));
        click(patients.findViewById(R.id.btn_send_zhuan));
        // With the waiting patient selected, sending is refused by a toast and no screen is
        // started.
        assertEquals("该患者正在会诊中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(patients).getNextStartedActivity());
    }

    @Test
    public void theDoctorPickerShowsWhyTheServerTurnedTheSearchDown() {
        Patients.signIn();
        // The server does not know this doctor ID, so the search fails.
        MyApp.getInstance().setDrID("drid", "999999999"); // a doctor the server does not know
        // Clears earlier toasts, so the toast waited for must come from this picker.
        ShadowToast.reset();
        start(SelectDoctorConsultationActivity.class, intent(SelectDoctorConsultationActivity.class));
        MainLooper.runUntil(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theReceivingDoctorRefusesAndTheRefusedTabShowsItWithoutButtons() {
        // The patient belongs to the sending doctor. The doctor signed in afterwards is the
        // receiver of the request, which starts at status "1".
        Map<String, Object> from = ChatFriends.doctor("会诊来源医生");
        Map<String, Object> patient = Patients.add(from, "被拒会诊患者");
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> consultation = request("joint_consultations", from, me, patient, "1");

        DealConsultationActivity deal = start(DealConsultationActivity.class, fromConsultationTab(R.id.rll_deal_consultation));
        RecyclerView waiting = (RecyclerView) deal.findViewById(R.id.recyclerview_process);
        waitForRows(waiting, 1);
        click(row(waiting, 0).findViewById(R.id.btn_refused_deal_list_zhuan));
        // Confirms the refusal dialog; the server then sets the consultation's status to "3".
        answer(R.id.yes);
        MainLooper.runUntil(() -> "3".equals(Medicines.str(consultation, "status")));
        // The refused row leaves the waiting list.
        waitForRows(waiting, 0);

        click(deal.findViewById(R.id.btn_refused));
        RecyclerView refused = (RecyclerView) deal.findViewById(R.id.recyclerview_refused);
        waitForRows(refused, 1);
        // In the refused tab, both the agree and refuse buttons are hidden on the row.
        assertEquals(View.GONE, row(refused, 0).findViewById(R.id.btn_agreed_deal_list_zhuan).getVisibility());
        assertEquals(View.GONE, row(refused, 0).findViewById(R.id.btn_refused_deal_list_zhuan).getVisibility());
    }
}
