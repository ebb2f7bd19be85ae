/*
 * Logs in on the login screen with the account 13800000001, which is already present in the
 * server's doctor table. The typed helper also presses the login button, so each call is a full
 * attempt. A good password starts the home screen and stores the doctor's id in both SP_AppStatus
 * and MyApp. A wrong password shows a toast and starts nothing.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.HomeActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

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

/** Log in: a good password opens the home screen; a wrong one and an empty field say so. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The login screen as the splash opens it, with the account and password typed in. */
    private static LoginActivity typed(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        // Clicking here means callers get back a screen that has already submitted the form.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void aGoodPasswordOpensTheHomeScreen() {
        // The expected id is read from the server row, so the test does not depend on which id the
        // account has.
        String id = Store.str(Doctors.byPhone("13800000001"), "id");
        LoginActivity activity = typed("13800000001", "123456");
        // The login request is asynchronous, so the test waits for the started activity before
        // reading it.
        MainLooper.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(id, SP_AppStatus.getUserId());
        assertEquals(id, MyApp.getInstance().getDrId());
    }

    @Test
    public void aWrongPasswordAndEmptyFieldsAreToldOff() {
        LoginActivity activity = typed("13800000001", "wrong-password");
        // The server refuses the wrong password, so the toast has to be awaited.
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Empty fields are checked before any request, so the toast is read at once with no wait;
        // each new toast becomes the latest, even without a reset.
        typed("", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        typed("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
