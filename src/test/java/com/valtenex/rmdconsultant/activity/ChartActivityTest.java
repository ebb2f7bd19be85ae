/*
 * Covers the doctor's statistics screens, fed by patients, questionnaire results and lab reports
 * that are seeded through Patients and Evaluations on the local server. Each test opens
 * ChartActivity and waits with MainLooper.runUntil for text that is filled in later. It then
 * follows clicks to detail screens, built from the intent ChartActivity started or from an intent
 * made by hand. The two text helpers read a TextView's string, either under a given view such as
 * an adapter row or a fragment's view, or anywhere in an activity's decor view. Further tests
 * switch the disease filter through a popup list, build the screen with no server reachable, run
 * under a German locale and check the bar chart's axis labels.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.valtenex.rmdconsultant.Evaluations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.fragment.LaboratoryInspectionFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The statistics of the doctor's patients: overview, patients per disease, and a questionnaire's activity levels. */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * The cast is unchecked, so the id must name a TextView under root. When the view is absent,
     * findViewById gives null and the read throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The search covers the whole window, so views inside the screen's fragments are found as
     * well.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void theDoctorsPatientsAreCounted() {
        Map<String, Object> doctor = Evaluations.signIn();
        for (String name : new String[] {"钱芳", "许强"}) {
            // Two rheumatoid arthritis patients with courses of 2 years and of 3 years 6 months.
            // Each has two DAS28 results, the first at 5.6 and the later one at 2.4.
            Map<String, Object> patient = Patients.add(doctor, name, "disease_id", "2", "disease_name", "类风湿关节炎",
                    "disease_course", "钱芳".equals(name) ? "2年" : "3年6个月");
            // DAS28 5.6 (high activity) at first, 2.4 (remission) now
            Evaluations.addResult(patient, 1, "20180101100000", Collections.emptyList(),
                    Collections.singletonList(Evaluations.score(1, 5.6)), Collections.emptyList());
            Evaluations.addResult(patient, 1, "20180301100000", Collections.emptyList(),
                    Collections.singletonList(Evaluations.score(1, 2.4)), Collections.emptyList());
        }
        // A third patient with no disease fields given and a course of 8 months.
        Patients.add(doctor, "何琳", "disease_course", "8个月");

        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)).setup().get();
        // The count view may not exist yet when the first check runs, hence the null test before
        // reading it.
        MainLooper.runUntil(() -> chart.findViewById(R.id.tv_person_num) != null && "3人".equals(text(chart, R.id.tv_person_num)));
        assertTrue(text(chart, R.id.tv_update_time).startsWith("更新时间 : "));
        // The courses come to 24, 42 and 8 months, shown as 24 with the range 8 to 42.
        assertEquals("24(8~42)月", text(chart, R.id.tv_course));

        // The click is performed directly, without Tap's looper idling, and the started intent is
        // read straight away.
        chart.findViewById(R.id.tv_details).performClick();
        Intent opened = shadowOf(chart).getNextStartedActivity();
        ConditionForDetailsActivity diseases = Robolectric.buildActivity(ConditionForDetailsActivity.class, opened).setup().get();
        ListView rows = diseases.findViewById(R.id.list_detail);
        // Two rows for three patients, and the first is the disease shared by the two seeded
        // together above.
        MainLooper.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("类风湿关节炎", text(first, R.id.tv_name));
        assertEquals("2人", text(first, R.id.tv_num));

        chart.findViewById(R.id.tv_pinggu).performClick();
        // Both counts on the assessment tab read 2, the two patients with DAS28 results, while the
        // third has none.
        MainLooper.runUntil(() -> chart.findViewById(R.id.tv_2) != null && "2人".equals(text(chart, R.id.tv_2)));
        assertEquals("2人", text(chart, R.id.tv_person_total));

        // a questionnaire's details open this way from the disease's list
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), DiseaseAssessmentDetailsActivity.class);
        detail.putExtra("questionnaire_id", "1");
        detail.putExtra("questionnaire_name", "DAS28");
        DiseaseAssessmentDetailsActivity das28 = Robolectric.buildActivity(DiseaseAssessmentDetailsActivity.class, detail).setup().get();
        // Both patients moved the same way, from 5.6 to 2.4, and the screen is expected to show 0%
        // and 100% for them.
        MainLooper.runUntil(() -> "2人".equals(text(das28, R.id.tv_person_total)));
        assertEquals("0%", text(das28, R.id.tv_avg));
        assertEquals("100%", text(das28, R.id.tv_pre));
    }

    @Test
    public void aCheckItemsStatisticsOpenFromTheLaboratoryTab() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> low = Patients.add(doctor, "韩梅", "disease_id", "2", "disease_name", "类风湿关节炎");
        Map<String, Object> normal = Patients.add(doctor, "陶然", "disease_id", "2", "disease_name", "类风湿关节炎");
        // One patient has two item-1 reports, at 3.3 and 3.1, and another has a single one at 6.0.
        // The assertions below expect item 1 to be the first row shown and the pair of patients to
        // give 50%.
        Evaluations.addReport(low, "20180201090000", 1, "3.3");
        Evaluations.addReport(low, "20180301090000", 1, "3.1");
        Evaluations.addReport(normal, "20180302090000", 1, "6.0");

        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)).setup().get();
        // The lab tab's list exists only once its fragment is shown, so every step of the lookup
        // is checked for null while waiting.
        chart.findViewById(R.id.tv_jiancha).performClick();
        MainLooper.runUntil(() -> {
            ListView diseases = chart.findViewById(R.id.lv_check_norm);
            return diseases != null && diseases.getAdapter() != null && diseases.getAdapter().getCount() == 1;
        });
        ListView diseases = chart.findViewById(R.id.lv_check_norm);
        View row = diseases.getAdapter().getView(0, null, diseases);
        assertEquals("类风湿关节炎", text(row, R.id.tv_name));
        ListView norms = row.findViewById(R.id.flow);
        View wbc = norms.getAdapter().getView(0, null, norms);
        assertEquals("白细胞", text(wbc, R.id.tv_title));
        assertEquals("50%", text(wbc, R.id.tv_per));

        row.findViewById(R.id.tv_details).performClick();
        Intent opened = shadowOf(chart).getNextStartedActivity();
        CheckNormStaisticsDetailActivity detail = Robolectric.buildActivity(CheckNormStaisticsDetailActivity.class, opened).setup().get();
        // The disease name is asserted without waiting, so it must already be set by the end of
        // setup.
        assertEquals("类风湿关节炎", text(detail, R.id.tv_name));
        ListView stats = detail.findViewById(R.id.list_view);
        MainLooper.runUntil(() -> stats.getAdapter() != null && stats.getAdapter().getCount() == 1);
        View item = stats.getAdapter().getView(0, null, stats);
        // The detail screen shows the share with two decimals, alongside its counts of 2 below
        // normal and 2 patients in total.
        assertEquals("50.00%", text(item, R.id.tv_per));
        assertEquals("低于正常值例数: 2", text(item, R.id.low));
        assertEquals("总患者例数: 2", text(item, R.id.totle));
    }

    @Test
    public void pickingADiseaseNarrowsTheOverview() {
        Map<String, Object> doctor = Evaluations.signIn();
        Patients.add(doctor, "梁静", "disease_id", "2", "disease_name", "类风湿关节炎");
        Patients.add(doctor, "宋涛", "disease_id", "5", "disease_name", "强直性脊柱炎");

        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)).setup().get();
        MainLooper.runUntil(() -> chart.findViewById(R.id.tv_person_num) != null && "2人".equals(text(chart, R.id.tv_person_num)));
        // The disease filter opens as a popup window. Its rows are scanned by name and the
        // matching one is clicked, so the test does not depend on their order.
        chart.findViewById(R.id.ll).performClick();
        ListView diseases = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_patient);
        for (int i = 0; i < diseases.getAdapter().getCount(); i++) {
            if ("强直性脊柱炎".equals(text(diseases.getAdapter().getView(i, null, diseases), R.id.tv_disease_name))) {
                diseases.performItemClick(null, i, i);
            }
        }
        // Filtering to the second disease leaves 1 of the 2 patients and puts the disease's name
        // in the title.
        MainLooper.runUntil(() -> "1人".equals(text(chart, R.id.tv_person_num)));
        assertEquals("强直性脊柱炎", text(chart, R.id.tv_title_View));
    }

    @Test
    public void theCheckItemsTabKeepsItsUnitWhenADiseaseIsPicked() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> ra = Patients.add(doctor, "白露", "disease_id", "2", "disease_name", "类风湿关节炎");
        Map<String, Object> as = Patients.add(doctor, "祁峰", "disease_id", "5", "disease_name", "强直性脊柱炎");
        Evaluations.addReport(ra, "20180301090000", 1, "3.1");
        // The second patient's report carries two items, 1 and 2, so the lab tab counts 3 across
        // both patients before filtering and 2 after.
        Evaluations.addReport(as, "20180302090000", 1, "3.3", 2, "118");

        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)).setup().get();
        Tap.on(chart.findViewById(R.id.tv_jiancha));
        View tab = null;
        for (Fragment f : chart.getSupportFragmentManager().getFragments()) {
            if (f instanceof LaboratoryInspectionFragment) {
                tab = f.getView();
            }
        }
        // tab is reassigned in the loop, so it is copied into lab, which the lambdas below can
        // capture. If several laboratory fragments were present, the last one found would win.
        View lab = tab;
        MainLooper.runUntil(() -> "3例".equals(text(lab, R.id.tv_person_num)));
        Tap.on(lab.findViewById(R.id.tv_pinggu)); // the check items per month
        Tap.on(chart.findViewById(R.id.ll));
        ListView diseases = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_patient);
        for (int i = 0; i < diseases.getAdapter().getCount(); i++) {
            if ("强直性脊柱炎".equals(text(diseases.getAdapter().getView(i, null, diseases), R.id.tv_disease_name))) {
                diseases.performItemClick(null, i, i);
            }
        }
        MainLooper.runUntil(() -> "2例".equals(text(lab, R.id.tv_person_num)));
        // The latest month's label is formatted the way the chart draws it, and it must keep the 例
        // unit after the disease filter has changed.
        ILineDataSet items = ((LineChart) lab.findViewById(R.id.chart_person)).getData().getDataSetByIndex(0);
        Entry month = items.getEntryForIndex(items.getEntryCount() - 1);
        String label = items.getValueFormatter().getFormattedValue(month.getY(), month, 0, null);
        assertTrue(label, label.endsWith("例"));
    }

    @Test
    public void aTabWorksWhenTheDiseasesCouldNotBeFetched() {
        Evaluations.signIn();
        String server = System.getProperty(StandInServer.URL_PROPERTY);
        // The unreachable URL is in effect only while the activity is built. The finally block
        // restores the old URL so later tests reach the server again.
        System.setProperty(StandInServer.URL_PROPERTY, "http://127.0.0.1:1/"); // no server answers there
        ChartActivity chart;
        try {
            chart = Robolectric.buildActivity(ChartActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)).setup().get();
        } finally {
            System.setProperty(StandInServer.URL_PROPERTY, server);
        }
        // Switching tabs must still work with no disease list loaded, and the title keeps its
        // all-patients label.
        Tap.on(chart.findViewById(R.id.tv_pinggu));
        assertEquals("全部患者", text(chart, R.id.tv_title_View));
    }

    /** The DAS28 details of a doctor whose patient went from high activity (5.6) to remission (2.4). */
    private static DiseaseAssessmentDetailsActivity das28Details() {
        // Signs a new doctor in and seeds one patient whose DAS28 results go from 5.6 to 2.4.
        Map<String, Object> patient = Patients.add(Evaluations.signIn(), "贺梅", "disease_id", "2", "disease_name", "类风湿关节炎");
        Evaluations.addResult(patient, 1, "20180101100000", Collections.emptyList(),
                Collections.singletonList(Evaluations.score(1, 5.6)), Collections.emptyList());
        Evaluations.addResult(patient, 1, "20180301100000", Collections.emptyList(),
                Collections.singletonList(Evaluations.score(1, 2.4)), Collections.emptyList());
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), DiseaseAssessmentDetailsActivity.class);
        detail.putExtra("questionnaire_id", "1");
        detail.putExtra("questionnaire_name", "DAS28");
        DiseaseAssessmentDetailsActivity das28 = Robolectric.buildActivity(DiseaseAssessmentDetailsActivity.class, detail).setup().get();
        // Returns only after the title carries the improvement prefix, so callers can read the
        // loaded details directly.
        MainLooper.runUntil(() -> text(das28, R.id.tv_title).startsWith("改善值："));
        return das28;
    }

    @Test
    public void theDetailsLoadWhereTheDecimalSeparatorIsAComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // 5.6 minus 2.4 gives 3.2, which must show with a point even though the German default
            // locale would write 3,2. The details must also load at all under that locale, since
            // das28Details waits for them.
            assertEquals("改善值：3.2", text(das28Details(), R.id.tv_title));
        } finally {
            // Restores the default locale so that later tests in the same process are not
            // affected.
            Locale.setDefault(before);
        }
    }

    @Test
    public void theImprovementBarsAreLabelledWithTheirLevels() {
        BarChart bars = Medicines.laidOut((BarChart) das28Details().findViewById(R.id.barChart));
        // The chart is drawn once onto a 1080 by 1920 bitmap to compute its x-axis entries before
        // they are read.
        bars.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        String[] levels = {"高度活动", "中度活动", "低度活动", "缓解"}; // the bars, at x = 0, 1, 2, 3
        // At least two labelled entries are required so that the loop below actually compares
        // something.
        assertTrue(bars.getXAxis().mEntryCount > 1);
        for (int i = 0; i < bars.getXAxis().mEntryCount; i++) {
            // Each entry's x value indexes levels, and the label at that entry must be the
            // matching level name.
            assertEquals(levels[(int) bars.getXAxis().mEntries[i]], bars.getXAxis().getFormattedLabel(i));
        }
    }
}
