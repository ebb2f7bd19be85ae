/*
 * Exercises MedicineSelectPackageActivity against the server's packages. open builds the activity
 * with a UserMedicinePackageEntity that carries only a medicine id and an empty package id under
 * "medicine_package_info", the same extra the screen hands back. One test clicks a package row and
 * reads the returned entity. Another opens a medicine that has no packages and checks the empty
 * tag. The third inserts and then removes a package row in the Store between pulls on xrvList and
 * checks that the list and the tag follow the server each time.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** Picking a package of a medicine; a medicine that has none. */
@RunWith(RobolectricTestRunner.class)
public class MedicineSelectPackageActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The package picker as a row's 更换包装 opens it. */
    private static MedicineSelectPackageActivity open(String medicineId) {
        SignedInDoctor.signIn();
        UserMedicinePackageEntity row = new UserMedicinePackageEntity();
        row.setMedicineId(medicineId);
        row.setMedicinePackageId("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineSelectPackageActivity.class)
                .putExtra("medicine_package_info", row);
        return Robolectric.buildActivity(MedicineSelectPackageActivity.class, intent).setup().get();
    }

    @Test
    public void thePickedPackageIsReturned() {
        MedicineSelectPackageActivity screen = open("1");
        // Packages load from the server after setup, so the looper runs until a laid-out row shows
        // "3盒装".
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(screen.xrvList), "3盒装") != null);
        ((View) Medicines.text(screen.xrvList, "3盒装").getParent().getParent()).performClick();

        // The click went to the view two levels above the "3盒装" label, the row itself; choosing it
        // finishes the screen with RESULT_BACK_SELECT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(MedicineSelectPackageActivity.RESULT_BACK_SELECT_OK, shadowOf(screen).getResultCode());
        UserMedicinePackageEntity picked = (UserMedicinePackageEntity) shadowOf(screen).getResultIntent()
                .getSerializableExtra("medicine_package_info");
        // Package "3盒装" of medicine 1 comes back as package id "2" priced "128.00", both filled in
        // from the server's row.
        assertEquals("2", picked.getMedicinePackageId());
        assertEquals("128.00", picked.getMedicinePrice());
    }

    @Test
    public void aMedicineWithoutPackagesSaysSo() {
        MedicineSelectPackageActivity screen = open("4");
        // Medicine 4 has no packages, so the wait is on the no-data tag becoming visible rather
        // than on rows.
        MainLooper.runUntil(() -> screen.tv_no_data_tag.getVisibility() == View.VISIBLE);
        assertEquals("~暂无~", screen.tv_no_data_tag.getText().toString());
    }

    @Test
    public void aPullShowsThePackagesOfferedNow() {
        MedicineSelectPackageActivity screen = open("7");
        MainLooper.runUntil(() -> screen.tv_no_data_tag.getVisibility() == View.VISIBLE);
        Map<String, Object> pack;
        // The insert happens while holding Store.lock(); the map it returns keeps the row's id,
        // which the removal below needs.
        synchronized (Store.lock()) {
            pack = Store.insert("medicine_packages", Store.row("medicine_id", 7, "spec_id", 7, "name", "2盒装",
                    "price", "52.00", "limit", "6"));
        }
        // refresh pulls again, so a package that did not exist when the screen opened is now
        // listed and the empty tag is hidden.
        screen.xrvList.refresh();
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(screen.xrvList), "2盒装") != null);
        assertEquals(View.GONE, screen.tv_no_data_tag.getVisibility());

        Store.remove("medicine_packages", pack.get("id"));
        // After the row is removed, a second pull must bring the empty tag back and drop "2盒装", so
        // each pull replaces the list rather than adding to it.
        screen.xrvList.refresh();
        MainLooper.runUntil(() -> screen.tv_no_data_tag.getVisibility() == View.VISIBLE);
        assertNull(Medicines.text(Medicines.laidOut(screen.xrvList), "2盒装"));
    }
}
