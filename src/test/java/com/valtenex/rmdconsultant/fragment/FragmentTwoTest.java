/*
 * Seeds two patients on the same two medicines starting today, with one adverse reaction, then
 * opens ChartActivity's management view. It reads what FragmentTwo and FragmentFour show there.
 * The single plan row is checked for its joined name, share of patients, reaction rate and patient
 * count, and the reactions legend for its one entry.
 */
package com.valtenex.rmdconsultant.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.activity.ChartActivity;
import com.valtenex.rmdconsultant.bean.FragmentTwoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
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

/** The medication statistics tabs: this month's treatment plans and adverse reactions. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTwoTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Returns the first fragment of the type among the activity's own fragments, or null while
     * none is added; child managers are not searched.
     */
    private static <T extends Fragment> T shown(ChartActivity chart, Class<T> type) {
        for (Fragment f : chart.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void thisMonthsPlansAndReactionsAreCounted() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        // Today's date keeps every seeded row inside the current month the statistics count.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        synchronized (Store.lock()) {
            // After the loop this holds the last patient inserted, the second one.
            Map<String, Object> patient = null;
            for (String name : new String[] {"陈一", "陈二"}) {
                patient = Store.insert("patients", Store.row("doctor_id", doctor.get("id"), "name", name, "disease_id", "1"));
                for (String medicine : new String[] {"羟氯喹", "泼尼松"}) {
                    Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_name", medicine,
                            "begindate", today + "000000", "enddate", ""));
                }
            }
            // The reaction belongs to the second patient only.
            Store.insert("untoward_effects", Store.row("patient_id", patient.get("id"),
                    "untowardeffect_describe", "恶心", "createtime", today + "080000"));
        }
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)).setup().get();
        // a user taps once the doctor's diseases have come
        MainLooper.runUntil(() -> !((List<?>) ReflectionHelpers.getField(chart, "diseaseEntityList")).isEmpty());
        Tap.on(chart.findViewById(R.id.tv_guanli));
        // Both the fragment and its adapter appear only after the tap's data arrives, so wait for
        // both.
        MainLooper.runUntil(() -> shown(chart, FragmentTwo.class) != null
                && shown(chart, FragmentTwo.class).listDetail.getAdapter() != null);
        ListAdapter plans = shown(chart, FragmentTwo.class).listDetail.getAdapter();
        // Both patients take the same pair of medicines, so they form a single plan.
        assertEquals(1, plans.getCount());
        FragmentTwoBean.PlanListBean plan = (FragmentTwoBean.PlanListBean) plans.getItem(0);
        // The name joins the two medicines with '+', in the reverse of the order they were
        // inserted.
        assertEquals("泼尼松+羟氯喹", plan.getName());
        // 2 of 2 patients are on the plan, giving 100%; 1 of 2 had a reaction, giving 50%.
        assertEquals("100%", plan.getRatio());
        assertEquals("50%", plan.getAdr());
        assertEquals(2, plan.getPatient_count());

        FragmentFour reactions = shown(chart, FragmentFour.class);
        MainLooper.runUntil(() -> reactions.mListViewLegend.getAdapter() != null);
        // One reaction gives one legend row.
        assertEquals(1, reactions.mListViewLegend.getAdapter().getCount());
    }
}
