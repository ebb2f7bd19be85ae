/*
 * Tests doctor registration on RegisterActivity, reached through the login screen's register link.
 * Requesting a code and pressing register both answer with a toast, so toastAfter clears old
 * toasts, runs the tap and waits for a new one. The first test reads the code the server issued
 * for the phone and checks the stored doctor; the second checks that each refusal leaves no doctor
 * behind.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.LoginActivity;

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

/** Register a doctor with the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; each test uses a fresh phone number, so registrations on the
        // shared server do not clash.
        StandInServer.startForTests();
    }

    /** The register screen as the login screen's "register" link opens it. */
    private static RegisterActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        login.findViewById(R.id.txt_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(RegisterActivity activity, int id) {
        // Idling first runs any main-looper tasks already posted before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static String newPhone() {
        // Eleven digits: 139 and the last eight digits of nanoTime, zero-padded; nanoTime
        // 5000000123 gives 13900000123.
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        // Waits for at least one toast since the reset, then returns the newest.
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void fill(RegisterActivity activity, String code, String password, String again) {
        type(activity, R.id.et_verify_code, code);
        type(activity, R.id.et_password_new, password);
        type(activity, R.id.et_password_cofirm, again);
        type(activity, R.id.et_name, "王医生");
        type(activity, R.id.et_hospital, "第一医院");
        type(activity, R.id.et_department, "风湿科");
    }

    @Test
    public void aDoctorRegistersWithTheCodeTheServerSent() {
        RegisterActivity activity = open();
        String phone = newPhone();
        type(activity, R.id.et_phone_number, phone);
        assertEquals("验证码已发送，请注意查收", toastAfter(() -> click(activity, R.id.tv_verify_code_get)));
        // Once a code is sent, the code button is disabled.
        assertFalse(activity.findViewById(R.id.tv_verify_code_get).isEnabled());

        // Store.lastCode gives the code the server recorded for this phone.
        fill(activity, Store.lastCode(phone), "abc123", "abc123");
        assertEquals("注册成功", toastAfter(() -> click(activity, R.id.btn_register)));
        assertTrue(activity.isFinishing());
        Map<String, Object> doctor = Doctors.byPhone(phone);
        assertEquals("王医生", Store.str(doctor, "name"));
        // The password is stored as typed.
        assertEquals("abc123", Store.str(doctor, "password"));
    }

    @Test
    public void badInputAndAWrongCodeAreRefused() {
        RegisterActivity activity = open();
        type(activity, R.id.et_phone_number, "2380000000");
        // A ten-digit number is refused by the code button with a toast.
        assertEquals("请输入正确的手机号码", toastAfter(() -> click(activity, R.id.tv_verify_code_get)));

        String phone = newPhone();
        type(activity, R.id.et_phone_number, phone);
        fill(activity, "000000", "abc123", "abc124");
        // The wrong code goes in together with mismatched passwords, and the mismatch is what gets
        // reported, so the passwords are checked before the code.
        assertEquals("两次输入密码不一致", toastAfter(() -> click(activity, R.id.btn_register)));

        type(activity, R.id.et_password_cofirm, "abc123");
        // With the passwords matching, only the code is wrong; the screen stays open and no doctor
        // exists for the phone.
        assertEquals("验证码错误", toastAfter(() -> click(activity, R.id.btn_register)));
        assertFalse(activity.isFinishing());
        assertNull(Doctors.byPhone(phone));
    }
}
