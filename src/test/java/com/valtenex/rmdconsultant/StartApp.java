/*
 * The test server is started before the test runs. Each intent is built into an activity, and the
 * main looper is then run until that activity starts another. The walk stops at the first screen
 * that opens nothing within 10 seconds. That screen's visible texts are printed depth-first, and
 * its decor view is drawn into a PNG; native graphics mode makes the drawing produce real pixels.
 */
package com.valtenex.rmdconsultant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/**
 * The start command (not a test): starts the server stand-in on 127.0.0.1, points the app at it,
 * lets Robolectric create the Application from the manifest, launches the launcher activity and
 * follows the screens it opens until one stays, then prints that screen's visible texts and saves
 * a screenshot to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() {
        // Runs once before the test method, so the server is up before the first screen sends
        // requests.
        StandInServer.startForTests();
    }

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + System.getProperty(StandInServer.URL_PROPERTY));
        // The starting intent is the launcher entry of the app's manifest.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        // Each pass opens the screen the previous one started. When the loop ends, screen holds
        // the last one opened.
        while (intent != null) {
            screen = open(intent);
            System.out.println("screen: " + screen.getClass().getName());
            intent = nextScreen(screen);
        }
        System.out.println("---- " + screen.getClass().getSimpleName() + " shows ----");
        printTexts(screen.getWindow().getDecorView());
        File png = screenshot(screen.getWindow().getDecorView(), new File("target/start-screen.png"));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's explicit component. setup runs create, start
        // and resume, then makes the window visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock following real time, until the screen opens another one (or 10 s pass). */
    private static Intent nextScreen(Activity screen) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle first runs the tasks that are due now, so an activity started without delay is
            // found before any waiting.
            main.idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
            // Moving the clock forward 10 ms after each real 10 ms sleep lets delayed posts fire
            // after about their real delay.
            main.idleFor(Duration.ofMillis(10));
        }
        // Null means this screen stayed open for 10 seconds, and the caller treats it as the final
        // one.
        return null;
    }

    private static void printTexts(View view) {
        // A view that is GONE or INVISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static File screenshot(View root, File file) throws IOException {
        // The bitmap takes the laid-out size of the decor view; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing. The result is ignored, since an existing folder also
        // returns false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
