/*
 * Exercises the settings screen against the test server: a push switch is toggled, and the
 * password is changed through ChangePasswordActivity, reached from the settings screen's Intent. A
 * fresh doctor is signed in before each test, and the server's stored fields are read back under
 * Store.lock() to confirm what was saved. Client-side checks are asserted straight away, while
 * server-side results are polled with MainLooper.runUntil.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Settings: the push switches, and changing the password from there. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {
    /**
     * The doctor row for the current test; replaced before each test.
     */
    private Map<String, Object> doctor;

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void signIn() {
        // A new sign-in per test keeps one test's password change from affecting another.
        doctor = SignedInDoctor.signIn();
    }

    private static SystemSettingActivity settings() {
        return Robolectric.buildActivity(SystemSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class)).setup().get();
    }

    /**
     * Reads a stored field of the doctor row under the store lock, as the server sees it.
     */
    private static String stored(Map<String, Object> doctor, String key) {
        synchronized (Store.lock()) {
            return Store.str(doctor, key);
        }
    }

    @Test
    public void aSwitchThatIsOnTurnsOffOnTheServerAndOnTheScreen() {
        SystemSettingActivity activity = settings();
        // The referral push switch starts on for a new doctor.
        assertTrue(activity.imageMid.isSelected());
        Tap.on(activity.findViewById(R.id.image_mid));
        MainLooper.runUntil(() -> !activity.imageMid.isSelected());
        assertEquals("0", stored(doctor, "referral_push"));
        // Only the tapped switch changes; add_friend_push stays "1".
        assertEquals("1", stored(doctor, "add_friend_push"));
    }

    private static ChangePasswordActivity changePassword() {
        SystemSettingActivity settings = settings();
        Tap.on(settings.findViewById(R.id.tv_change_password));
        Intent next = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
    }

    /**
     * Clears toasts before tapping OK, so getTextOfLatestToast always reports this attempt.
     */
    private static void fill(ChangePasswordActivity activity, String old, String now, String again) {
        ((EditText) activity.findViewById(R.id.tv_old)).setText(old);
        ((EditText) activity.findViewById(R.id.tv_new)).setText(now);
        ((EditText) activity.findViewById(R.id.tv_new_again)).setText(again);
        ShadowToast.reset();
        Tap.on(activity.findViewById(R.id.btn_ok));
    }

    @Test
    public void theDoctorChangesThePasswordAndMustSignInAgain() {
        ChangePasswordActivity activity = changePassword();
        // "123456" is the signed-in doctor's current password, as the last test confirms.
        fill(activity, "123456", "abcdef", "abcdef");
        MainLooper.runUntil(() -> "abcdef".equals(stored(doctor, "password")));
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("修改密码成功,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndAMismatchNeverLeaves() {
        ChangePasswordActivity activity = changePassword();
        // A mismatch and a new password under 6 characters are both refused before any request, so
        // their toasts are checked without waiting.
        fill(activity, "123456", "abcdef", "abcdeg");
        assertEquals("两次输入的密码不一样！", ShadowToast.getTextOfLatestToast());
        fill(activity, "123456", "abcde", "abcde");
        assertEquals("新密码长度不能少于6字符！", ShadowToast.getTextOfLatestToast());
        // A wrong old password is refused by the server, so this toast is awaited.
        fill(activity, "654321", "abcdef", "abcdef");
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse("abcdef".equals(stored(doctor, "password")));
    }

    @Test
    public void aRepeatThatDiffersOnlyByATrailingSpaceIsRefused() {
        ChangePasswordActivity activity = changePassword();
        // The trailing space is kept when the two entries are compared, so "abcdef " does not
        // match "abcdef".
        fill(activity, "123456", "abcdef ", "abcdef");
        assertEquals("两次输入的密码不一样！", ShadowToast.getTextOfLatestToast());
        // Lets queued main-looper work run before checking that the stored password is unchanged.
        MainLooper.runUntil(() -> true);
        assertEquals("123456", stored(doctor, "password"));
    }
}
