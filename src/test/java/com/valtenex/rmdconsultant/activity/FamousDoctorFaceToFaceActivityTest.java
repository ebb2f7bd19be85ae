/*
 * Seeds the server's live_activities table with talks for the signed-in doctor and for one other
 * doctor, opens the face-to-face screen, and reads the first row of a pager page's list. talk
 * writes rows while holding Store.lock. first waits until a page's list has items, and text reads
 * a TextView from that row. The test checks that page 0 shows the type "1" talk and that page 1,
 * reached through the second bar, shows the type "2" talk. It also checks that tapping that past
 * talk starts PatientSpeakLiveingActivity with the talk as an extra.
 */
package com.valtenex.rmdconsultant.activity;

import static com.valtenex.rmdconsultant.Referrals.click;
import static com.valtenex.rmdconsultant.Referrals.intent;
import static com.valtenex.rmdconsultant.Referrals.row;
import static com.valtenex.rmdconsultant.Referrals.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Doctors;
import standin.server.StandInServer;
import standin.server.Store;

/** Famous doctor face to face: the doctor's talks of this period on the first page, the past ones on the second, which open. */
@RunWith(RobolectricTestRunner.class)
public class FamousDoctorFaceToFaceActivityTest {

    /**
     * Starts the server once for the class, before any test signs in or inserts rows.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static void talk(String type, String name, Map<String, Object> doctor) {
        // Store writes are made while holding Store.lock(), the same lock the other tests take
        // when they read or change tables that the server also serves.
        synchronized (Store.lock()) {
            // Every talk gets the same times and count: begin and end fall on one day, an hour
            // apart, which gives the single-day date line the datetime assertion expects, and
            // current_number 7 becomes the entry-number text.
            Store.insert("live_activities", Store.row("type", type, "doctor_id", doctor.get("id"), "name", name,
                    "live_begin_time", "20170801190000", "live_end_time", "20170801200000", "current_number", 7));
        }
    }

    private static View first(FamousDoctorFaceToFaceActivity screen, int page, int id) {
        // A page is found by its Integer tag, which equals the page number passed in; the list
        // inside it is the R.id.list_famous_doctor RecyclerView.
        RecyclerView list = (RecyclerView) screen.mCustomPagerView.findViewWithTag(page).findViewById(R.id.list_famous_doctor);
        // The list fills asynchronously, so the main looper runs until the adapter has at least
        // one item, and only then is row 0 read.
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() > 0);
        return row(list, 0).findViewById(id);
    }

    private static String text(FamousDoctorFaceToFaceActivity screen, int page, int id) {
        return ((TextView) first(screen, page, id)).getText().toString();
    }

    @Test
    public void theNewestTalksOfEachPageAreListed() {
        Map<String, Object> me = Patients.signIn();
        // Type "1" is the talk expected first on page 0, and type "2" the one expected first on
        // page 1.
        talk("1", "本期：狼疮肾炎的随访", me);
        talk("2", "往期：痛风的饮食", me);
        // A talk by a different doctor, inserted last, so the first row on page 0 still has to be
        // the signed-in doctor's talk.
        talk("1", "他人的讲座", Doctors.byPhone("13800000002"));
        FamousDoctorFaceToFaceActivity screen = start(FamousDoctorFaceToFaceActivity.class,
                intent(FamousDoctorFaceToFaceActivity.class));
        assertEquals("本期：狼疮肾炎的随访", text(screen, 0, R.id.txt_name));
        assertEquals("2017年08月01日 19:00-20:00", text(screen, 0, R.id.txt_datetime));
        assertEquals("7", text(screen, 0, R.id.txt_entry_number));

        // Tapping the second bar moves the pager to page 1, whose list is then read.
        click(screen.findViewById(R.id.layout_bar_2));
        assertEquals(1, screen.mCustomPagerView.getCurrentItem());
        assertEquals("往期：痛风的饮食", text(screen, 1, R.id.txt_name));

        // A past talk opens with its detail, as the server gives it.
        click(first(screen, 1, R.id.layout_info));
        // The start may follow asynchronous work, so the looper runs until a started activity is
        // queued before the test takes it.
        MainLooper.runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatientSpeakLiveingActivity.class.getName(), open.getComponent().getClassName());
        // The talk travels to the detail screen as a Serializable LiveActivityEntity under the
        // "live_detail" extra.
        assertEquals("往期：痛风的饮食", ((LiveActivityEntity) open.getSerializableExtra("live_detail")).getName());
    }
}
