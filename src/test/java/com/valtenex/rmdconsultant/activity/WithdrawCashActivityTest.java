/*
 * Covers withdrawing cash: from the wealth screen into WithdrawCashActivity, then picking a bank
 * in SelectBankActivity and handing that result back. It fills the form and checks the row Store
 * gains, the doctor's balance and the record list. A second test walks the refusals one by one,
 * each read as the latest toast. A third seeds an earlier withdrawal, checks that the form is
 * refilled from it, and checks that neither number reaches the log. Helpers open screens, read
 * withdrawals under Store's lock, and fill and submit the form.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Withdrawing cash to a chosen bank card, and the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Runs the screen through setup, so it is created, started and resumed before the test touches
     * it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Every withdrawal row for the doctor, read under the Store lock; an empty list means nothing
     * was placed.
     */
    private static List<Map<String, Object>> withdrawals(Map<String, Object> doctor) {
        synchronized (Store.lock()) {
            return Store.where("withdrawals", "doctor_id", doctor.get("id"));
        }
    }

    /**
     * Sets card, ID card and amount, then taps submit; the screen's checks run on that tap, so a
     * refused field shows up as the latest toast.
     */
    private static void fill(WithdrawCashActivity cash, String card, String idCard, String amount) {
        ((EditText) cash.findViewById(R.id.et_bank_card)).setText(card);
        ((EditText) cash.findViewById(R.id.et_id_card_no)).setText(idCard);
        ((EditText) cash.findViewById(R.id.et_withdraw_cash_count)).setText(amount);
        Tap.on(cash.findViewById(R.id.btn_withdraw_cash));
    }

    @Test
    public void aWithdrawalToAChosenBankIsPlacedAndListedUnderReview() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        MyWealthActivity2 wealth = open(MyWealthActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWealthActivity2.class));
        Tap.on(wealth.rllWithdrawCash);
        WithdrawCashActivity cash = open(WithdrawCashActivity.class, shadowOf(wealth).getNextStartedActivity());

        // Choosing a bank starts SelectBankActivity for a result; that request's intent is used
        // both to open the bank list and later to deliver its answer.
        Tap.on(cash.findViewById(R.id.all_select_bank));
        ShadowActivity.IntentForResult pick = shadowOf(cash).getNextStartedActivityForResult();
        SelectBankActivity banks = open(SelectBankActivity.class, pick.intent);
        // Wait for the three banks to arrive before looking for a row.
        MainLooper.runUntil(() -> banks.list.size() == 3);
        View row = Medicines.text(Medicines.laidOut(banks.mRecyclerView), "中国建设银行");
        // Medicines.text yields the view holding the bank name; climbing until the parent is the
        // RecyclerView reaches the whole row, so the tap lands on the row itself.
        while (row.getParent() != banks.mRecyclerView) {
            row = (View) row.getParent();
        }
        Tap.on(row);
        assertTrue(banks.isFinishing());
        // The two screens are built apart, so the picked bank's result is passed back by hand
        // against the same request intent.
        shadowOf(cash).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", cash.mTvBankName.getText().toString());

        // The ID card ends in a lower-case x; the stored row below holds it in upper case.
        fill(cash, "6222020200112233445", "11010119800101103x", "50");
        MainLooper.runUntil(cash::isFinishing);
        Map<String, Object> placed = withdrawals(doctor).get(0);
        assertEquals("50.00", Store.str(placed, "money"));
        assertEquals("中国建设银行", Store.str(placed, "bank_name"));
        assertEquals("11010119800101103X", Store.str(placed, "id_card_no"));
        // The balance falls by the amount withdrawn: 200.00 before, as the refusal test shows,
        // less 50 leaves 150.00.
        assertEquals("150.00", Store.str(doctor, "total_fee"));

        WithdrawCashRecordActivity records = open(WithdrawCashRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawCashRecordActivity.class));
        // Wait until the adapter holds the one withdrawal, then lay the list out so its row views
        // exist to be searched.
        MainLooper.runUntil(() -> records.mWithdrawCashAdapter.getItemCount() == 1);
        Medicines.laidOut(records.mRecyclerView);
        assertNotNull(Medicines.text(records.mRecyclerView, "审核中"));
        assertNotNull(Medicines.text(records.mRecyclerView, "¥50.00"));
    }

    @Test
    public void aMissingBankAWrongIdCardAndTooLargeAnAmountAreRefused() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        WithdrawCashActivity cash = open(WithdrawCashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class));
        // No bank has been chosen yet, so this is refused before the ID card or amount matter.
        fill(cash, "6222020200112233445", "110101198303150027", "50");
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        Tap.on(cash.findViewById(R.id.all_select_bank));
        // A bank result is delivered directly, without opening the bank list.
        shadowOf(cash).receiveResult(shadowOf(cash).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("bank_id", "1").putExtra("bank_name", "中国工商银行"));
        // This ID number differs from the accepted one only in its last digit and is refused as
        // badly formed.
        fill(cash, "6222020200112233445", "110101198303150026", "50");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());

        // 500 exceeds the 200.00 balance; this refusal arrives later than the local checks, so its
        // toast is awaited rather than read at once.
        fill(cash, "6222020200112233445", "110101198303150027", "500");
        MainLooper.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusals nothing was placed and the balance is untouched.
        assertTrue(withdrawals(doctor).isEmpty());
        assertEquals("200.00", Store.str(doctor, "total_fee"));
    }

    @Test
    public void theLastCardIsFilledInButNotWrittenToTheLog() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        synchronized (Store.lock()) {
            Store.insert("withdrawals", Store.row("doctor_id", doctor.get("id"), "bank_id", "1", "bank_name", "中国工商银行",
                    "card_no", "6222020200112233445", "id_card_no", "110101198303150027"));
        }
        // Clearing the log first leaves only what the screen writes while it opens and refills the
        // form.
        ShadowLog.clear();
        WithdrawCashActivity cash = open(WithdrawCashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class));
        // The ID card appearing in the field means the earlier withdrawal's details have been
        // loaded; after that no log message may hold either number.
        MainLooper.runUntil(() -> "110101198303150027".equals(cash.mEtIdCardNo.getText().toString()));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("6222020200112233445") || item.msg.contains("110101198303150027"));
        }
    }
}
