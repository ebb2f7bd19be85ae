/*
 * Drives the common-reply screens against the server's phrases table. Replies are created, edited
 * and deleted through taps and confirmation dialogs, and each test then checks both the stored
 * rows and the list adapter. Every test first signs a doctor in, and phrases reads that doctor's
 * rows under the same Store.lock that the store writes here use. Screens are chained by building
 * the next activity from the intent the previous one started.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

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

/** Common replies: build one from the list screen and it is listed; edit one, delete one. */
@RunWith(RobolectricTestRunner.class)
public class AlawysRepalyActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Returns the rows whose doctor_id equals the given id. The caller compares the id as it is
     * held in the signed-in doctor's map.
     */
    private static List<Map<String, Object>> phrases(Object doctorId) {
        synchronized (Store.lock()) {
            return Store.where("phrases", "doctor_id", doctorId);
        }
    }

    @Test
    public void aNewCommonReplyIsSavedAndListed() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        AlawysRepalyActivity list = Robolectric.buildActivity(AlawysRepalyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlawysRepalyActivity.class)).setup().get();
        Tap.on(list.findViewById(R.id.right_title));
        BuildRepalyActivity build = Robolectric.buildActivity(BuildRepalyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        // With the field still empty, saving is refused with a toast before any confirmation
        // dialog opens.
        Tap.on(build.findViewById(R.id.right_title));
        assertEquals("请输入常用回复！", ShadowToast.getTextOfLatestToast());

        ((EditText) build.findViewById(R.id.tv_build)).setText("  按时服药，两周后复诊 ");
        // The text set above has leading and trailing spaces, and the assertion below expects them
        // trimmed in the stored content.
        Tap.on(build.findViewById(R.id.right_title));
        // The yes button belongs to the dialog's window, so it is found there and not among the
        // activity's views.
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        // Saving completes after the taps return, so the test waits for the row before reading its
        // content.
        MainLooper.runUntil(() -> !phrases(doctor.get("id")).isEmpty());
        assertEquals("按时服药，两周后复诊", Store.str(phrases(doctor.get("id")).get(0), "content"));
        MainLooper.runUntil(build::isFinishing);

        // A fresh list screen shows that the saved reply is fetched from the server, here as the
        // only item.
        AlawysRepalyActivity again = Robolectric.buildActivity(AlawysRepalyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlawysRepalyActivity.class)).setup().get();
        MainLooper.runUntil(() -> again.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aReplyIsEditedThenDeleted() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        // Seeds one reply straight into the store so the list has a row to edit.
        synchronized (Store.lock()) {
            Store.insert("phrases", Store.row("doctor_id", doctor.get("id"), "title", "标题", "content", "按时服药"));
        }
        AlawysRepalyActivity list = Robolectric.buildActivity(AlawysRepalyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlawysRepalyActivity.class)).setup().get();
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 1);
        // The recycler view is laid out so that its first row's buttons, such as tv_edit and
        // tv_delete, can be found from the activity.
        Medicines.laidOut(list.findViewById(R.id.recyclerView_replay));
        Tap.on(list.findViewById(R.id.tv_edit));
        EditRepalyActivity edit = Robolectric.buildActivity(EditRepalyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("按时服药", ((EditText) edit.findViewById(R.id.tv_build)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_build)).setText("按时服药，忌辛辣");
        Tap.on(edit.findViewById(R.id.right_title));
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        MainLooper.runUntil(edit::isFinishing);
        // This is read after the edit screen has finished, so the save has already reached the
        // store.
        assertEquals("按时服药，忌辛辣", Store.str(phrases(doctor.get("id")).get(0), "content"));

        // Deletes from the list screen that stayed open. After the confirmation, both the stored
        // rows and the adapter count must drop to zero.
        Tap.on(list.findViewById(R.id.tv_delete));
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        MainLooper.runUntil(() -> phrases(doctor.get("id")).isEmpty());
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aReplyDeletedAfterLoadingMoreLeavesTheReloadedList() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        synchronized (Store.lock()) {
            // Twelve replies are two more than the first page of ten, so loading more is needed
            // before all of them are listed.
            for (int i = 1; i <= 12; i++) {
                Store.insert("phrases", Store.row("doctor_id", doctor.get("id"), "title", "标题", "content", "回复" + i));
            }
        }
        AlawysRepalyActivity list = Robolectric.buildActivity(AlawysRepalyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlawysRepalyActivity.class)).setup().get();
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 10);
        XRecyclerView rows = list.findViewById(R.id.recyclerView_replay);
        // The view is measured and laid out at 1080 by 400 so that scrolling has real extents.
        // Scrolling far past the end and then reporting the idle state is how the test makes the
        // list load its next page.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 400);
        rows.scrollBy(0, 100000);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() == 12);

        // Scrolling back to the top makes tv_delete resolve to the first row shown.
        rows.scrollBy(0, -100000);
        Tap.on(list.findViewById(R.id.tv_delete));
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        // The test waits for any change from 12 and then demands exactly 10. A local removal would
        // leave 11 rows, so after a delete the list must be reloaded as a fresh first page of ten
        // that starts at 回复11.
        MainLooper.runUntil(() -> list.getAdapter().getItemCount() != 12);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("回复11", list.getAdapter().list.get(0).getContect());
    }
}
