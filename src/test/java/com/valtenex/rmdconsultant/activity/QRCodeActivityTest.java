/*
 * Checks the QR code card of QRCodeActivity and CodeActivity. The WebView must load the doctor's
 * wx_url page, or the no-data text must show when that is empty. The address returned by
 * StandInServer.startForTests is kept so expected URLs can be built from it. One test signs in
 * through LoginActivity, then fetches the loaded page to check its text.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.otherpart.activity.LoginActivity;

import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valtenex.rmdconsultant.R;

import standin.server.StandInServer;
import standin.server.Store;

/** The doctor's QR code card (the personal centre's and the older account tab's). */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    /**
     * Base address of the test server, used as a prefix with a path appended directly, as in
     * server + "library".
     */
    private static String server;

    @BeforeClass
    public static void server() {
        server = StandInServer.startForTests();
    }

    /**
     * Builds any of the screens here from a plain intent with no extras and runs it through setup.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The URL last handed to the card's WebView, read through its Robolectric shadow rather than
     * from a rendered page.
     */
    private static String loaded(Activity card) {
        return shadowOf((WebView) card.findViewById(R.id.web_content)).getLastLoadedUrl();
    }

    @Test
    public void bothCardsShowTheDoctorsQrPage() {
        String page = server + "library";
        // wx_url sets this sign-in's QR page address.
        SignedInDoctor.signIn(Collections.singletonMap("wx_url", page));
        QRCodeActivity card = open(QRCodeActivity.class);
        assertEquals("张明", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("第一人民医院", ((TextView) card.findViewById(R.id.txt_hospital_name)).getText().toString());
        // The no-data text is INVISIBLE, not GONE, when a page is there.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(page, loaded(card));

        // CodeActivity, the older account tab's card, must load the same page.
        assertEquals(page, loaded(open(CodeActivity.class)));
    }

    @Test
    public void theLoginHandsTheDoctorTheirCardPageOnTheServer() throws Exception {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        // A full sign-in through the login screen with the doctor's mpno and the password typed
        // in.
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_username)).setText(Store.str(doctor, "mpno"));
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login counts as done once it has started its next screen.
        MainLooper.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        QRCodeActivity card = open(QRCodeActivity.class);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.txt_no_data).getVisibility());
        // After login the card loads the server's qrcard page for this doctor's id.
        assertEquals(server + "qrcard?doctor_id=" + Store.str(doctor, "id"), loaded(card));
        // The page is fetched over HTTP. With the \A delimiter, next() returns the whole body,
        // which must hold the expected name and title line.
        try (Scanner page = new Scanner(new URL(loaded(card)).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("张明 主任医师"));
        }
    }

    @Test
    public void withoutAQrPageTheCardSaysSo() {
        // An empty wx_url means no QR page: the no-data text shows and the WebView is hidden.
        SignedInDoctor.signIn(Collections.singletonMap("wx_url", ""));
        QRCodeActivity card = open(QRCodeActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.web_content).getVisibility());
    }
}
