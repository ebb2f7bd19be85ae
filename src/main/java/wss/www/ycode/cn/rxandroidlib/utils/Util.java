/*
 * Converts dp to whole pixels for the current screen density.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class Util {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }
}
