/*
 * Wraps one private SharedPreferences file opened by name in getInstance. The put methods write
 * through apply, so the new value is in memory at once and reaches disk in the background, with no
 * result reported.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file per name (the app uses the doctor's id), kept across restarts.
 */
public class SharedPreferenceUtil {

    private final SharedPreferences sp;

    private SharedPreferenceUtil(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SharedPreferenceUtil getInstance(Context context, String name) {
        return new SharedPreferenceUtil(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // A getBoolean call made right after this, in the same process, already sees the new
        // value, even before the disk write has finished.
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
