/*
 * Registers AddressBook as the provider for the contacts authority, so SelectContactActivity lists
 * exactly two contacts. One number belongs to no doctor and is refused with a toast. The other is
 * set at run time to a doctor's stored number, and adding that contact stores a friend application
 * on the server.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.ReadOnlyProvider;
import com.valtenex.rmdconsultant.Tap;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** The phone's contacts: a doctor among them is asked to be a friend, someone else is not a doctor. */
@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {
    /**
     * Read by AddressBook on each query, so it must be set before the screen loads its contacts.
     */
    static String doctorPhone;

    /** The phone's address book: a doctor and a courier. */
    public static class AddressBook extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order and always returns the same two
            // rows of name, number and photo id.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.DATA1, ContactsContract.CommonDataKinds.Phone.PHOTO_ID});
            // No doctor in this class is made with this number.
            cursor.addRow(new Object[] {"快递小哥", "13511112222", 0});
            cursor.addRow(new Object[] {"孟凡", doctorPhone, 0});
            return cursor;
        }
    }

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** Taps the add button of the contact of this name. */
    private static void add(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter rather than taken from the ListView's children,
            // so a contact is found even if it is not laid out; an unknown name fails the test.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                Tap.on(row.findViewById(R.id.tianjia));
                return;
            }
        }
        throw new AssertionError("no contact " + name);
    }

    @Test
    public void aDoctorAmongThePhonesContactsIsAskedToBeAFriend() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> doctor = ChatFriends.doctor("孟凡");
        // mpno holds the doctor's number, which the address book then hands back.
        doctorPhone = Store.str(doctor, "mpno");
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        SelectContactActivity contacts = Robolectric.buildActivity(SelectContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectContactActivity.class)).setup().get();
        ListView list = contacts.findViewById(R.id.lv);
        // Both rows are awaited before anything is tapped.
        MainLooper.runUntil(() -> list.getAdapter().getCount() == 2);
        add(list, "快递小哥");
        MainLooper.runUntil(() -> "此联系人不是医生！".equals(ShadowToast.getTextOfLatestToast()));

        add(list, "孟凡");
        // The application is found by the doctor's id; the contact's name goes in as its remark.
        MainLooper.runUntil(() -> !Patients.where("friend_applications", "to_id", doctor.get("id")).isEmpty());
        Map<String, Object> asked = Patients.where("friend_applications", "to_id", doctor.get("id")).get(0);
        assertEquals(Store.str(me, "id"), Store.str(asked, "from_id"));
        assertEquals("孟凡", Store.str(asked, "remark"));
    }
}
