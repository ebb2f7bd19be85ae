/*
 * Shows MedicineSelectInfoDialog over a bare activity in its common-name mode and checks what it
 * hands to the positive-button callback. The callback stores the pick in an AtomicReference, which
 * stays null until something is handed back. One test picks a catalogue entry. The other types a
 * name into the follow-up dialog, first leaving it empty.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineEntity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Picking a medicine's information from the catalogue: a common name, or one typed in when it is
 * not there (EditTextDialogV). Nothing in the app opens this dialog; it is shown here as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineSelectInfoDialogTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The common-name step shown over a screen, its list loaded; picks go to picked. */
    private static MedicineSelectInfoDialog show(AtomicReference<UserMedicineEntity> picked) {
        // A plain Activity is enough as the dialog's host.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MedicineSelectInfoDialog dialog = new MedicineSelectInfoDialog(screen);
        // The type, title and callback are set before showDialog. The test then waits until the
        // list holds 11 entries.
        dialog.setmCurShowType(MedicineSelectInfoDialog.TYPE_COMMONNAME);
        dialog.setTitle("药品通用名");
        dialog.setPositiveButton(picked::set);
        dialog.showDialog();
        ListView list = dialog.findViewById(R.id.gv_medicine_list);
        MainLooper.runUntil(() -> list.getCount() == 11);
        return dialog;
    }

    @Test
    public void aCommonNamePickedFromTheCatalogueIsHandedBack() {
        AtomicReference<UserMedicineEntity> picked = new AtomicReference<>();
        MedicineSelectInfoDialog dialog = show(picked);
        ListView list = dialog.findViewById(R.id.gv_medicine_list);
        // The fifth entry is clicked, with a real row view from getView and position and id 4.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);

        assertEquals("来氟米特", picked.get().getCommonname());
        // An entry picked from the catalogue comes back with medicine_id "0".
        assertEquals("0", picked.get().getMedicine_id());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCommonNameNotInTheCatalogueIsTypedIn() {
        AtomicReference<UserMedicineEntity> picked = new AtomicReference<>();
        MedicineSelectInfoDialog dialog = show(picked);
        // The default button opens the typing dialog, which is found as the latest dialog shown.
        dialog.findViewById(R.id.btn_default).performClick();
        Dialog typing = ShadowDialog.getLatestDialog();
        // Completing with an empty field shows a toast and hands nothing back.
        typing.findViewById(R.id.btn_complete).performClick();
        assertEquals("输入药品名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(picked.get());

        ((EditText) typing.findViewById(R.id.edt_content)).setText("白芍总苷");
        typing.findViewById(R.id.btn_complete).performClick();
        // A typed name comes back with the common name set to "其他" and the text in
        // medicineNameOther.
        assertEquals("其他", picked.get().getCommonname());
        assertEquals("白芍总苷", picked.get().getMedicineNameOther());
        assertFalse(typing.isShowing());
    }
}
