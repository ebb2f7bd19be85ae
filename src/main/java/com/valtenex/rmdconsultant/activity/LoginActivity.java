/*
 * Login screen that checks the trimmed username and password, hides the soft keyboard, shows a
 * cancellable progress dialog and sends the login through UserController. On success it stores the
 * user id, puts the returned doctor in the session, reports the sign-in to analytics and opens the
 * main screen. onCreate must create the input manager and controller, which the click handler
 * uses. Cancelling the dialog or destroying the activity cancels the controller's pending request.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.app.AppPrefs;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.entity.DoctorEntity;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and used by both click branches to hide the keyboard.
     */
    private InputMethodManager inputMethodManager = null;
    private EditText edit_username;
    private EditText edit_password;
    private Button btn_login;
    private TextView txt_forget_password;

    UserController mUserController = null;

    /**
     * Must run after setContentView, or the views will not be found.
     */
    private void initView() {
        TextView tv_title = (TextView)findViewById(R.id.title_txt);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_password = (EditText) findViewById(R.id.edit_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        txt_forget_password = (TextView) findViewById(R.id.txt_forget_password);
        tv_title.setText("登录");
    }

    private void setListener() {
        btn_login.setOnClickListener(this);
        txt_forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Trimming makes an all-whitespace entry count as empty and get rejected.
                String username = edit_username.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    showMsgToast("请输入用户名");
                    return;
                }
                String password = edit_password.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showMsgToast("请输入密码");
                    return;
                }
                if (inputMethodManager.isActive()) {// 若输入法显示在当前页面强制隐藏掉软键盘
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0);
                }
                // Cancelling the dialog also cancels the login request, so no late result arrives.
                showProgressDialogCancel("登录中...", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mUserController.cancel();
                    }
                });
                // A new callback per attempt; its result decides whether the screen closes.
                mUserController.login(new LoginUpdateView(), username, password);
                break;
            case R.id.txt_forget_password:
                if (inputMethodManager.isActive()) {// 若输入法显示在当前页面强制隐藏掉软键盘
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0);
                }
                // Login is not finished here, so Back returns to it from the recovery screen.
                Intent intent = new Intent(this,ForgetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initView();
        setListener();
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mUserController = new UserController();
    }

    class LoginUpdateView extends CommonUpdateViewAsyncCallback<DoctorEntity> {

        @Override
        public void onException(IException e) {
            // The dialog is closed on failure too, so the user can retry.
            dismissProgressDialog();
            e.printStackTrace();
            showErrorToast(e);
        }

        @Override
        public void onPostExecute(DoctorEntity entity) {
            dismissProgressDialog();
            // The stored id is what the splash screen checks on the next launch to skip login.
            AppPrefs.setUserId(entity.getId());
            SessionManager.getInstance().setDoctor(entity);
            //统计登录用户
            AnalyticsAgent.onSignIn(String.valueOf(entity.getId()));
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            // Clears any activities above an existing main screen in the stack, and finishing
            // removes the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending login so its callback does not run after the activity is gone.
        mUserController.cancel();
    }
}
