// Stand-in for the JPush client SDK (cn.jpush.android.api), written for this project from its
// callers: no push service here. The alias is only kept in memory (no server learns it) and the
// lifecycle calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile String sAlias;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) callback.gotResult(0, alias, null);
    }
}
