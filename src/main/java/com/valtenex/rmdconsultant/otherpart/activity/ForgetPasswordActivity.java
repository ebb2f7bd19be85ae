/*
 * Runs the screen that resets a password through an SMS verification code sent to a phone number.
 * onCreate binds the views, click handler and controller, then resumes any countdown left in the
 * shared static MyApp.CodesecondForgetPwd. The get-code button validates the phone, asks the
 * controller to send a code, and on success sets the shared counter to 60 and starts CountTimer,
 * which disables the button and decrements that counter each tick. The reset button validates
 * every field in order and calls the controller; on success the screen finishes, and onDestroy
 * stops outstanding tasks and the timer.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.otherpart.entity.ResetPassword;
import com.valtenex.rmdconsultant.otherpart.entity.SendVerifyCode;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity_v3;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.InputChecker;

/**
 * @描述 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity_v3 implements View.OnClickListener {

    /**
     * Fetched in onCreate and used only to hide the soft keyboard before resetting or leaving.
     */
    private InputMethodManager inputMethodManager = null;

    // 获取验证码
    private EditText edit_phone;
    private Button btn_get_verify_code;

    // 重置密码
    private EditText edit_verify_code;
    private EditText edit_new_password;
    private EditText edit_new_password_again;
    private Button btn_reset_password;
    private LinearLayout titleBack;

    /**
     * Created in onCreate after the listeners are set, so it must exist before any click can reach
     * onClick.
     */
    private UserController mUserController;

    /**
     * Null until startTimeer finds seconds left on the shared counter; onDestroy checks for null
     * for that reason.
     */
    private CountTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        initView();
        setListener();

        mUserController = new UserController();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // With the counter at 0 no timer starts and the button stays enabled; a positive value
        // left by an earlier visit resumes the lockout.
        startTimeer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the controller's outstanding requests and the countdown; the shared counter keeps
        // its current value for the next visit.
        mUserController.cancelAllTasks();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        btn_get_verify_code = (Button) findViewById(R.id.btn_get_verify_code);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_verify_code = (EditText) findViewById(R.id.edit_verify_code);
        edit_new_password = (EditText) findViewById(R.id.edit_new_password);
        edit_new_password_again = (EditText) findViewById(R.id.edit_new_password_again);
        btn_reset_password = (Button) findViewById(R.id.btn_reset_password);
        titleBack = (LinearLayout) findViewById(R.id.back);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        btn_get_verify_code.setOnClickListener(this);
        btn_reset_password.setOnClickListener(this);
        titleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 获取验证码
            case R.id.btn_get_verify_code:
                // Empty input and input rejected by InputChecker.checkMobile each get their own
                // toast, and no request is sent in either case.
                String phone0 = edit_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone0)) {
                    showMsgToast("请输入手机号码");
                } else if (!InputChecker.checkMobile(phone0)) {
                    showMsgToast("请输入正确的手机号码");
                } else {
                    // 发送手机验证码
                    showProgressDialog(null);
                    // This progress dialog has no cancel listener, so only the callback's
                    // onPostExecute or onException dismisses it.
                    mUserController.sendVerifyCode(new SendVerifyCodeUpdateView(), phone0);

                }

                break;

            // 重置密码
            case R.id.btn_reset_password:
                // Each check returns on its first failure, so the user sees one toast naming the
                // first problem in the order phone, code, password, repeat.
                String phone = edit_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showMsgToast("请输入手机号码");
                    return;
                }

                // 检查手机号码
                if (!InputChecker.checkMobile(phone)) {
                    showMsgToast("请输入正确的手机号码");
                    return;
                }

                String verifyCode = edit_verify_code.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    showMsgToast("请输入验证码");
                    return;
                }

                String pwd = edit_new_password.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showMsgToast("请输入密码");
                    return;
                }

                // The length is measured after trimming, so a password made of 6 spaces fails the
                // earlier emptiness check rather than this one.
                if (pwd.length() < 6) {
                    showMsgToast("请输入6至24位长度的新密码");
                    return;
                }
                String pwdAgain = edit_new_password_again.getText().toString().trim();
                if (TextUtils.isEmpty(pwdAgain)) {
                    showMsgToast("请重复密码");
                    return;
                }

                // The comparison is exact and case-sensitive on the trimmed strings.
                if (!pwd.equals(pwdAgain)) {
                    showMsgToast("两次输入密码不一致");
                    return;
                }

                if (inputMethodManager.isActive()) { // 隐藏输入法
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                // Cancelling the dialog cancels every controller task, including a send-code
                // request still in flight, and then resetPassword is called with phone, new
                // password and code in that order.
                showProgressDialogCancel("重置密码中...", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mUserController.cancelAllTasks();
                    }
                });

                // 重置密码
                mUserController.resetPassword(new ForgetPwdUpdateView(), phone, pwd, verifyCode);

                break;

            // 后退
            case R.id.back:
                if (inputMethodManager.isActive()) { // 隐藏输入法
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                finish();
                break;
        }

    }

    /**
     * 开始计时
     */
    private void startTimeer() {
        if (MyApp.CodesecondForgetPwd > 0) {
            // The counter holds seconds, so 60 becomes a 60000 ms timer ticking every 1000 ms.
            timer = new CountTimer(MyApp.CodesecondForgetPwd * 1000, 1000);
            timer.start();
        }
    }

    // ---------------------异步回调-------------------------

    /**
     * 发送短信验证码回调
     */
    private class SendVerifyCodeUpdateView extends BaseController.CommonUpdateViewAsyncCallback<SendVerifyCode> {
        @Override
        public void onPostExecute(SendVerifyCode result) {

            dismissProgressDialog();
            showMsgToast("短信验证码已发送至您的手机");
            // The counter is only set after the server confirms the send, so a failed request
            // leaves the button free for another try.
            MyApp.CodesecondForgetPwd = 60;
            startTimeer();
        }

        @Override
        public void onException(IException ie) {
            // Failures dismiss the dialog and show the error, but leave the counter and button
            // state untouched.
            ie.printStackTrace();
            dismissProgressDialog();

            showErrorToast(ie);
        }
    }

    /**
     * 忘记密码回调
     */
    private class ForgetPwdUpdateView extends BaseController.CommonUpdateViewAsyncCallback<ResetPassword> {
        @Override
        public void onPostExecute(ResetPassword result) {

            dismissProgressDialog();
            showMsgToast("重置密码成功");
            // Closing the screen returns the user to the previous one, so the new password can be
            // used from there.
            finish();
        }

        @Override
        public void onException(IException ie) {
            dismissProgressDialog();
            ie.printStackTrace();

            showErrorToast(ie);
        }
    }

    /**
     * 验证码60秒倒数
     */
    private class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_get_verify_code.setEnabled(true);
            btn_get_verify_code.setText("获取验证码");
            // Zeroing the counter means the next onCreate skips startTimeer's timer, keeping the
            // button enabled.
            MyApp.CodesecondForgetPwd = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_verify_code.setEnabled(false);
            // The label shows whole seconds remaining, so 42500 ms left displays "42".
            btn_get_verify_code.setText(String.valueOf(millisUntilFinished / 1000));
            // One decrement per tick keeps the shared counter near the seconds remaining, so
            // reopening the screen resumes from about where this timer stopped.
            MyApp.CodesecondForgetPwd--;
        }

    }

}
