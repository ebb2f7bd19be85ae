/*
 * Runs the splash screen with the package's own launcher intent and follows where it goes. With no
 * saved doctor it goes to the login screen, with a saved user id it goes to the guide, and while
 * an app_versions row offers version 9.0 it shows an upgrade dialog. The next helper waits until
 * an activity has been started and then consumes its intent. withVersion keeps the version row
 * only for one check and removes it in a finally block, so the other tests see no upgrade offer.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.GuideAcitiviy;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.entity.GetResourceLastTime;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** The splash: version check and resource load against the server, then the guide or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static LaunchActivity launch() {
        // The launcher intent is the one the system would use to start the app, so the splash runs
        // as a real launch.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
    }

    private static Intent next(LaunchActivity activity) {
        // Peeking leaves the intent queued while the wait runs; getNextStartedActivity then
        // removes it.
        MainLooper.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutADoctorItLoadsTheResourcesAndOpensTheLogin() {
        LaunchActivity activity = launch();
        Intent intent = next(activity);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After the load, the local resource version list must have as many entries as the
        // server's resources table has rows.
        GetResourceLastTime local = new ResourceController().getResourceLastUpdateTimeFromLocal();
        assertEquals(Store.table("resources").size(), local.getResourceverlist().size());
    }

    @Test
    public void aLoggedInDoctorGoesToTheGuide() {
        // A saved user id sends the splash to the guide instead of the login screen.
        SP_AppStatus.setUserId("1");
        Intent intent = next(launch());
        assertEquals(GuideAcitiviy.class.getName(), intent.getComponent().getClassName());
    }

    private static Dialog upgradeDialog() {
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the check while the server offers version 9.0 with that minimum version. */
    private static void withVersion(String minVersion, Runnable check) {
        Map<String, Object> row = Store.insert("app_versions",
                Store.row("last_version", "9.0", "min_version", minVersion, "update_url", ""));
        try {
            check.run();
        } finally {
            // The row is removed even when the check fails, so it cannot leak into later tests on
            // the same server.
            Store.remove("app_versions", row.get("id"));
        }
    }

    @Test
    public void aNewerVersionIsOfferedOnceADay() {
        withVersion("1.0", () -> {
            LaunchActivity activity = launch();
            // With a minimum of 1.0 the upgrade is optional, so the left button cancels.
            Button cancel = (Button) upgradeDialog().findViewById(R.id.btn_left);
            assertEquals("取消", cancel.getText().toString());
            // Cancelling lets the splash go on to the login screen.
            cancel.performClick();
            assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());

            // After the dialog history is cleared, a second launch must reach the login screen
            // with no new dialog, so the offer is not repeated on the next launch.
            ShadowDialog.reset();
            assertEquals(LoginActivity.class.getName(), next(launch()).getComponent().getClassName());
            assertNull(ShadowDialog.getLatestDialog());
        });
    }

    @Test
    public void aVersionBelowTheMinimumMustBeUpdated() {
        withVersion("9.0", () -> {
            LaunchActivity activity = launch();
            Dialog dialog = upgradeDialog();
            assertEquals("退出应用", ((Button) dialog.findViewById(R.id.btn_left)).getText().toString());
            // At a minimum of 9.0 the dialog offers only exit, cannot be cancelled, and the splash
            // starts nothing; together with the first version test, this relies on the app's own
            // version being at least 1.0 and below 9.0.
            assertFalse(shadowOf(dialog).isCancelable());
            assertNull(shadowOf(activity).peekNextStartedActivity());
        });
    }
}
