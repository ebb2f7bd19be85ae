/*
 * Sends the JPush notification-opened broadcast to the app under Robolectric and checks which
 * activity the receiver starts and with which extras. Once a user id is stored, jump_type and
 * jump_id in the extra JSON choose the screen; before that, the login screen opens whatever they
 * say.
 */
package com.valtenex.rmdconsultant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valtenex.rmdconsultant.activity.HomeActivity;
import com.valtenex.rmdconsultant.activity.WebActivity;
import com.valtenex.rmdconsultant.otherpart.activity.LoginActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification, delivered to the receiver the manifest registers, opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

    /** Broadcasts a tapped notification with that extra JSON and gives the screen it started. */
    private static Intent tapped(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(push);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // started activity is read. getNextStartedActivity removes what it returns and gives null
        // when nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutADoctorTheLoginOpens() {
        assertEquals(LoginActivity.class.getName(),
                tapped("{\"jump_type\":\"8\",\"jump_id\":\"42\"}").getComponent().getClassName());
    }

    @Test
    public void theJumpTypePicksTheScreen() {
        SP_AppStatus.setUserId("1");
        // jump_type as a JSON number works as well as the string form used in the other taps.
        Intent page = tapped("{\"jump_type\":8,\"jump_id\":\"42\"}");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The url is a path built from jump_id 42, with no host in it.
        assertEquals("page/discussion-detail.html?caseid=42", page.getStringExtra("url"));

        Intent home = tapped("{\"jump_type\":\"15\",\"jump_id\":\"7\"}");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("position", -1));

        // Type 14 without a jump_id, and text that is not JSON, both start nothing and throw
        // nothing.
        assertNull(tapped("{\"jump_type\":\"14\"}"));
        assertNull(tapped("not json"));
    }
}
