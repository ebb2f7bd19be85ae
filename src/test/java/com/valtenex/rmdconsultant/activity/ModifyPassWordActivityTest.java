/*
 * Checks ModifyPassWordActivity's checks and its password change against the Store. fill types the
 * old, new and repeated passwords and taps btn_pwd, and password reads the doctor's stored
 * password while holding Store.lock(). The single test submits two rejected forms, checks their
 * toasts and that the stored password is still "123456", then submits a matching form, waits for
 * the activity to finish and checks the new stored password.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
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

/** The older account tab's password change. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPassWordActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static void fill(ModifyPassWordActivity activity, String old, String now, String again) {
        ((EditText) activity.findViewById(R.id.edit_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.edit_new_pwd)).setText(now);
        ((EditText) activity.findViewById(R.id.edit_again_pwd)).setText(again);
        // The tap submits at once, so a rejected form's toast can be read as soon as fill returns.
        Tap.on(activity.findViewById(R.id.btn_pwd));
    }

    private static String password(Map<String, Object> doctor) {
        synchronized (Store.lock()) {
            return Store.str(doctor, "password");
        }
    }

    @Test
    public void aMismatchStaysOnThePhoneAndAMatchChangesThePassword() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        ModifyPassWordActivity activity = Robolectric.buildActivity(ModifyPassWordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPassWordActivity.class)).setup().get();
        // "new-pass1" contains a hyphen, which fails the 6-to-24 check before the two entries are
        // compared, so the toast is the length message, not the mismatch one.
        fill(activity, "123456", "new_pass1", "new-pass1");
        assertEquals("请输入6至24位的新密码", ShadowToast.getTextOfLatestToast());
        fill(activity, "123456", "new_pass1", "new_pass2");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Neither rejected form changed anything on the server: the password is still the one the
        // doctor signed in with.
        assertEquals("123456", password(doctor));

        fill(activity, "123456", "new_pass1", "new_pass1");
        // Only the matching form reaches the server; the activity finishes once the reply arrives,
        // so the looper runs until then.
        MainLooper.runUntil(activity::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new_pass1", password(doctor));
    }
}
