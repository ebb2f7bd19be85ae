/*
 * Opens OutWebActivity with tag 2 and title "商城". It checks that the WebView loads the server's
 * integralshop page for the signed-in doctor's id and that the title bar shows the given title.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** Outside pages: the points shop opens at the address the server gives for the doctor. */
@RunWith(RobolectricTestRunner.class)
public class OutWebActivityTest {
    /**
     * Base address returned by startForTests; the expected page address begins with it.
     */
    private static String server;

    @BeforeClass
    public static void server() {
        server = StandInServer.startForTests();
    }

    @Test
    public void thePointsShopOpensForTheDoctor() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        OutWebActivity shop = Robolectric.buildActivity(OutWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OutWebActivity.class).putExtra("title", "商城").putExtra("tag", 2)).setup().get();
        WebView page = shop.findViewById(R.id.web_view);
        // The page address is known only after the server answers, so the looper runs until the
        // WebView's shadow has recorded a load.
        MainLooper.runUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The expected URL is the base, then "integralshop?doctor_id=", then the doctor's id as
        // the Store holds it.
        assertEquals(server + "integralshop?doctor_id=" + Store.str(doctor, "id"), shadowOf(page).getLastLoadedUrl());
        assertEquals("商城", ((TextView) shop.findViewById(R.id.title)).getText().toString());
    }
}
