/*
 * Drives a lupus nephritis report from opening to correction. A report whose class answer is "5"
 * is created through the Evaluations helpers, and the detail screen is opened with the same two
 * extras the list sends. Clicking change starts the picker for a result; the test builds the
 * picker from that very intent, picks the first group, and hands its result code and intent back
 * with receiveResult, since separately built Robolectric activities do not pass results to each
 * other. The saved answer is then read back from the evaluate_results row.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.Evaluations;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;
import standin.server.Store;

/** The doctor corrects a lupus nephritis report's class with the class picker; the server keeps the new answer. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateLNDetailActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedClassIsSavedAndShown() {
        Map<String, Object> doctor = Evaluations.signIn();
        Map<String, Object> patient = Patients.add(doctor, "周静");
        // The report holds one answer with value "5", which the detail screen must show as class V
        // before any change.
        Map<String, Object> ln = Evaluations.addResult(patient, 6, "20180402100000",
                Collections.singletonList(Evaluations.answer(7, "5", 13)), Collections.emptyList(), Collections.emptyList());

        // the list opens a report this way
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateLNDetailActivity.class);
        intent.putExtra(EvaluateListActivity.KEY_EVA_ID, Store.str(ln, "id"));
        intent.putExtra(EvaluateListActivity.KEY_PATIENT_ENTITY, Patients.entity(patient));
        EvaluateLNDetailActivity detail = Robolectric.buildActivity(EvaluateLNDetailActivity.class, intent).setup().get();
        TextView result = detail.findViewById(R.id.txt_ln_result);
        // The detail loads asynchronously, so the text is awaited rather than read right after
        // setup.
        MainLooper.runUntil(() -> result.getText().length() > 0);
        assertEquals("Ⅴ型", result.getText().toString().trim());

        detail.findViewById(R.id.btn_ln_change).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        EvaluateLNSelectLnActivity picker = Robolectric.buildActivity(EvaluateLNSelectLnActivity.class, pick.intent).setup().get();
        ExpandableListView classes = picker.findViewById(R.id.list_ln);
        classes.performItemClick(null, classes.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        picker.findViewById(R.id.btn_ln_ok).performClick();
        ShadowActivity picked = shadowOf(picker);
        // The picker's result code is checked here because it is the code the detail screen is
        // handed next.
        assertEquals(EvaluateLNSelectLnActivity.RESULT_CODE_BACK, picked.getResultCode());

        shadowOf(detail).receiveResult(pick.intent, picked.getResultCode(), picked.getResultIntent());
        MainLooper.runUntil(() -> "Ⅰ型".equals(result.getText().toString().trim()));
        // The row is read only after the shown text has changed; the first entry of its stored
        // answer list must now hold "1".
        List<Map<String, Object>> answers = (List<Map<String, Object>>) Evaluations.row("evaluate_results", ln.get("id")).get("answerlist");
        assertEquals("1", Store.str(answers.get(0), "answer"));
    }
}
