package wss.www.ycode.cn.rxandroidlib.nodes;

import android.util.Log;

/**
 * Debug log with a fixed tag, or the caller's tag when one is given.
 */
public class PLog {

    private static final String TAG = "PLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
