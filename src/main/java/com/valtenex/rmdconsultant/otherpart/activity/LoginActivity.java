/*
 * Shows the login form, checks that both fields are filled, and sends the DES-encrypted username
 * and password in an RxJava request. login builds the request and Http runs it on an IO thread,
 * with results delivered on the main thread. When the response code is 0, the doctor's data is
 * stored in SP_AppStatus, MyApp and AppObjectBank, a push alias and the per-user chat database are
 * set up, and HomeActivity opens. Other codes and errors show a toast. Cancelling the progress
 * dialog and onDestroy both cancel the controller's tasks and unsubscribe the pending request.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.HomeActivity;
import com.valtenex.rmdconsultant.activity.RegisterActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LoginBean;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity_v3;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.MacUtils;
import com.valtenex.rmdconsultant.utils.TagAliasOperatorHelper;
import com.valtenex.rmdconsultant.utils.VKey;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class LoginActivity extends BaseActivity_v3 implements View.OnClickListener {
    private EditText edit_username, edit_password;
    private Button btn_login;
    private TextView txt_register, txt_forget_password;
    private InputMethodManager inputMethodManager = null;
    private UserController mUserController = null;
    /**
     * Holds only the most recent request started by Http, since each call replaces it. This is the
     * subscription that cancel and onDestroy unsubscribe.
     */
    private Subscription mHttpSubscription = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initView();
        setListener();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mUserController = new UserController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the pending request's result from reaching a destroyed screen. The
        // controller's own tasks are cancelled as well.
        mUserController.cancelAllTasks();
        if (mHttpSubscription != null) {
            mHttpSubscription.unsubscribe();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_password = (EditText) findViewById(R.id.edit_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        txt_forget_password = (TextView) findViewById(R.id.txt_forget_password);
        txt_register = (TextView) findViewById(R.id.txt_register);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        btn_login.setOnClickListener(this);
        txt_forget_password.setOnClickListener(this);
        txt_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                //点击登录按钮
                String username = edit_username.getText().toString().trim();
                // Both fields are trimmed. An empty value shows a toast and breaks out before the
                // keyboard is hidden or any request starts.
                if (TextUtils.isEmpty(username)) {
                    showMsgToast("请输入用户名");
                    break;
                }
                String password = edit_password.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showMsgToast("请输入密码");
                    break;
                }
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Cancelling the dialog stops the same work as onDestroy, so a login the user
                // abandoned cannot navigate later.
                showProgressDialogCancel("登录中...", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mUserController.cancelAllTasks();
                        if (mHttpSubscription != null) {
                            mHttpSubscription.unsubscribe();
                        }
                    }
                });
                // The trimmed, unencrypted values are stored in MyApp before the request is sent.
                MyApp.getInstance().setU("u", username);
                MyApp.getInstance().setP("p", password);
                login(username, password);
                break;
            case R.id.txt_forget_password:
                // 点击忘记密码
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_register:
                // 进入注册界面
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                Intent intent2 = new Intent(this, RegisterActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    private void login(String username, String password) {
        //加密用户名
        String name = EncryptUtil.encryptDES(username, "YOUR_DES_KEY");
        //加密密码
        String passwords = EncryptUtil.encryptDES(password, "YOUR_DES_KEY");
        // The timestamp is read once and passed both as it is and through VKey.getVkey, so both
        // arguments carry the same value.
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // The JSON response is mapped with GsonUtils and reaches the subscriber below on the main
        // thread. The literal "2" and the device MAC are sent as further arguments.
        Http(RetrofitSingleton.getApiService().doctorlogin("YOUR_APP_ID", VKey.getVkey(nowtime),
                nowtime, Constants.VERSION, name, passwords, "2", MacUtils.getMac(this))
                .map(o -> GsonUtils.fromJson(o, LoginBean.class)), new Subscriber<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                Log.e("===", "登录shibai" + e.toString());
                ToastUtil.showShort(LoginActivity.this, e.getMessage());
                dismissProgressDialog();
            }
            @Override
            public void onNext(BaseBean<LoginBean> s) {
                dismissProgressDialog();
                // Code 0 means success. Any other code shows the server's message and keeps the
                // user on this screen. In both cases the progress dialog was dismissed just above.
                if(s.getCode() == 0){
                    DoctorEntity doctorEntity=s.getData().getDoctor_info();
                    Log.d("dr_id",doctorEntity.getId()) ;
                    SP_AppStatus.setUserId(doctorEntity.getId());
                    MyApp.getInstance().setDrID("drid", doctorEntity.getId());
                    MyApp.getInstance().setDrSex("drsex", doctorEntity.getSex());
                    MyApp.getInstance().setDoctorEntity(doctorEntity);
                    MyApp.getInstance().setReferral_auth("referral_auth", doctorEntity.getReferral_auth());
                    SP_AppStatus.setString("identity",doctorEntity.getIdentity());
                    SP_AppStatus.setString("identification",doctorEntity.getIdentification());
                    SP_AppStatus.setDoctorModuleShowList((ArrayList)doctorEntity.getModule_show_list());
                    AppObjectBank.getInstances().setDoctorEntity(doctorEntity);
                    MobclickAgent.onProfileSignIn(String.valueOf(doctorEntity.getId()));

                    // 设置推送别名
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = 2;
                    tagAliasBean.alias = SP_AppStatus.getUserId();
                    tagAliasBean.isAliasAction = true;
                    // The shared sequence is incremented before use, so each alias request carries
                    // a new number.
                    TagAliasOperatorHelper.sequence++;
                    TagAliasOperatorHelper.getInstance().handleAction(
                            getApplicationContext(),
                            TagAliasOperatorHelper.sequence,
                            tagAliasBean);

                    /**
                     * 创建数据库
                     */
                    ChatDBManager.setDBName(doctorEntity.getId());
                    // setDBName must run before getInstance so the chat database opens under this
                    // doctor's id.
                    ChatDBManager.getInstance();
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    // If HomeActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes the
                    // activities above it. finish() then takes the login screen away.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtil.showShort(LoginActivity.this,s.getMessage());
                }
            }
        });
    }

    /**
     * Another success path in the controller callback style. It stores fewer doctor fields than
     * onNext above and sets the push alias directly through the push library rather than through
     * TagAliasOperatorHelper. Its exception path dismisses the progress dialog and shows an error
     * toast.
     */
    private class LoginUpdateView extends BaseController.CommonUpdateViewAsyncCallback<DoctorEntity> {
        @Override
        public void onPostExecute(DoctorEntity doctorEntity) {
            dismissProgressDialog();
            SP_AppStatus.setUserId(doctorEntity.getId());
            MyApp.getInstance().setDrID("drid", doctorEntity.getId());
            MyApp.getInstance().setDoctorEntity(doctorEntity);
            AppObjectBank.getInstances().setDoctorEntity(doctorEntity);
            MobclickAgent.onProfileSignIn(String.valueOf(doctorEntity.getId()));
            JPushInterface.setAlias(getApplicationContext(), SP_AppStatus.getUserId(), null);
            /**
             * 创建数据库
             */
            ChatDBManager.setDBName(doctorEntity.getId());
            ChatDBManager.getInstance();
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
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
     * 在IO线程发起请求，在主线程回调
     */
    public <T> void Http(Observable request, final Subscriber<T> subscriber) {
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(mainThread) delivers every event on the main thread, so the wrapped subscriber
        // can touch views. Each event is passed on unchanged, and the new subscription overwrites
        // mHttpSubscription.
        mHttpSubscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        subscriber.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(T o) {
                        subscriber.onNext(o);
                    }
                });
    }
}
