/*
 * Gives fragments a shared base: it inflates and binds the layout once, then hands setup to
 * subclasses through getLayoutId, onInitView and onInitData. It registers the fragment with
 * EventBus when the view is created and unregisters it in onDestroy. The two Http methods run an
 * Rx request on an IO thread and deliver results on the main thread, tied to the fragment
 * lifecycle, with a loading dialog shown while the request runs. It also manages two separate
 * dialogs (_waitDialog and mProgressDialog). It runs a callback once runtime permissions are
 * granted and can open a chat screen.
 */
package com.valtenex.rmdconsultant.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.fragment.chat.activity.ChatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.utils.DialogHelp;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public abstract class BaseFragment extends RxFragment {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected LayoutInflater mInflater;
    protected View rootView;
    protected Context mContext;
    /**
     * Kept apart from mProgressDialog; it is created lazily through DialogHelp and reused until
     * hideWaitDialog clears it.
     */
    private ProgressDialog _waitDialog;

    /**
     * Starts true and this class never writes it again; when false, showWaitDialog, hideWaitDialog
     * and showProgressDialogCancel do nothing.
     */
    public boolean _isVisible = true;// 是否可见状态

    /**
     * Rebuilt on every onCreateView from getCololors.
     */
    protected int[] baseColors;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // Must be set before getCololors runs, because that method reads resources through
        // mContext.
        mContext = inflater.getContext();
        baseColors = getCololors();
        // rootView survives view recreation, so inflating, binding and onInitView happen only on
        // the first call. EventBus registration and onInitData run on every call.
        if (rootView == null) {
            rootView = inflateView(getLayoutId());
            ButterKnife.bind(this, rootView);
            onInitView(rootView);
        }
        EventBus.getDefault().register(this);
        mContext = inflater.getContext();
        onInitData();

        return rootView;
    }

    /**
     * Returns 34 colors; entries 19 to 34 repeat entries 3 to 18 (gold through mediumvioletred) in
     * the same order.
     */
    private int[] getCololors() {
        return new int[]{
                mContext.getResources().getColor(R.color.pink),
                mContext.getResources().getColor(R.color.darkred),
                mContext.getResources().getColor(R.color.gold),
                mContext.getResources().getColor(R.color.orange),
                mContext.getResources().getColor(R.color.darkorange),
                mContext.getResources().getColor(R.color.tomato),
                mContext.getResources().getColor(R.color.fuchsia),
                mContext.getResources().getColor(R.color.red),
                mContext.getResources().getColor(R.color.beige),
                mContext.getResources().getColor(R.color.sandybrown),
                mContext.getResources().getColor(R.color.honeydew),
                mContext.getResources().getColor(R.color.khaki),
                mContext.getResources().getColor(R.color.violet),
                mContext.getResources().getColor(R.color.crimson),
                mContext.getResources().getColor(R.color.palevioletred),
                mContext.getResources().getColor(R.color.orchid),
                mContext.getResources().getColor(R.color.tan),
                mContext.getResources().getColor(R.color.mediumvioletred),
                mContext.getResources().getColor(R.color.gold),
                mContext.getResources().getColor(R.color.orange),
                mContext.getResources().getColor(R.color.darkorange),
                mContext.getResources().getColor(R.color.tomato),
                mContext.getResources().getColor(R.color.fuchsia),
                mContext.getResources().getColor(R.color.red),
                mContext.getResources().getColor(R.color.beige),
                mContext.getResources().getColor(R.color.sandybrown),
                mContext.getResources().getColor(R.color.honeydew),
                mContext.getResources().getColor(R.color.khaki),
                mContext.getResources().getColor(R.color.violet),
                mContext.getResources().getColor(R.color.crimson),
                mContext.getResources().getColor(R.color.palevioletred),
                mContext.getResources().getColor(R.color.orchid),
                mContext.getResources().getColor(R.color.tan),
                mContext.getResources().getColor(R.color.mediumvioletred)
        };
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and cleared before super.onDestroy so it does not outlive the
        // fragment.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
        } else {
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onInitView(View view);

    protected abstract void onInitData();

    /**
     * A null parent means the container's layout params are not applied to the inflated root.
     */
    protected View inflateView(int resId) {
        return mInflater.inflate(resId, null);
    }

    /**
     * Subscribes on the IO scheduler and observes on the main thread. bindToLifecycle ends the
     * subscription at the lifecycle event that matches the one where it was bound. Every event is
     * passed on to the caller's subscriber, and the loading dialog is shown in onStart and
     * dismissed on completion or error.
     */
    public <T> void Http(Observable request, final Subscriber<T> subscriber) {
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindToLifecycle())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialogCancel(getString(R.string.loading), new DialogInterface
                                .OnCancelListener() {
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
                        subscriber.onError(e);
                        // Runs after the caller already has the error: codes 408 and 504 also show
                        // a network toast, while other codes and non-HTTP errors are only
                        // forwarded.
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            switch (ex.code()) {
                                case 408://请求超时
                                case 504://Gateway Timeout
                                    ToastUtil.showShort(mContext, "您的网络连接可能有问题，请检查后再试");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onNext(T entity) {
                        subscriber.onNext(entity);
                    }
                });
    }

    /**
     * Only onNext values reach the caller. Completion and errors just dismiss the loading dialog,
     * so a failure gives the caller no signal.
     */
    public <T> void Http(Observable request, final Action1<T> onNext) {
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindToLifecycle())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        showProgressDialogCancel(getString(R.string.loading), new DialogInterface
                                .OnCancelListener() {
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
                    public void onNext(T entity) {
                        onNext.call(entity);
                    }
                });
    }

