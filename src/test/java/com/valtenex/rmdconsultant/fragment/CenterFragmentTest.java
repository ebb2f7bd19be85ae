/*
 * Opens HomeActivity on its personal-centre tab and checks the profile fields of the signed-in
 * doctor. It checks that each entry starts its own screen, using two parallel arrays walked
 * together. It also checks that logging out ends the session in Store and that a fresh launch then
 * goes to the login screen.
 */
package com.valtenex.rmdconsultant.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.activity.AboutUsActivity;
import com.valtenex.rmdconsultant.activity.AuthenticationActivity;
import com.valtenex.rmdconsultant.activity.HomeActivity;
import com.valtenex.rmdconsultant.activity.MyWealthActivity2;
import com.valtenex.rmdconsultant.activity.PersonCountActivity;
import com.valtenex.rmdconsultant.activity.PersonalInforActivity;
import com.valtenex.rmdconsultant.activity.QRCodeActivity;
import com.valtenex.rmdconsultant.activity.QuxnXianActivity;
import com.valtenex.rmdconsultant.activity.SystemSettingActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.activity.LaunchActivity;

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

/** The personal-centre tab: the doctor's profile, the screens it opens, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The home screen on its personal-centre tab, as the push receivers open it. */
    private static HomeActivity centre() {
        // The "position" extra 2 selects the personal-centre tab.
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("position", 2)).setup().get();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsShownAndEachEntryOpensItsScreen() {
        SignedInDoctor.signIn();
        HomeActivity home = centre();
        assertEquals("张明", text(home, R.id.tv_name));
        assertEquals("第一人民医院", text(home, R.id.tv_hospital_name));
        // Department and title share one line, separated by two spaces.
        assertEquals("科室：风湿免疫科  职称：主任医师", text(home, R.id.tv_itro));

        // Entries and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] entries = {R.id.tv_person_infor, R.id.tv_my_wealth, R.id.tv_auth, R.id.tv_qr_code, R.id.tv_count,
                R.id.tv_quanxian, R.id.tv_xitong, R.id.tv_about_us};
        Class<?>[] screens = {PersonalInforActivity.class, MyWealthActivity2.class, AuthenticationActivity.class,
                QRCodeActivity.class, PersonCountActivity.class, QuxnXianActivity.class, SystemSettingActivity.class,
                AboutUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Tap.on(home.findViewById(entries[i]));
            // getNextStartedActivity consumes the intent, so each loop step sees only the screen
            // its own tap opened.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Logging out also signs the doctor out for the next start, which opens the login again. */
    @Test
    public void loggingOutEndsTheSessionOnTheServerAndOpensTheLogin() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        HomeActivity home = centre();
        // Logout asks for confirmation first, and the dialog's yes button carries it out.
        Tap.on(home.findViewById(R.id.tv_quit));
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        // The app's doctor id is cleared once logout has gone through, so wait for that before
        // checking the server.
        MainLooper.runUntil(() -> "".equals(MyApp.getInstance().getDrId()));
        synchronized (Store.lock()) {
            // The server marks the doctor as offline.
            assertEquals("false", Store.str(doctor, "online"));
        }
        // The login screen is started through the application, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals("com.valtenex.rmdconsultant.otherpart.activity.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A fresh start through the package's launch intent must also lead to login, since the
        // session was ended.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        // LaunchActivity moves on some time after setup, so peek until something is started before
        // consuming it.
        MainLooper.runUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        assertEquals("com.valtenex.rmdconsultant.otherpart.activity.LoginActivity",
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
