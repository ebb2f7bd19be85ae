/*
 * Shows a single entry button that opens AuthenticationActivity; onInitView and onInitData are
 * left empty.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;

/**
 * 认证中转界面
 */
public class AuthenticationTransferActivity extends BaseActivity {

    @BindView(R.id.btn_into)
    Button btn_into;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_transfer;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }

    @OnClick(R.id.btn_into)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_into:
                // finish removes this screen, so going back from the authentication screen does
                // not return here.
                startActivity(new Intent(this, AuthenticationActivity.class));
                finish();
                break;
        }
    }
}
