package wss.www.ycode.cn.rxandroidlib.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the wait dialog the base screens show during a request.
 */
public class DialogHelp {

    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(message);
        waitDialog.setCanceledOnTouchOutside(false);
        return waitDialog;
    }
}
