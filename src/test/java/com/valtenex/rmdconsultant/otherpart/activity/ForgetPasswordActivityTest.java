/*
 * Resets a doctor's password through the SMS code flow. Each test inserts a doctor with a fresh
 * phone number and the password old-pass, reaches the reset screen by clicking the login screen's
 * forgot-password link, and types that phone number. Each click is followed by a wait for a toast,
 * because the toast text is the only result the screen shows. The stored password is then read
 * from the doctor row to see whether the server changed it.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Doctors;
import standin.server.StandInServer;
import standin.server.Store;

/** Reset the password by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private Map<String, Object> doctor;
    private ForgetPasswordActivity activity;

    /** A registered doctor, and the reset screen as the login screen's "forgot password" link opens it. */
    private void open() {
        // The phone is 137 followed by the last eight digits of System.nanoTime, zero-padded to
        // eight places. For example, 123456789012 leaves 56789012 and gives 13756789012, so each
        // open() gets a number that earlier doctors in the shared store are unlikely to hold.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        doctor = Store.insert(Doctors.TABLE, Store.row("mpno", phone, "password", "old-pass", "name", "李医生"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        login.findViewById(R.id.txt_forget_password).performClick();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(R.id.edit_phone, phone);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String toastAfterClick(int id) {
        // Clearing the toasts first makes shownToastCount count only toasts from this click, so an
        // older toast cannot end the wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private void fill(String code, String password, String again) {
        type(R.id.edit_verify_code, code);
        type(R.id.edit_new_password, password);
        type(R.id.edit_new_password_again, again);
    }

    @Test
    public void theCodeFromTheSmsSetsANewPassword() {
        open();
        assertEquals("短信验证码已发送至您的手机", toastAfterClick(R.id.btn_get_verify_code));
        // The code button is disabled once a code has been sent.
        assertFalse(activity.findViewById(R.id.btn_get_verify_code).isEnabled());

        // Store.lastCode supplies the code the server recorded for this phone.
        fill(Store.lastCode(Store.str(doctor, "mpno")), "new-pass", "new-pass");
        assertEquals("重置密码成功", toastAfterClick(R.id.btn_reset_password));
        assertTrue(activity.isFinishing());
        // The doctor map returned by Store.insert shows the new password, so the reset changed
        // that same stored row.
        assertEquals("new-pass", Store.str(doctor, "password"));
    }

    @Test
    public void shortOrUnequalPasswordsAndAWrongCodeAreRefused() {
        open();
        // A five-letter password is refused before the code is checked, so the code here only has
        // to have the right shape.
        fill("123456", "short", "short");
        assertEquals("请输入6至24位长度的新密码", toastAfterClick(R.id.btn_reset_password));
        fill("123456", "new-pass", "new-pasz");
        assertEquals("两次输入密码不一致", toastAfterClick(R.id.btn_reset_password));
        // With both passwords long enough and equal, only the code is left to fail.
        fill("000000", "new-pass", "new-pass");
        assertEquals("验证码错误", toastAfterClick(R.id.btn_reset_password));
        assertFalse(activity.isFinishing());
        // None of the refused attempts closed the screen or changed the stored password.
        assertEquals("old-pass", Store.str(doctor, "password"));
    }
}
