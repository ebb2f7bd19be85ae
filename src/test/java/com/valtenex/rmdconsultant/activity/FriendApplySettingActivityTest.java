/*
 * Signs a doctor in, opens the permissions screen, and follows its friend row into
 * FriendApplySettingActivity, which is built from the intent that screen started. The first option
 * is selected on arrival. Tapping item2 selects the second option. After the success toast, the
 * test checks the value "2" in two places: the server's doctor row, read under Store.lock, and the
 * doctor entity that MyApp keeps.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.application.MyApp;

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

/** Who may add the doctor as a friend, chosen from the permissions screen. */
@RunWith(RobolectricTestRunner.class)
public class FriendApplySettingActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theSecondChoiceIsSavedOnTheServerAndInTheSession() {
        // The returned map is the server's doctor row, which is read again after the save to see
        // the stored friend_auth.
        Map<String, Object> doctor = SignedInDoctor.signIn();
        QuxnXianActivity permissions = Robolectric.buildActivity(QuxnXianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuxnXianActivity.class)).setup().get();
        Tap.on(permissions.findViewById(R.id.tv_friend));
        // Built from the intent QuxnXianActivity actually started, so the settings screen gets
        // whatever extras that screen passes.
        FriendApplySettingActivity activity = Robolectric.buildActivity(FriendApplySettingActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        assertTrue(activity.imageUp.isSelected());

        Tap.on(activity.findViewById(R.id.item2));
        assertTrue(activity.imageDown.isSelected());
        // The save is asynchronous; the toast text shows the server has replied, so both stores
        // are checked only after it appears.
        MainLooper.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (Store.lock()) {
            assertEquals("2", Store.str(doctor, "friend_auth"));
        }
        assertEquals("2", MyApp.getInstance().getDoctorEntity().getFriend_auth());
    }
}
