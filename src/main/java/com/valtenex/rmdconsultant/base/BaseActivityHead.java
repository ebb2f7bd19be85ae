/*
 * Base activity that sets up each screen and gives subclasses shared helpers. onCreate applies the
 * theme and a translucent status bar, registers the activity with the activity manager and
 * EventBus, and inflates the subclass layout. It then binds views, wires the optional patient
 * header and runs the subclass hooks onInitView and onInitData. Both Http overloads run requests
 * on the io scheduler and deliver them on the main thread, tied to the activity lifecycle, with a
 * progress dialog shown from start until completion or error. The class also provides runtime
 * permission checks with a stored callback, hides the keyboard when a tap lands outside the
 * focused EditText, and fills the patient header through setPatientInfo.
 */
package com.valtenex.rmdconsultant.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.DialogHelp;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Subclasses supply the layout id and the two init hooks. Header views come from ids that the
 * layout may or may not contain, and findViewById leaves a field null when its id is absent.
 */
public abstract class BaseActivityHead extends RxAppCompatActivity implements View.OnClickListener {
    /**
     * Uses the runtime subclass name, so a subclass named LoginActivity logs and tags as
     * "LoginActivity".
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected LayoutInflater mInflater;
    protected BaseActivityHead mContext;
    /**
     * Starts true. While false, showWaitDialog returns null, and showProgressDialogCancel,
     * hideWaitDialog and dismissProgressDialog do nothing.
     */
    public boolean _isVisible = true;
    /**
     * Separate from mProgressDialog. It is created lazily by showWaitDialog and cleared by
     * hideWaitDialog, so the two dialog families never dismiss each other.
     */
    private ProgressDialog _waitDialog;
    /**
     * Default dialog text used by both Http overloads and by showWaitDialog(); setmPrompt changes
     * it for later calls.
     */
    public String mPrompt = "加载中…";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppBaseTheme_Light);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // ORs the translucent-status flag into the existing flags, so flags already set on the
            // window are kept.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        mContext = this;
        // Window features must be requested before content is added, so this has to stay ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The manager gets a weak reference so it does not keep a destroyed activity alive. The
        // same reference object is removed again in onDestroy.
        activityRef = new WeakReference<>(this);
        ActivityManager.getAppManager().addActivity(activityRef);

        // A layout id of 0 means the subclass sets no content here. ButterKnife and the header
        // lookups then find nothing in the layout.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        // Binding must follow setContentView so the annotated views exist. The EventBus
        // registration is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mInflater = getLayoutInflater();
        // Header views and imgFetcher are ready before the subclass hooks run, so onInitView or
        // onInitData may call setPatientInfo.
        initPatientHead();
        onInitView();
        onInitData();
        PLog.e(TAG);
    }


    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onInitView();

    protected abstract void onInitData();

    /**
     * Runs for every subclass. A layout without the header ids simply leaves these fields null.
     */
    private void initPatientHead() {
        initImgCache();
        img_head = (ImageView) findViewById(R.id.img_head);
        txt_name = (TextView) findViewById(R.id.txt_name);
        img_star = (ImageView) findViewById(R.id.img_star);
        btn_new_reservation = (Button) findViewById(R.id.btn_new_reservation);
        txt_unreply = (TextView) findViewById(R.id.txt_unreply);
        txt_sex = (TextView) findViewById(R.id.txt_sex);
        txt_age = (TextView) findViewById(R.id.txt_age);
        txt_location = (TextView) findViewById(R.id.txt_location);
        txt_diseases = (TextView) findViewById(R.id.txt_diseases);
        txt_disease_course = (TextView) findViewById(R.id.txt_disease_course);
    }

    private void initImgCache() {
        // Memory cache capped at 0.2 of the app's memory, under the cache name "head"; fade-in is
        // disabled so avatars appear at once.
        cacheParams = new ImageCache.ImageCacheParams(BaseActivityHead.this, "head");
        cacheParams.setMemCacheSizePercent(BaseActivityHead.this, 0.2f);
        imgFetcher = new ImageFetcher(BaseActivityHead.this, 500);
        imgFetcher.addImageCache(cacheParams);// Add to cache
        imgFetcher.setImageFadeIn(false); // Disable fade in
    }

    /**
     * Created in onCreate and handed to the activity manager for registration and removal.
     */
    WeakReference<Activity> activityRef;
    /**
     * Single dialog shared by the showProgressDialog family and both Http overloads; each show
     * replaces the previous one.
     */
    protected ProgressDialog mProgressDialog;

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // finishing activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManager.getAppManager().removeActivity(activityRef);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush pause and resume are paired with the activity lifecycle here, so subclasses need
        // not call them.
        JPushInterface.onPause(this.mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this.mContext);
    }

    /**
     * Wraps the caller's subscriber. Subscriber.onStart runs on the thread that calls Http, so the
     * dialog code assumes a main-thread caller. bindToLifecycle unsubscribes at the matching
     * lifecycle event, and the empty cancel listener means backing out of the dialog only hides it
     * while the request keeps running.
     */
    public <T> void Http(Observable request, final Subscriber<T> subscriber) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindToLifecycle())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialogCancel(mPrompt, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                        subscriber.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The caller's onError runs first, then the toast. For 408, and for 504
                        // (which falls through into default), the same network-problem message is
                        // shown; other codes and non-HTTP errors show nothing.
                        subscriber.onError(e);
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            int code = ex.code();
                            switch (code) {
                                case 408:
                                    ToastUtil.showShort(BaseActivityHead.this.mContext,"您的网络连接可能有问题，请检查后再试");
                                    break;
                                case 504:
                                    ToastUtil.showShort(BaseActivityHead.this.mContext,"您的网络连接可能有问题，请检查后再试");
                                default:
                                    break;
                            }
                        }
                    }


                    @Override
                    public void onNext(T o) {
                        subscriber.onNext(o);
                    }
                });
    }

    /**
     * Lighter overload: only onNext values reach the caller. Completion and errors just close the
     * dialog, so an error is neither forwarded nor toasted.
     */
    protected <T> void Http(Observable request, final Action1<T> onNext) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindToLifecycle())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        showProgressDialogCancel(mPrompt, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(T o) {
                        onNext.call(o);
                    }
                });
    }

    public void setmPrompt(String mPrompt) {
        this.mPrompt = mPrompt;
    }

    public ProgressDialog showWaitDialog() {
        return showWaitDialog(mPrompt);
    }

    public void ToastStringShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void ToastStringLong(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * Reuses the existing wait dialog and updates its message, so repeated calls show one dialog
     * with the latest text. The null check covers DialogHelp returning nothing.
     */
    public ProgressDialog showWaitDialog(String message) {
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = DialogHelp.getWaitDialog(this, message);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(message);
                _waitDialog.show();
            }

            return _waitDialog;
        }
        return null;
    }

    /**
     * Nulls the field after dismissing, so the next showWaitDialog builds a fresh dialog.
     * Exceptions from dismiss are printed, not thrown.
     */
    public void hideWaitDialog() {
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for the pending request with code 555. Each new request overwrites it, and it is
     * not cleared after running.
     */
    MyCallBack persionCallbacks;

    /**
     * Below Android M, permissions are granted at install, so the callback runs at once. Otherwise
     * only the missing permissions are requested: asking for CAMERA and RECORD_AUDIO with CAMERA
     * already granted requests just RECORD_AUDIO, and the callback runs from
     * onRequestPermissionsResult.
     */
    public void perssionCheckAndDo(MyCallBack callback, String... perssions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> perssionNeedLists = new ArrayList<>();
            for (String perssion : perssions) {
                if (!isPerssion(perssion)) {
                    perssionNeedLists.add(perssion);
                }
            }
            if (perssionNeedLists.size() == 0) {
                callback.callback();
            } else {
                // Copies the missing permissions into an array in the same order they were passed.
                String[] strs = new String[perssionNeedLists.size()];
                for (int i = 0; i < perssionNeedLists.size(); i++) {
                    strs[i] = perssionNeedLists.get(i);
                }
                getPerssion(strs, 555, callback);
            }
        } else {
            callback.callback();
        }
    }


    /**
     * Only code 555 is handled. The stored callback runs only if every requested permission was
     * granted; otherwise a missing-permission toast appears and the callback is skipped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 555:
                if (isAll0(grantResults)) {
                    if (null != persionCallbacks) {
                        persionCallbacks.callback();
                    }
                } else {
                    ToastUtil.showShort(this.mContext, "缺少相应的权限");
                }
                break;
        }
    }

    private boolean isPerssion(String persion) {
        return (ContextCompat.checkSelfPermission(this.mContext, persion) == PackageManager.PERMISSION_GRANTED);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getPerssion(String[] persion, int requestCode, MyCallBack callback) {
        // The request is asynchronous and its result arrives later, so storing the callback after
        // the call is still in time.
        requestPermissions(persion, requestCode);
        persionCallbacks = callback;
    }

    /**
     * An empty array does not count as granted.
     */
    private boolean isAll0(int[] grantResults) {
        // With results [0, -1], the second entry fails the PERMISSION_GRANTED check (0) and the
        // method returns false.
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per gesture. The down event then
        // goes through the normal Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Non-down events skip super and go to the window and then onTouchEvent, the same order
        // the base Activity uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the touch is outside its window bounds. An EditText
     * at left 100, top 200, sized 300x50 keeps the keyboard for 100<x<400 and 200<y<250. The
     * inequalities are strict, so touches exactly on an edge count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }





    /**
     * Any previous dialog is dismissed first, so only one is on screen. An empty or null title
     * hides the title view. The custom view is set after show because ProgressDialog builds its
     * own content on first show, which would otherwise replace this one.
     */
    public void showProgressDialog(String title) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.customized_progressbar, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        mProgressDialog = new ProgressDialog(this, R.style.Dialog_v1);
        // Touches outside the dialog do not close it, but the back key still cancels it unless
        // showProgressDialogUnCancel is used.
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mProgressDialog.setContentView(dialogView);
    }

    /**
     * Does nothing while _isVisible is false. The listener is attached to the dialog that
     * showProgressDialog just created.
     */
    public void showProgressDialogCancel(String title, DialogInterface.OnCancelListener onCancelListener){
        if ( _isVisible) {
            showProgressDialog(title);
            mProgressDialog.setOnCancelListener(onCancelListener);
        }
    }

    /**
     * Ignores _isVisible and makes the dialog immune to the back key, so only
     * dismissProgressDialog or onDestroy closes it.
     */
    public void showProgressDialogUnCancel(String title) {
        showProgressDialog(title);
        mProgressDialog.setCancelable(false);
    }

    /**
     * Nulls the field after dismissing, so later calls and onDestroy see no dialog.
     */
    public void dismissProgressDialog() {
        if (_isVisible && mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so its share and login callbacks fire; subclasses
        // that override this should call super.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    protected ImageCache.ImageCacheParams cacheParams;
    protected ImageFetcher imgFetcher = null;

    private ArrayList<UserDiseaseEntity> mUserDiseaseEntity;

    private ImageView img_head, img_star;
    private TextView txt_name, txt_sex, txt_age, txt_location, txt_diseases,
            txt_disease_course;
    protected Button btn_new_reservation;
    protected TextView txt_unreply;

    /**
     * Sex 1 selects the male placeholder avatar and the text "男"; any other value selects the
     * female ones. Star 1 shows the star icon. Age is computed from the birthday.
     */
    public void setPatientInfo(PatientEntity patient) {
        mUserDiseaseEntity = patient.getDisease_simple_list();
        if (patient.getSex() == 1)
            imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_male);
        else
            imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_female);
        imgFetcher.loadImage(patient.getHeadImg(), img_head, true);
        txt_name.setText(patient.getPatientName());
        img_star.setVisibility(patient.getStar() == 1 ? View.VISIBLE
                : View.GONE);
        txt_sex.setText(patient.getSex() == 1 ? "男" : "女");
        txt_age.setText(AgeUtil.getAge(patient.getBirthday()) + "岁");
        txt_location.setText(patient.getLocation());
        StringBuilder sb = new StringBuilder();
        if (patient.getDisease_simple_list() != null) {
            for (UserDiseaseEntity entity : patient.getDisease_simple_list()) {
                // Type 1 shows the disease name; any other type shows the fixed label "其他". Each
                // entry is followed by a comma and two spaces.
                if (entity.getDisease_type() == 1) {
                    sb.append(entity.getDisease_name());
                    sb.append(",  ");
                } else {
                    sb.append("其他");
                    sb.append(",  ");
                }
            }
        }
        // trim drops the trailing spaces, and the final comma is then cut. For example, "A,  其他,
        // " becomes "A,  其他". A null or empty list gives empty text.
        String disease = sb.toString().trim();
        if (disease.endsWith(",")) {
            disease = disease.substring(0, disease.length() - 1);
        }
        txt_diseases.setText(disease);
        txt_disease_course.setText(patient.getDisease_course());
    }
}
