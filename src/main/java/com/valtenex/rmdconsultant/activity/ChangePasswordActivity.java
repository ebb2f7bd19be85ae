package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.presenter.ChangePassPersenter;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.tv_old)
    EditText tvOld;
    @BindView(R.id.tv_new)
    EditText tvNew;
    @BindView(R.id.tv_new_again)
    EditText tvNewAgain;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }
    /**
     * Created with this activity during field initialisation, before onCreate and view binding
     * run.
     */
    ChangePassPersenter changePassPersenter = new ChangePassPersenter(this);
    @Override
    protected void onInitView() {
        btnOk.setSelected(true);
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            //确认更改
            case R.id.btn_ok:
                if (checkPassWord()) {
                    // The raw text goes to the presenter, so leading or trailing spaces in the new
                    // password are kept.
                    changePassPersenter.modifypassword(tvOld.getText().toString(),tvNew.getText().toString());
                }
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown. The result is true only when every
     * check passes. The length check counts untrimmed text, and the match check compares both fields
     * exactly. For example, "abcde " passes the length-6 rule but does not match "abcde".
     */
    private boolean checkPassWord() {
        boolean flag = false;
        if (tvOld.getText().toString().isEmpty()) {
            ToastUtil.showShort(mContext, "请输入旧密码！");
        } else if (tvNew.getText().toString().isEmpty()) {
            ToastUtil.showShort(mContext, "请输入新密码！");
        } else if (tvNew.getText().toString().length() < 6) {
            ToastUtil.showShort(mContext, "新密码长度不能少于6字符！");
        } else if (tvNewAgain.getText().toString().isEmpty()) {
            ToastUtil.showShort(mContext, "请确认新密码！");
        } else if (!tvNew.getText().toString().equals(tvNewAgain.getText().toString())) {
            ToastUtil.showShort(mContext, "两次输入的密码不一样！");
        } else {
            flag = true;
        }
        return flag;
    }

}
