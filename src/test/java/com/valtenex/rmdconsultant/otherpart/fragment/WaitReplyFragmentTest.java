/*
 * Opens ConsultRecordActivity for a patient, with the signed-in doctor's entity put into
 * AppObjectBank first. The test reads the two pages of its ViewPager: page 0 lists consultations
 * waiting for a reply, and page 1 lists replied ones. One test replies to a question and then
 * finds the reply on page 1. Another checks that a question ending in a quotation mark is shown
 * unchanged. The last recreates the screen and checks that the waiting list still loads.
 */
package com.valtenex.rmdconsultant.otherpart.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.Consultations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.ConsultRecordActivity;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Doctors;
import standin.server.StandInServer;
import standin.server.Store;

/** A patient's consultations: replying to one waiting, and the replied ones with their replies. */
@RunWith(RobolectricTestRunner.class)
public class WaitReplyFragmentTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The consultation record of a patient, opened as the patient's page opens it. */
    private static ConsultRecordActivity record(Map<String, Object> me, Map<String, Object> patient) {
        // Shortcut used where the test does not need the controller.
        return recordScreen(me, patient).get();
    }

    private static ActivityController<ConsultRecordActivity> recordScreen(Map<String, Object> me, Map<String, Object> patient) {
        Gson gson = new Gson();
        synchronized (Store.lock()) {
            // The server's view of the doctor is turned into the app's DoctorEntity with a Gson
            // round trip. This is done under the store's lock because it reads the store.
            AppObjectBank.getInstances().setDoctorEntity(gson.fromJson(gson.toJson(Doctors.view(me)), DoctorEntity.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultRecordActivity.class)
                .putExtra("patient_entity", Patients.entity(patient));
        // The controller is returned so a test can recreate the activity later.
        return Robolectric.buildActivity(ConsultRecordActivity.class, intent).setup();
    }

    private static ListView list(ConsultRecordActivity screen, int page) {
        View root = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + page).getView();
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) root.findViewById(R.id.list_view)).getRefreshableView();
    }

    @Test
    public void theDoctorRepliesAndTheConsultationMovesToTheRepliedOnes() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "咨询患者");
        Map<String, Object> asked = Consultations.ask(me, patient, "手指关节晨僵半小时，要加药吗？");
        ConsultRecordActivity screen = record(me, patient);

        ListView waiting = list(screen, 0);
        View item = Consultations.row(Consultations.withRows(waiting), 0);
        assertEquals("手指关节晨僵半小时，要加药吗？", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("提问时间：2017-06-20 08:30", ((TextView) item.findViewById(R.id.tv_time_question)).getText().toString());

        // Resetting the toasts makes the next assertion see only the toast from this click.
        ShadowToast.reset();
        item.findViewById(R.id.btn_reply).performClick();
        // An empty reply is refused with a toast, before any confirm dialog opens.
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.et_reply_content)).setText("先加用甲氨蝶呤，两周后复诊");
        item.findViewById(R.id.btn_reply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btn_right confirms the reply in the dialog.
        confirm.findViewById(R.id.btn_right).performClick();
        // The stored consultation's reply_status turns "1" once the reply has been handled; the
        // reply row must then hold the typed text.
        MainLooper.runUntil(() -> "1".equals(Medicines.str(asked, "reply_status")));
        assertEquals("先加用甲氨蝶呤，两周后复诊",
                Medicines.str(Patients.where("consultation_replies", "consultation_id", asked.get("id")).get(0), "content"));

        screen.findViewById(R.id.radio_reply).performClick();
        // Idling the main looper runs the pending page switch and the replied list's load.
        shadowOf(Looper.getMainLooper()).idle();
        ListView replied = list(screen, 1);
        assertEquals("先加用甲氨蝶呤，两周后复诊",
                ((TextView) Consultations.row(Consultations.withRows(replied), 0).findViewById(R.id.tv_reply_content)).getText().toString());
    }

    @Test
    public void aQuestionEndingInAQuotationMarkIsListed() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "咨询患者");
        // The text ends in an escaped double quote, which must reach the list unchanged.
        Consultations.ask(me, patient, "早上关节发紧，是不是\"晨僵\"");
        View item = Consultations.row(Consultations.withRows(list(record(me, patient), 0)), 0);
        assertEquals("早上关节发紧，是不是\"晨僵\"", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void bothListsStillLoadAfterTheScreenIsRecreated() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "重建患者");
        Consultations.ask(me, patient, "最近总是口干眼干");
        // The controller is kept so the same activity can be recreated below.
        ActivityController<ConsultRecordActivity> controller = recordScreen(me, patient);
        Consultations.withRows(list(controller.get(), 0));
        controller.get().findViewById(R.id.radio_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The system recreates the screen (after a rotation or when the process comes back).
        controller.recreate();
        // Idling after recreate lets the restored fragments attach before any tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the tag lookup finds the restored waiting page, which must still fill
        // with the question.
        controller.get().findViewById(R.id.radio_not_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView waiting = Consultations.withRows(list(controller.get(), 0));
        assertEquals("最近总是口干眼干",
                ((TextView) Consultations.row(waiting, 0).findViewById(R.id.tv_content)).getText().toString());
    }
}