/***************************************************RxProgressDialog*********************************************************************************/


    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * An existing dialog is reused with its message replaced; the method returns null and shows
     * nothing when _isVisible is false.
     */
    public ProgressDialog showWaitDialog(String message) {
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = DialogHelp.getWaitDialog(mContext, message);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(message);
                _waitDialog.show();
            }

            return _waitDialog;
        }
        return null;
    }

    public void hideWaitDialog() {
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                // Cleared so the next showWaitDialog builds a fresh dialog through DialogHelp.
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


/**********************************************************权限处理******************************************************************/

    MyCallBack persionCallbacks;

    /**
     * 权限检测
     */
    public void perssionCheckAndDo(MyCallBack callback, String... perssions) {
        // Below Android M, permissions are granted at install time, so the callback runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> perssionNeedLists = new ArrayList<>();
            for (String perssion : perssions) {
                if (!isPerssion(perssion)) {
                    perssionNeedLists.add(perssion);
                }
            }
            // If every permission is already granted, the callback runs synchronously and no
            // request is made.
            if (perssionNeedLists.size() == 0) {
                callback.callback();
            } else {
                String[] strs = new String[perssionNeedLists.size()];
                for (int i = 0; i < perssionNeedLists.size(); i++) {
                    strs[i] = perssionNeedLists.get(i);
                }
                // Request code 555 is the one value onRequestPermissionsResult acts on.
                getPerssion(strs, 555, callback);
            }
        } else {
            callback.callback();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 555:
                // Every result must be PERMISSION_GRANTED; a single denial shows a toast and the
                // stored callback does not run.
                if (isAll0(grantResults)) {
                    if (persionCallbacks != null) {
                        persionCallbacks.callback();
                    }
                } else {
                    ToastUtil.showShort(mContext, "缺少相应的权限");
                }
                break;
        }
    }

    private boolean isPerssion(String persion) {
        return ContextCompat.checkSelfPermission(getContext(), persion) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void getPerssion(String[] persion, int requestCode, MyCallBack callback) {
        requestPermissions(persion,
                requestCode);
        // Only one callback is kept, so a newer request replaces the callback of a pending one.
        persionCallbacks = callback;
    }

    /**
     * Returns false for an empty array, so a result with no entries does not count as granted.
     */
    private boolean isAll0(int[] values) {
        boolean flag = values.length > 0;
        for (int value : values) {
            if (value != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    protected ProgressDialog mProgressDialog;

    public void showProgressDialog(String title) {
        // Any open progress dialog is closed first, so at most one exists at a time.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.customized_progressbar, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        mProgressDialog = new ProgressDialog(mContext, R.style.Dialog_v1);

        mProgressDialog.show();
        // Called after show() so the custom layout replaces the default view that ProgressDialog
        // builds when it is first shown.
        mProgressDialog.setContentView(dialogView);
    }

    public void showProgressDialogCancel(String title, DialogInterface.OnCancelListener
            onCancelListener) {
        if (_isVisible) {
            // When _isVisible is false, nothing is shown and the listener is not attached.
            showProgressDialog(title);
            mProgressDialog.setOnCancelListener(onCancelListener);
        }
    }

    public void showProgressDialogUnCancel(String title) {
        // Not gated by _isVisible. Back and outside touches cannot close this dialog, so it must
        // be closed with dismissProgressDialog.
        showProgressDialog(title);
        mProgressDialog.setCancelable(false);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    public void doingTalk(String userID) {
        // The user id travels under the extra key "userId".
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("userId", userID);
        startActivity(intent);
    }

}
