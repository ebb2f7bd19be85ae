// Stand-in for the Umeng analytics SDK (com.umeng.analytics), written for this project from its
// callers: no-ops; nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setCheckDevice(boolean check) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
