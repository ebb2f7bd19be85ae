/*
 * Checks MyWealthActivity2's totals and the consultation-fee details that MyWealthDetailActivity
 * shows, with account and withdrawal rows written into the Store for the signed-in doctor. The
 * first test checks each total text, then taps ll_consult_fee and checks that the details are
 * titled "咨询费明细" and show the one consultation row. The second test stores twelve consultation
 * incomes and pages through the details: onAPhone gives the list a phone-sized layout, scrolling
 * to the end loads the rest, and a refresh returns to the first page.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** My wealth: the totals by kind of income, and one kind's details. */
@RunWith(RobolectricTestRunner.class)
public class MyWealthActivity2Test {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theTotalsAndTheConsultationFeesAreShown() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        synchronized (Store.lock()) {
            // Mode "1" counts as consultation income and mode "2" as thanks, as the totals below
            // show; gettime is given in both the dashed and the packed date form.
            Store.insert("account_details", Store.row("doctor_id", doctor.get("id"), "mode", "1",
                    "descriptions", "图文咨询收入", "gettime", "2017-06-05 12:00:00", "money", "30.00"));
            Store.insert("account_details", Store.row("doctor_id", doctor.get("id"), "mode", "2",
                    "descriptions", "患者感谢", "gettime", "20170606120000", "money", "10.50"));
            // A 50.00 withdrawal with take_status "3" is counted as already withdrawn, leaving
            // nothing in processing.
            Store.insert("withdrawals", Store.row("doctor_id", doctor.get("id"), "money", "50.00",
                    "take_status", "3", "read_status", "2", "take_cash_time", "20170607120000"));
        }
        MyWealthActivity2 wealth = Robolectric.buildActivity(MyWealthActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWealthActivity2.class)).setup().get();
        // The totals arrive from the server after setup, so the wait is on the consultation total;
        // the other texts are set by the same reply.
        MainLooper.runUntil(() -> "30.00".equals(wealth.tv_amount_grand_total_consult.getText().toString()));
        assertEquals("200.00", wealth.tv_amount_withdrawal_desirable.getText().toString());
        // The grand total 40.50 is 30.00 of consultation plus 10.50 of thanks; the 50.00
        // withdrawal is not taken off it.
        assertEquals("40.50", wealth.tv_amount_withdrawal_totle.getText().toString());
        assertEquals("10.50", wealth.tv_amount_grand_total_thanksgiving.getText().toString());
        assertEquals("50.00", wealth.tv_amount_withdrawal_has.getText().toString());
        assertEquals("0.00", wealth.tv_amount_withdrawal_processing.getText().toString());

        Tap.on(wealth.ll_consult_fee);
        MyWealthDetailActivity detail = Robolectric.buildActivity(MyWealthDetailActivity.class,
                shadowOf(wealth).getNextStartedActivity()).setup().get();
        // The title is set from the intent during setup, so it is checked before waiting for any
        // rows.
        assertEquals("咨询费明细", detail.tv_title.getText().toString());
        MainLooper.runUntil(() -> detail.mRecyclerView.getAdapter().getItemCount() == 1);
        // The rows are laid out before their texts are looked up.
        Medicines.laidOut(detail.mRecyclerView);
        // The amount is shown with a "¥" sign, and the time "2017-06-05 12:00:00" by its date
        // alone.
        assertNotNull(Medicines.text(detail.mRecyclerView, "¥30.00"));
        assertNotNull(Medicines.text(detail.mRecyclerView, "2017-06-05"));
    }

    /** The list laid out as high as a phone's screen, which holds fewer than ten rows. */
    private static RecyclerView onAPhone(RecyclerView list) {
        // An exact 1080 by 480 pixel layout has room for fewer than ten rows, so reaching the end
        // needs a real scroll past rows that are not on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 480);
        return list;
    }

    /** Scrolling to the end of a kind's details adds the next page under the first; a refresh shows the first again. */
    @Test
    public void theDetailsLoadTheNextPageUnderTheFirst() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        synchronized (Store.lock()) {
            // Twelve rows give a first page of ten and a second page of two.
            for (int i = 0; i < 12; i++) {
                Store.insert("account_details", Store.row("doctor_id", doctor.get("id"), "mode", "1",
                        "descriptions", "图文咨询收入" + i, "gettime", "20170605120000", "money", "30.00"));
            }
        }
        MyWealthActivity2 wealth = Robolectric.buildActivity(MyWealthActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWealthActivity2.class)).setup().get();
        Tap.on(wealth.ll_consult_fee);
        MyWealthDetailActivity detail = Robolectric.buildActivity(MyWealthDetailActivity.class,
                shadowOf(wealth).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.mRecyclerView;
        MainLooper.runUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolling to the item count, one past the last row, and then reporting the idle state is
        // what makes the list ask for the next page.
        onAPhone(rows).scrollToPosition(rows.getAdapter().getItemCount());
        onAPhone(rows).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second page's two rows are added under the first ten instead of replacing them.
        MainLooper.runUntil(() -> rows.getAdapter().getItemCount() == 12);
        onAPhone(rows).scrollToPosition(1);
        // "图文咨询收入11", inserted last, is found near the top, so the rows run from the last
        // inserted.
        assertNotNull(Medicines.text(onAPhone(rows), "图文咨询收入11"));

        // A refresh loads page one again and drops the second page, so the count falls back from
        // twelve to ten.
        detail.mRecyclerView.refresh();
        MainLooper.runUntil(() -> rows.getAdapter().getItemCount() == 10);
    }
}
