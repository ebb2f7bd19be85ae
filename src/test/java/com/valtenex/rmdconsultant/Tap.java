package com.valtenex.rmdconsultant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/**
 * A user's tap. Butter Knife takes one click per frame (a runnable it posts allows the next), so
 * the main looper runs its due tasks before and after the click, as a frame passes between taps.
 */
public final class Tap {
    private Tap() {
    }

    public static void on(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
