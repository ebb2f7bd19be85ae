package com.valtenex.rmdconsultant.dialog;

import android.content.Context;
import android.view.View;

import com.valtenex.rmdconsultant.otherpart.dialog.SimpleDialog;

/**
 * A yes/no question: the message, a negative button on the left and a positive one on the right.
 * Either button closes the dialog before its listener runs. It is SimpleDialog under the names
 * the older screens call.
 */
public class ConfirmDialog extends SimpleDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setMessage(String message) {
        setContent(message);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        setLeftbtn(text, listener);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        setRightbtn(text, listener);
        return this;
    }
}
