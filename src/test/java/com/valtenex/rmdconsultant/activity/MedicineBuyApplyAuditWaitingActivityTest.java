/*
 * Tests purchase applications from the home screen through the waiting and reviewed lists against
 * the test server. The first test sets the home screen's stored identity and credentials, and
 * checks that the unread badge counts one application. It follows the home row to the waiting list
 * and checks the application is marked read once listed. It then agrees from the list and checks
 * the empty state and the prescription. The second test sets two stored applications to agreed and
 * refused, and checks which icon each row of the reviewed list shows.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** Purchase applications waiting for review: counted on the home screen, listed and read, agreed from the list; the reviewed ones. */
@RunWith(RobolectricTestRunner.class)
public class MedicineBuyApplyAuditWaitingActivityTest {

    /**
     * Runs once before the class's tests, so each screen below has the server whose tables Store
     * reads.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void agreeingFromTheListPrescribesWhatWasAsked() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "孙悦");
        // The checks below show this application asks for the medicine checked at 480 with amount
        // "2".
        Map<String, Object> apply = Medicines.apply(doctor, patient, 3, "2");
        // the home screen as the login leaves it: its badge counts the unread applications, its row opens the list
        SP_AppStatus.setString("identification", Medicines.str(doctor, "identification"));
        MyApp.getInstance().setU("u", Medicines.str(doctor, "mpno"));
        MyApp.getInstance().setP("p", Medicines.str(doctor, "password"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        TextView badge = home.findViewById(R.id.tv_medicine_apply_news);
        // The badge stays hidden until the count arrives, so the wait is on visibility before the
        // text is read.
        MainLooper.runUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // Clearing the started activities drops any the home screen started during setup, so the
        // next one is the list opened by the tap.
        shadowOf(home).clearNextStartedActivities();
        Tap.on(home.findViewById(R.id.rl_home_medi_apply));
        MedicineBuyApplyAuditWaitingActivity screen = Robolectric.buildActivity(MedicineBuyApplyAuditWaitingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(screen.mListView), "孙悦") != null);
        // Listing the application sets its read status to "1".
        assertEquals("1", Medicines.str(apply, "read_status"));

        Medicines.text(screen.mListView, "同意").performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes).performClick();
        // With the only waiting application agreed, the list is replaced by the empty view and its
        // text.
        MainLooper.runUntil(() -> screen.mViewNoList.getVisibility() == View.VISIBLE);
        assertEquals("暂无患者申请开药", screen.mTextNoList.getText().toString());
        // Status "2" marks agreed, and agreeing from the list prescribes the asked medicine at the
        // asked amount.
        assertEquals("2", Medicines.str(apply, "review_stauts"));
        Map<String, Object> prescribed = Medicines.prescribed("apply_id", apply.get("id")).get(0);
        assertEquals("非布司他", Medicines.str(prescribed, "medicine_name"));
        assertEquals("2", Medicines.str(prescribed, "amount"));
    }

    @Test
    public void theReviewedListShowsWhichWereAgreedAndWhichRefused() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> agreed = Medicines.apply(doctor, Patients.add(doctor, "周平"), 1, "1");
        // Three applications are added; after the next block they are agreed, refused and still
        // waiting.
        Map<String, Object> refused = Medicines.apply(doctor, Patients.add(doctor, "吴倩"), 4, "1");
        Medicines.apply(doctor, Patients.add(doctor, "陶然"), 1, "1");
        synchronized (Store.lock()) {
            // Set under the store lock so the change does not interleave with other use of the
            // store; "2" is agreed, "3" refused.
            agreed.put("review_stauts", "2");
            refused.put("review_stauts", "3");
        }
        MedicineBuyApplyAuditWaitingActivity waiting = Robolectric.buildActivity(MedicineBuyApplyAuditWaitingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicineBuyApplyAuditWaitingActivity.class)).setup().get();
        // The title's right button opens the reviewed list, built next from the intent it started.
        waiting.right_title.performClick();
        Intent next = shadowOf(waiting).getNextStartedActivity();
        MedicineBuyApplyAuditCompletedActivity screen = Robolectric.buildActivity(MedicineBuyApplyAuditCompletedActivity.class, next)
                .setup().get();
        // Waiting for the second reviewed patient means the list has loaded both reviewed
        // applications.
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(screen.mListView), "吴倩") != null);
        assertEquals(R.drawable.icon_medi_audited, auditIcon(screen, "周平"));
        assertEquals(R.drawable.icon_medi_audit_failed, auditIcon(screen, "吴倩"));
        // The application left waiting must not appear among the reviewed.
        assertNull(Medicines.text(screen.mListView, "陶然"));
    }

    /** The result picture of the row of that patient. */
    private static int auditIcon(MedicineBuyApplyAuditCompletedActivity screen, String name) {
        // Starts at the name's parent and climbs until a view holds the audit icon, which is that
        // patient's row.
        View row = (View) Medicines.text(screen.mListView, name).getParent();
        while (row.findViewById(R.id.iv_audit) == null) {
            row = (View) row.getParent();
        }
        ImageView icon = row.findViewById(R.id.iv_audit);
        assertNotNull(icon.getDrawable());
        // Robolectric records the resource a drawable was made from, so the icon is compared by
        // resource id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
