/*
 * Shows short toasts through the application context. Calls with a null context, or a null text
 * message, do nothing.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown from screens, presenters and the application context.
 */
public class ToastUtil {

    public static void showShort(Context context, CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        // Using the application context keeps the toast from holding a reference to a screen that
        // may be closing.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
