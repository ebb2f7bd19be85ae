/*
 * Tests the medication tab of the statistics screen down to a category's medicines and patients.
 * The test adds a patient with a disease and a medicine still taken, waits for the doctor's
 * diseases, and switches to the medication tab. It waits for its patient total and the first bar
 * chart's data. It taps the second bar by touch events at a computed x, builds the detail screen
 * from the started intent, and opens a row's details.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.fragment.FragmentOne;
import com.valtenex.rmdconsultant.fragment.MedicationManagementFragment;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;
import standin.server.Store;

/** The statistics' medication tab: the overview, the medicine map's bar of a category, its common names and their patients. */
@RunWith(RobolectricTestRunner.class)
public class MedicineDetailsActivityTest {

    /**
     * Runs once before the class's tests, so the screens below have the server whose tables Store
     * reads.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Gives the view of the first attached fragment of the type, or null while none is attached or
     * created.
     */
    private static View shown(ChartActivity chart, Class<? extends Fragment> type) {
        for (Fragment f : chart.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void aCategorysBarOpensItsCommonNamesAndTheirPatients() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        // The disease fields put the patient under that disease in the doctor's statistics.
        Map<String, Object> patient = Patients.add(doctor, "邓超", "disease_id", "3", "disease_name", "痛风");
        synchronized (Store.lock()) {
            // An empty end date keeps the medicine counted as one still taken.
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_id", "2",
                    "medicine_name", "非布司他", "begindate", "20170101000000", "enddate", ""));
        }
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)).setup().get();
        // a user taps once the doctor's diseases have come
        MainLooper.runUntil(() -> !((List<?>) ReflectionHelpers.getField(chart, "diseaseEntityList")).isEmpty());
        Tap.on(chart.findViewById(R.id.tv_guanli));
        MainLooper.runUntil(() -> shown(chart, MedicationManagementFragment.class) != null && "1例".equals(((TextView)
                shown(chart, MedicationManagementFragment.class).findViewById(R.id.tv_person_total)).getText().toString()));
        // Chart data arrives after the tab loads, so the bar chart is touched only once it has
        // data.
        MainLooper.runUntil(() -> shown(chart, FragmentOne.class) != null
                && ((BarChart) shown(chart, FragmentOne.class).findViewById(R.id.barChartOne)).getData() != null);

        // a user's tap on the second bar of the first chart: category 2, 降尿酸药
        BarChart bars = Medicines.laidOut((BarChart) shown(chart, FragmentOne.class).findViewById(R.id.barChartOne));
        // Drawing once into a bitmap gives the chart a drawn content rectangle, read next to place
        // the touch.
        bars.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        RectF content = bars.getViewPortHandler().getContentRect();
        float pad = bars.getData().getBarWidth() / 2;
        // The fraction equals (1 − (−pad)) / ((3 + pad) − (−pad)), the place of value 1 on an axis
        // from −pad to 3 + pad; with a bar width of 0.5, pad is 0.25 and x sits 1.25 / 3.5, about
        // 36%, across the content.
        float x = content.left + content.width() * (1 + pad) / (3 + 2 * pad);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap the chart turns into a bar
        // selection.
        bars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, content.centerY(), 0));
        bars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, content.centerY(), 0));
        Intent opened = shadowOf(chart).getNextStartedActivity();
        // The default 0 means a missing extra fails the check instead of passing.
        assertEquals(2, opened.getIntExtra("index", 0));

        MedicineDetailsActivity screen = Robolectric.buildActivity(MedicineDetailsActivity.class, opened).setup().get();
        // The total is read at once after setup, with no wait.
        assertEquals("用药总人数：1例", screen.tv_num.getText().toString());
        MainLooper.runUntil(() -> screen.listBigDetail.getCount() == 2);
        View row = Medicines.laidOut(screen.listBigDetail).getChildAt(0);
        assertNotNull(Medicines.text(row, "非布司他"));
        // The row's details button loads that medicine's patients into the row's inner list.
        Medicines.text(row, "详情").performClick();
        ListView medicines = row.findViewById(R.id.list_detail);
        MainLooper.runUntil(() -> medicines.getCount() == 1);
        // "1人" is the one patient taking the medicine.
        assertNotNull(Medicines.text(Medicines.laidOut(medicines), "1人"));
    }
}
