/*
 * Checks that the about-us screen, built from a plain intent, shows the app description served by
 * the server that is started once for the class.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** About us, from the personal centre: the app's description as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * The screen reads its description from this server, so the server has to be up before any
     * activity in the class is built.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theAppsDescriptionIsShown() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().get();
        TextView content = about.findViewById(R.id.tv_content);
        // The text is not read once after setup but handed to MainLooper.runUntil as a condition,
        // and only its leading prefix is pinned.
        MainLooper.runUntil(() -> content.getText().toString().startsWith("医生端："));
    }
}
