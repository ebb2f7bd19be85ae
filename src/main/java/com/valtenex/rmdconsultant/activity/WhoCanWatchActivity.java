/*
 * Shows two choice rows and closes as soon as one is tapped, handing the chosen value back with
 * RESULT_OK through setResult. The screen opens with the first box ticked and the second clear;
 * onInitData loads nothing.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;

/**
 * 谁可以看: who can see a case discussion. A tap on a row ticks it and returns "read_auth": "1"
 * everyone, "2" friends only.
 */
public class WhoCanWatchActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rll_all_can_watch)
    RelativeLayout rllAllCanWatch;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.rll_only_friends_can_watch)
    RelativeLayout rllOnlyFriendsCanWatch;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_who_can_watch;
    }

    @Override
    protected void onInitView() {
        checkBox1.setChecked(true);
        checkBox2.setChecked(false);
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.rll_all_can_watch, R.id.rll_only_friends_can_watch})
    public void onClick(View view) {
        String read_auth;
        switch (view.getId()) {
            case R.id.rll_all_can_watch:
                read_auth = "1";
                break;
            case R.id.rll_only_friends_can_watch:
                read_auth = "2";
                break;
            // Taps on any other id return at once, with no result set and the screen left open.
            default:
                return;
        }
        // Setting each box from the value keeps exactly one ticked: "2" ticks checkBox2 and clears
        // checkBox1.
        checkBox1.setChecked("1".equals(read_auth));
        checkBox2.setChecked("2".equals(read_auth));
        setResult(RESULT_OK, new Intent().putExtra("read_auth", read_auth));
        finish();
    }
}
