package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtenex.rmdconsultant.base.BaseActivity;

/**
 * Base of the chat screens that have a title-bar back button and hide the soft keyboard
 * themselves.
 */
public abstract class EaseBaseActivity extends BaseActivity {

    /**
     * back
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
