/*
 * Feeds TrendActivity with evaluation results and check reports for a new patient, then reads each
 * chart's point list through reflection to see what it draws. open builds the screen with the
 * patient entity extra. turn and pickBeginDate imitate a user setting a begin date in the picker
 * dialog, and points counts the data list of the TrendChartView inside a TrendDiagramView. Every
 * test waits on the main looper for the asynchronous load before asserting, because the charts
 * start empty.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Evaluations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** The trend page: the evaluation scores and a check item's values of the last 90 days as charts. */
@RunWith(RobolectricTestRunner.class)
public class TrendActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }


    /**
     * The activity goes through setup(), that is create, start and resume, so its first load has
     * started before the caller waits on it.
     */
    private static TrendActivity open(Map<String, Object> patient) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendActivity.class);
        intent.putExtra(TrendActivity.ARGUMENTS_PATIENT_ENTITY, Patients.entity(patient));
        return Robolectric.buildActivity(TrendActivity.class, intent).setup().get();
    }

    /** Turns a wheel of the date picker as a finger does. */
    private static void turn(Dialog picker, int wheel, int value) {
        NumberPicker np = picker.findViewById(wheel);
        // The old value is read before setValue so the listener receives the real change.
        // NumberPicker.setValue does not notify the value-change listener, so the listener is
        // called by hand below.
        int old = np.getValue();
        np.setValue(value);
        ((ShadowNumberPicker) Shadow.extract(np)).getOnValueChangeListener().onValueChange(np, old, value);
    }

    /** The points a chart of the page draws. */
    private static int points(TrendDiagramView chart) {
        TrendChartView view = chart.findViewById(R.id.cv_trend);
        // mDataList is private and read by reflection. It is null before the first load; that
        // counts as 0 points, so runUntil can keep polling.
        List<?> data = ReflectionHelpers.getField(view, "mDataList");
        return data == null ? 0 : data.size();
    }

    @Test
    public void scoresAndCheckValuesBecomeCharts() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> patient = Patients.add(doctor, "郑洁");
        // Scores are 5.0 - days / 10.0 in double arithmetic: 40 gives 1.0, 20 gives 3.0 and 5
        // gives 4.5. All three lie inside the 90-day window, so the DAS28 chart should show 3
        // points.
        for (int days : new int[] {40, 20, 5}) {
            Evaluations.addResult(patient, 1, Evaluations.daysAgo(days), Collections.emptyList(),
                    Collections.singletonList(Evaluations.score(1, 5.0 - days / 10.0)), Collections.emptyList());
        }
        // Item 1 gets values 30 and 3 days ago, and item 2 gets one value 30 days ago. These match
        // the later counts of 2 points for the first norm and 1 for the second.
        Evaluations.addReport(patient, Evaluations.daysAgo(30), 1, "3.5", 2, "108");
        Evaluations.addReport(patient, Evaluations.daysAgo(3), 1, "5.2");
        Evaluations.loadCheckResources();

        TrendActivity trend = open(patient);
        TrendDiagramView das28 = trend.findViewById(R.id.tiv_das28);
        MainLooper.runUntil(() -> points(das28) > 0);
        assertEquals(3, points(das28));

        ((RadioButton) trend.findViewById(R.id.radio_report)).setChecked(true);
        TrendDiagramView item = trend.findViewById(R.id.tiv_info);
        MainLooper.runUntil(() -> points(item) > 0);
        assertEquals("白细胞（WBC）", ((TextView) trend.findViewById(R.id.tv_norm)).getText().toString());
        assertEquals(2, points(item));

        trend.findViewById(R.id.tv_norm).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView norms = picker.findViewById(R.id.list_select);
        // Position 1 picks the second entry of the norm list. The chart reloads for that item,
        // which has only the 30-day value, hence the wait for exactly one point.
        norms.performItemClick(null, 1, 1);
        MainLooper.runUntil(() -> points(item) == 1);
        assertEquals("血红蛋白（HGB）", ((TextView) trend.findViewById(R.id.tv_norm)).getText().toString());
    }

    /** Opens the trend page of a patient with one score of the evaluation 40, 20 and 5 days ago. */
    private static TrendActivity openWithThreeScores(String name, int evaluation, double score) {
        Map<String, Object> patient = Patients.add(Evaluations.signIn(), name);
        // Every score has the same value, so only the number of points changes with the date
        // range.
        for (int days : new int[] {40, 20, 5}) {
            Evaluations.addResult(patient, evaluation, Evaluations.daysAgo(days), Collections.emptyList(),
                    Collections.singletonList(Evaluations.score(evaluation, score)), Collections.emptyList());
        }
        return open(patient);
    }

    /** Picks the day some days ago in the dialog that a begin-date view opens. */
    private static Calendar pickBeginDate(TrendActivity trend, int dateView, int daysAgo) {
        trend.findViewById(dateView).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        turn(picker, R.id.np_year, day.get(Calendar.YEAR));
        // Calendar months are zero-based, so 1 is added for the month wheel. Going back with
        // Calendar.add carries across month and year ends, so all three wheels stay consistent.
        turn(picker, R.id.np_month, day.get(Calendar.MONTH) + 1);
        turn(picker, R.id.np_day, day.get(Calendar.DAY_OF_MONTH));
        // The date only takes effect on confirm; turning the wheels alone changes nothing on the
        // page.
        picker.findViewById(R.id.img_confirm).performClick();
        return day;
    }

    @Test
    public void aLaterBeginDateLeavesOutTheEarlierScores() {
        TrendActivity trend = openWithThreeScores("贺兰", 1, 3.0);
        TrendDiagramView das28 = trend.findViewById(R.id.tiv_das28);
        // Waiting for all 3 points makes sure the first load has finished before the range
        // changes, so it cannot overwrite the filtered result.
        MainLooper.runUntil(() -> points(das28) == 3);

        // A begin date 10 days ago leaves only the score from 5 days ago. The label shows the
        // chosen day as yyyy-MM-dd.
        Calendar day = pickBeginDate(trend, R.id.txt_begindate_das28, 10);
        MainLooper.runUntil(() -> points(das28) == 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
                ((TextView) trend.findViewById(R.id.txt_begindate_das28)).getText().toString());
    }

    @Test
    public void aRangeWithoutScoresEmptiesTheOaChart() {
        // Scores of evaluation 42 are expected on tiv_oa rather than on the DAS28 chart.
        TrendActivity trend = openWithThreeScores("欧阳", 42, 6.0);
        TrendDiagramView oa = trend.findViewById(R.id.tiv_oa);
        MainLooper.runUntil(() -> points(oa) == 3);

        // A begin date 3 days ago lies after all three scores (40, 20 and 5 days ago), so none
        // remain and the point list drops to 0.
        pickBeginDate(trend, R.id.txt_begindate_oa, 3);
        MainLooper.runUntil(() -> points(oa) == 0);
    }

    @Test
    public void theLastDateLabelNamesTheDayOfTheScoreDrawnOnItsColumn() {
        Map<String, Object> patient = Patients.add(Evaluations.signIn(), "岳明");
        Evaluations.addResult(patient, 1, Evaluations.daysAgo(14), Collections.emptyList(),
                Collections.singletonList(Evaluations.score(1, 3.0)), Collections.emptyList());
        TrendDiagramView das28 = open(patient).findViewById(R.id.tiv_das28);
        MainLooper.runUntil(() -> points(das28) == 1);

        TrendChartView view = das28.findViewById(R.id.cv_trend);
        List<TrendChartView.TrendViewEntity> data = ReflectionHelpers.getField(view, "mDataList");
        // A point's x is its index times mPieceWidth. The assertion below allows a hundredth of
        // mItemWidth for float rounding.
        float pieceWidth = ReflectionHelpers.getField(view, "mPieceWidth");
        float itemWidth = ReflectionHelpers.getField(view, "mItemWidth");
        // The last label sits on grid column 5; the score of 14 days ago of a 90-day chart is drawn there.
        assertEquals(5 * itemWidth, data.get(0).getIndex() * pieceWidth, itemWidth / 100);
        // labels[2] must be the day 14 times 86,400,000 ms before now, formatted yyyy.MM.dd.
        String[] labels = ReflectionHelpers.getField(view, "mXValues");
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(System.currentTimeMillis() - 14 * 86400000L)),
                labels[2]);
    }
}
