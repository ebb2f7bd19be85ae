package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.SignedInDoctor;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valtenex.rmdconsultant.R;

import standin.server.StandInServer;

/** The doctor's QR code card (the personal centre's and the older account tab's). */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    private static String server;

    @BeforeClass
    public static void server() {
        server = StandInServer.startForTests();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String loaded(Activity card) {
        return shadowOf((WebView) card.findViewById(R.id.web_content)).getLastLoadedUrl();
    }

    @Test
    public void bothCardsShowTheDoctorsQrPage() {
        String page = server + "library";
        SignedInDoctor.signIn(Collections.singletonMap("wx_url", page));
        QRCodeActivity card = open(QRCodeActivity.class);
        assertEquals("张明", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("第一人民医院", ((TextView) card.findViewById(R.id.txt_hospital_name)).getText().toString());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(page, loaded(card));

        assertEquals(page, loaded(open(CodeActivity.class)));
    }

    @Test
    public void withoutAQrPageTheCardSaysSo() {
        SignedInDoctor.signIn();
        QRCodeActivity card = open(QRCodeActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.web_content).getVisibility());
    }
}
