/*
 * Drives Robolectric's main looper in small steps until the test's condition holds, so that
 * replies arriving on network threads get posted and handled. The test fails after 20 seconds of
 * wall time.
 */
package com.valtenex.rmdconsultant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper, its clock following real time, until a server reply has been handled. */
public final class MainLooper {
    private MainLooper() {
    }

    public static void runUntil(BooleanSupplier done) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            main.idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen got no reply in 20 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // After the real 10 ms pause, moves the looper clock forward by the same amount, so
            // that delayed posts come due in step with real time.
            main.idleFor(Duration.ofMillis(10));
        }
    }
}
