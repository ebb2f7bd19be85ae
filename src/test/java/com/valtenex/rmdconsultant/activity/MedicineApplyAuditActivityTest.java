/*
 * Tests the review of purchase applications and the audit of one application against the test
 * server. The open helper builds the review screen, waits for the patient's row, taps its details
 * entry and builds the audit screen from the started intent. One test adds a medicine through the
 * name picker's result and agrees. It checks the review status and both prescribed medicines. The
 * other test changes the stored status after opening and expects the refusal to be turned away.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.view.MyListView;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** The review of applications in two tabs; an application's audit: a medicine added, agreed; one reviewed meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class MedicineApplyAuditActivityTest {

    /**
     * Runs once before the class's tests, so each screen below has the server whose tables Store
     * reads.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The audit of the patient's application, opened from the waiting tab of the review screen. */
    private static MedicineApplyAuditActivity open(String name) {
        MedicineBuyApplyAuditingActivity review = Robolectric.buildActivity(MedicineBuyApplyAuditingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicineBuyApplyAuditingActivity.class)).setup().get();
        // The whole content view is searched because the patient's row sits inside the review
        // screen's tab pages.
        View page = review.findViewById(android.R.id.content);
        // Layout is redone on each check so rows loaded later become children that can be found by
        // text.
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(page), name) != null);
        Medicines.text(page, "查看详情").performClick();
        Intent next = shadowOf(review).getNextStartedActivity();
        MedicineApplyAuditActivity screen = Robolectric.buildActivity(MedicineApplyAuditActivity.class, next).setup().get();
        MainLooper.runUntil(() -> screen.findViewById(R.id.lv_drug) != null
                && ((MyListView) screen.findViewById(R.id.lv_drug)).getCount() > 0);
        return screen;
    }

    @Test
    public void aMedicineAddedToTheApplicationIsPrescribedWhenAgreed() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        // The assertions below show this application asks for the medicine at row 0 with amount
        // "2".
        Map<String, Object> apply = Medicines.apply(doctor, Patients.add(doctor, "蒋敏"), 3, "2");
        MedicineApplyAuditActivity screen = open("蒋敏");

        screen.findViewById(R.id.tv_add_other).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Adding from the audit screen must open the medicine name picker; the test answers it
        // with the back code.
        assertEquals(MedicineSelectNameActivity.class.getName(), picker.getComponent().getClassName());
        UserMedicinePackageEntity picked = new UserMedicinePackageEntity();
        picked.setMedicineId("11");
        picked.setMedicineName("秋水仙碱");
        picked.setMedicineCommonId("11");
        picked.setMedicineCommonName("秋水仙碱");
        shadowOf(screen).receiveResult(picker, MedicineSelectNameActivity.RESULT_BACK_BUY_CONSULT,
                new Intent().putExtra("medicine_package_info", picked));
        // Two rows: the asked-for medicine plus the one just returned.
        assertEquals(2, ((MyListView) screen.findViewById(R.id.lv_drug)).getCount());

        TextView agree = screen.findViewById(R.id.btn_send);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // Agreeing first shows a confirm dialog; its yes button sends the decision.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes).performClick();
        MainLooper.runUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        // The apply map is read again after the screen's actions, so it holds the stored row's
        // values; "2" marks agreed.
        assertEquals("2", Medicines.str(apply, "review_stauts"));
        List<Map<String, Object>> prescribed = Medicines.prescribed("apply_id", apply.get("id"));
        assertEquals("非布司他", Medicines.str(prescribed.get(0), "medicine_name"));
        // The asked amount carries over to the prescription unchanged.
        assertEquals("2", Medicines.str(prescribed.get(0), "amount"));
        assertEquals("秋水仙碱", Medicines.str(prescribed.get(1), "medicine_name"));
    }

    @Test
    public void anApplicationReviewedMeanwhileIsNotReviewedAgain() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> apply = Medicines.apply(doctor, Patients.add(doctor, "韩雪"), 1, "1");
        MedicineApplyAuditActivity screen = open("韩雪");
        synchronized (Store.lock()) {
            // Changed under the store lock after the screen loaded, as if the application were
            // reviewed elsewhere; "3" marks refused.
            apply.put("review_stauts", "3");
        }
        screen.findViewById(R.id.btn_not_use).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes).performClick();
        // String.valueOf keeps the comparison working while no toast has been shown yet and the
        // text is null.
        MainLooper.runUntil(() -> "该申请已审核".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The screen stays open and the status stays "3", so the refusal changed nothing and
        // prescribed nothing.
        assertFalse(screen.isFinishing());
        assertEquals("3", Medicines.str(apply, "review_stauts"));
        assertNull(Medicines.prescribed("apply_id", apply.get("id")));
    }

}
