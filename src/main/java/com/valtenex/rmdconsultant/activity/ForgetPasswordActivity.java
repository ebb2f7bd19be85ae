/*
 * Resets a forgotten password through UserController using an SMS code. One button requests a code
 * for the entered phone number; the other checks the phone, code and both password fields and then
 * sends the reset. CountTimer drives a countdown that keeps the code button disabled, and the
 * remaining seconds live in the static CkApplication.counter, so they survive leaving and
 * reopening this screen. startTimeer resumes the countdown in onCreate and starts it again from 60
 * after each successful send. Both requests show a progress dialog that their callbacks dismiss,
 * and a successful reset closes the activity.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.app.CkApplication;
import com.valtenex.rmdconsultant.otherpart.entity.ResetPassword;
import com.valtenex.rmdconsultant.otherpart.entity.SendVerifyCode;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.util.InputChecker;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton title_back;
    Button btn_get_verify_code;
    private EditText edit_phone;
    private EditText edit_verify_code;
    private EditText edit_new_password;
    private EditText edit_new_password_again;
    private Button btn_reset_password;

    /**
     * Fetched in onCreate and used in onClick to hide the soft keyboard before leaving or
     * submitting.
     */
    private InputMethodManager inputMethodManager = null;
    UserController mUserController;
    /**
     * Stays null unless startTimeer found a positive counter, which is why onDestroy checks it
     * before cancelling.
     */
    private CountTimer countTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        initView();
        setListener();
        mUserController = new UserController();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs last, after the button exists, so a countdown left over from an earlier visit
        // disables it again right away.
        startTimeer();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title_txt);
        title_back = (ImageButton) findViewById(R.id.title_back);
        btn_get_verify_code = (Button) findViewById(R.id.btn_get_verify_code);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_verify_code = (EditText) findViewById(R.id.edit_verify_code);
        edit_new_password = (EditText) findViewById(R.id.edit_new_password);
        edit_new_password_again = (EditText) findViewById(R.id.edit_new_password_again);
        btn_reset_password = (Button) findViewById(R.id.btn_reset_password);

        title.setText("忘记密码");
        title_back.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        title_back.setOnClickListener(this);
        btn_get_verify_code.setOnClickListener(this);
        btn_reset_password.setOnClickListener(this);
    }

    /**
     * Each tick disables the button and shows the whole seconds left by integer division; for
     * example, 59,400 ms left shows "59". Each tick also lowers the shared counter by one. When
     * the timer finishes, it re-enables the button, restores its label and sets the counter to
     * zero.
     */
    class CountTimer extends CountDownTimer {

        private final ForgetPasswordActivity activity;

        CountTimer(final ForgetPasswordActivity activity, final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            this.activity.btn_get_verify_code.setEnabled(true);
            this.activity.btn_get_verify_code.setText("获取验证码");
            CkApplication.counter = 0;
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            this.activity.btn_get_verify_code.setEnabled(false);
            this.activity.btn_get_verify_code.setText(String.valueOf(millisUntilFinished / 1000));
            CkApplication.counter--;
        }

    }

    /**
     * Starts only when the counter is positive. The counter holds seconds, so a value of 60
     * becomes 60,000 ms with one tick per second.
     */
    final void startTimeer() {
        if (CkApplication.counter > 0) {
            countTimer = new CountTimer(this, CkApplication.counter * 1000, 1000);
            countTimer.start();
        }
    }

    /**
     * Callback for the code request. On success it sets the counter to 60 before calling
     * startTimeer, so the positive-counter guard passes and the countdown begins. On failure no
     * countdown starts and the button stays enabled.
     */
    class SendVerifyCodeUpdateView extends CommonUpdateViewAsyncCallback<SendVerifyCode> {

        private final ForgetPasswordActivity activity;

        SendVerifyCodeUpdateView(final ForgetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onException(final IException exception) {
            exception.printStackTrace();
            this.activity.dismissProgressDialog();
            this.activity.showErrorToast(exception);
        }

        @Override
        public void onPostExecute(final SendVerifyCode result) {
            this.activity.dismissProgressDialog();
            this.activity.showMsgToast("短信验证码已发送至您的手机");
            CkApplication.counter = 60;
            startTimeer();

        }
    }

    /**
     * Callback for the reset request. Success toasts and closes this screen; failure keeps all
     * entered values so the user can retry.
     */
    class ForgetPwdUpdateView extends CommonUpdateViewAsyncCallback<ResetPassword> {

        private final ForgetPasswordActivity activity;

        ForgetPwdUpdateView(final ForgetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onException(final IException exception) {
            this.activity.dismissProgressDialog();
            exception.printStackTrace();
            this.activity.showErrorToast(exception);
        }

        @Override
        public void onPostExecute(final ResetPassword result) {
            this.activity.dismissProgressDialog();
            this.activity.showMsgToast("重置密码成功");
            this.activity.finish();
        }
    }

    /**
     * Cancels the timer so its ticks stop updating this destroyed activity's button. The shared
     * counter keeps its last value, and the next onCreate resumes from it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUserController.cancel();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // The keyboard is hidden only while the input method is active, before the screen
                // closes.
                if (this.inputMethodManager.isActive()) {
                    this.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                finish();
                break;
            case R.id.btn_reset_password:
                // Checks run in order, and the first one that fails shows its toast and returns.
                // So at most one message appears and no request is sent.
                final String mobile = this.edit_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showMsgToast("请输入手机号码");
                    return;
                } else if (!InputChecker.checkMobile(mobile)) {
                    showMsgToast("请输入正确的手机号码");
                    return;
                }
                final String validateCode = this.edit_verify_code.getText().toString().trim();
                if (TextUtils.isEmpty(validateCode)) {
                    showMsgToast("请输入验证码");
                    return;
                }
                // Only a minimum length of six is checked here. Both password fields are trimmed
                // before the comparison, so "abc123 " and "abc123" count as equal and the trimmed
                // value is what gets sent.
                final String new_password = this.edit_new_password.getText().toString().trim();
                if (TextUtils.isEmpty(new_password)) {
                    showMsgToast("请输入密码");
                    return;
                } else if (new_password.length() < 6) {
                    showMsgToast("请输入6至24位长度的新密码");
                    return;
                }
                final String new_password_again = this.edit_new_password_again.getText().toString().trim();
                if (TextUtils.isEmpty(new_password_again)) {
                    showMsgToast("请重复密码");
                    return;
                } else if (!new_password.equals(new_password_again)) {
                    showMsgToast("两次输入密码不一致");
                    return;
                }
                if (this.inputMethodManager.isActive()) {
                    this.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Cancelling this dialog calls cancel on the user controller, the same call
                // onDestroy makes.
                showProgressDialogCancel("重置密码中...", new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        ForgetPasswordActivity.this.mUserController.cancel();
                    }
                });
                // Arguments go in the order phone, new password, then verification code.
                this.mUserController.resetPassword(new ForgetPwdUpdateView(ForgetPasswordActivity.this), mobile,
                        new_password, validateCode);
                break;
            case R.id.btn_get_verify_code:
                // Only the phone number is validated before a code is requested. The countdown
                // starts only from the success callback, not from this click.
                final String mobile1 = this.edit_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile1)) {
                    showMsgToast("请输入手机号码");
                    return;
                } else if (!InputChecker.checkMobile(mobile1)) {
                    showMsgToast("请输入正确的手机号码");
                    return;
                }
                showProgressDialog(null);
                this.mUserController.sendVerifyCode(new SendVerifyCodeUpdateView(ForgetPasswordActivity.this),
                        mobile1);
                break;
        }
    }

}
