package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.SignedInDoctor;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The doctor's points: the total and the history, gains with "+" and spending with "-". */
@RunWith(RobolectricTestRunner.class)
public class PersonCountActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static PersonCountActivity open() {
        return Robolectric.buildActivity(PersonCountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonCountActivity.class)).setup().get();
    }

    @Test
    public void theTotalAndTheHistoryAreShown() {
        // Its own total: the seeded doctor it copies may have signed in (+5) in an earlier test.
        Map<String, Object> doctor = SignedInDoctor.signIn(Store.row("integral", 85L));
        synchronized (Store.lock()) {
            Store.insert("integral_history", Store.row("doctor_id", doctor.get("id"), "name", "签到", "type", 1,
                    "integral", 5, "createdate", "2017-06-01 08:00:00"));
            Store.insert("integral_history", Store.row("doctor_id", doctor.get("id"), "name", "兑换书籍", "type", 2,
                    "integral", 100, "createdate", "2017-06-02 09:00:00"));
        }
        PersonCountActivity activity = open();
        // The total comes in its own reply, which can arrive after the list's.
        MainLooper.runUntil(() -> activity.recyclerview.getAdapter().getItemCount() == 2
                && !"0".equals(activity.iv_count.getText().toString()));
        assertEquals("85积分", activity.iv_count.getText().toString());
        Medicines.laidOut(activity.recyclerview);
        assertNotNull(Medicines.text(activity.recyclerview, "+5"));
        assertNotNull(Medicines.text(activity.recyclerview, "-100"));
        assertEquals(View.GONE, activity.tv_no_data_tag.getVisibility());
    }

    /** Scrolling to the end when no older entries are left keeps the rows and shows no no-data tag. */
    @Test
    public void anEmptyNextPageKeepsTheNoDataTagHidden() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        synchronized (Store.lock()) {
            for (int i = 0; i < 10; i++) {
                Store.insert("integral_history", Store.row("doctor_id", doctor.get("id"), "name", "签到", "type", 1,
                        "integral", 5, "createdate", "2017-06-01 08:00:00"));
            }
        }
        PersonCountActivity activity = open();
        RecyclerView rows = activity.recyclerview;
        MainLooper.runUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(11); // the last row and the loading footer under it
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 480);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        View footer = rows.getChildAt(rows.getChildCount() - 1); // shown while the next page loads
        MainLooper.runUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tv_no_data_tag.getVisibility());
    }
}
