/*
 * Drives MedicineSelectNameActivity under Robolectric against the server that
 * StandInServer.startForTests starts once for the class. open signs a doctor in, builds and sets
 * up the activity, then runs the main looper until the category list holds eight rows. pick clicks
 * a row through a freshly built adapter view. result checks that the screen finished with
 * RESULT_BACK_BUY_CONSULT and returns the UserMedicinePackageEntity it sent back under
 * "medicine_package_info". The tests reach a medicine either by going down the category,
 * common-name and commodity lists or by typing into the search field, and one test stores a local
 * version list before opening.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.entity.ResourceVerEntity;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.entity.GetResourceLastTime;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** Picking a medicine's name: through category, common name and medicine, or by searching; what may be typed. */
@RunWith(RobolectricTestRunner.class)
public class MedicineSelectNameActivityTest {

    /**
     * Runs once before any test in the class, so all the tests in it talk to the same started
     * server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The picker as the advice's 添加其他药品 opens it, the catalogue loaded. */
    private static MedicineSelectNameActivity open() {
        SignedInDoctor.signIn();
        MedicineSelectNameActivity screen = Robolectric.buildActivity(MedicineSelectNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicineSelectNameActivity.class)).setup().get();
        ListView categories = screen.findViewById(R.id.lv_medi_name_category);
        // The catalogue arrives after setup, so the looper runs until the category list reaches
        // eight rows; a catalogue with a different number of categories would leave this wait
        // unmet for every test.
        MainLooper.runUntil(() -> categories.getCount() == 8);
        return screen;
    }

    private static void pick(MedicineSelectNameActivity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // getView(position, null, list) inflates a new row instead of reading a laid-out child, so
        // the click works before the ListView is ever measured; the position doubles as the row
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static UserMedicinePackageEntity result(MedicineSelectNameActivity screen) {
        // The finished state and the result code are checked before the extra is read, so a screen
        // that did not return fails on those checks rather than on a null result intent.
        assertTrue(screen.isFinishing());
        assertEquals(MedicineSelectNameActivity.RESULT_BACK_BUY_CONSULT, shadowOf(screen).getResultCode());
        return (UserMedicinePackageEntity) shadowOf(screen).getResultIntent().getSerializableExtra("medicine_package_info");
    }

    @Test
    public void aMedicineIsPickedThroughItsCategoryAndCommonName() {
        MedicineSelectNameActivity screen = open();
        // Choosing category 1 fills the common-name list at once: its count is checked on the next
        // line without running the looper.
        pick(screen, R.id.lv_medi_name_category, 1);
        ListView commons = screen.findViewById(R.id.lv_medi_name_common);
        assertEquals(2, commons.getCount());
        pick(screen, R.id.lv_medi_name_common, 1);
        // The first commodity under the second common name is the one returned; its medicine id
        // and common-name id both come back as "3".
        pick(screen, R.id.lv_medi_name_commodity, 0);

        UserMedicinePackageEntity picked = result(screen);
        assertEquals("3", picked.getMedicineId());
        assertEquals("别嘌醇", picked.getMedicineName());
        assertEquals("3", picked.getMedicineCommonId());
    }

    @Test
    public void aMedicineIsPickedBySearchingItsName() {
        MedicineSelectNameActivity screen = open();
        ((EditText) screen.findViewById(R.id.edit_value)).setText("布司");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_list).getVisibility());
        ListView found = screen.findViewById(R.id.lv_medi_name);
        // "布司" is part of "非布司他", the only match, whose medicine id is "2".
        assertEquals(1, found.getCount());
        pick(screen, R.id.lv_medi_name, 0);

        UserMedicinePackageEntity picked = result(screen);
        assertEquals("2", picked.getMedicineId());
        assertEquals("非布司他", picked.getMedicineCommonName());
    }

    @Test
    public void aNameThatMatchesNoMedicineEmptiesTheFoundList() {
        MedicineSelectNameActivity screen = open();
        EditText value = screen.findViewById(R.id.edit_value);
        ListView found = screen.findViewById(R.id.lv_medi_name);
        value.setText("布司");
        assertEquals(1, Medicines.laidOut(found).getCount());
        // The second text replaces the first search instead of narrowing it: the found list goes
        // from one row to none.
        value.setText("青霉素");
        assertEquals(0, Medicines.laidOut(found).getCount());
    }

    @Test
    public void thePickerOpensWhenTheStoredVersionsNameNoMedicines() {
        // A local version list whose single entry is type 3 with an update time is saved before
        // opening; the test passes only if open still reaches eight categories with that stored
        // state.
        ResourceVerEntity norms = new ResourceVerEntity();
        norms.setType(3);
        norms.setLast_update_time("2017-06-01 00:00:00");
        GetResourceLastTime stored = new GetResourceLastTime();
        stored.setResourceverlist(new ArrayList<>(Collections.singletonList(norms)));
        new ResourceController().setResourceLastUpdateTimeToLocal(stored);
        open();
    }

    @Test
    public void onlyChineseLettersDigitsAndBracketsMayBeTyped() {
        // Chinese, ASCII letters, brackets and a digit together pass; the space in "a b" makes it
        // fail, and the empty string fails as well.
        assertTrue(MedicineSelectNameActivity.validataEditText("甲氨蝶呤(MTX)2"));
        assertFalse(MedicineSelectNameActivity.validataEditText("a b"));
        assertFalse(MedicineSelectNameActivity.validataEditText(""));
    }
}
