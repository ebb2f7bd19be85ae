/*
 * Base activity with shared per-screen behaviour. On create it applies the app theme, makes the
 * status bar translucent on API 19 and above, registers an ExitHandler and adds itself to
 * ActivityManager by weak reference; onDestroy undoes those steps. Resume and pause are forwarded
 * to the Umeng and JPush SDKs. One ProgressDialog field is shared by all the show and dismiss
 * helpers. The runtime-permission flow keeps one pending callback between requestPermissions and
 * onRequestPermissionsResult.
 */
package com.valtenex.rmdconsultant.otherpart.framework.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public abstract class BaseActivity_v3 extends RxAppCompatActivity {
	/**
	 * Created and registered in onCreate and unregistered in onDestroy, so it is null until
	 * onCreate runs.
	 */
	protected ExitHandler exitHandler = null;
	protected ExceptionHelper exceptionHelper = null;
	/**
	 * The same reference object goes to addActivity and to removeActivity, so it must not be
	 * replaced between onCreate and onDestroy.
	 */
	WeakReference<Activity> activityRef;//activity 管理
	/**
	 * Holds at most one dialog; every helper dismisses it and sets it to null before replacing it.
	 */
	protected ProgressDialog mProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppBaseTheme_Light);
		
		//状态栏透明
		if (Build.VERSION.SDK_INT >= 19) {
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			// The flag is ORed into the existing flags, so other window flags already set are
			// kept.
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}

		exitHandler = new ExitHandler(this);
		exceptionHelper = new ExceptionHelper(this);
		exitHandler.register();

		//activity 管理 添加到管理集合中
		activityRef=new WeakReference<Activity>(this);
		ActivityManager.getAppManager().addActivity(activityRef);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.setCheckDevice(false);
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy, while the activity window it belongs to
		// still exists.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		super.onDestroy();
		exitHandler.unregister();

		//activity 管理 移除管理集合
		ActivityManager.getAppManager().removeActivity(activityRef);
		
	}

	protected void showMsgToast(String message) {
		Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	protected void showErrorToast(IException e) {
		exceptionHelper.showErrorToast(e);
	}

	/**
	 * 自定义ProgressDialog
	 *
	 * @param title
	 */
	public void showProgressDialog(String title) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		//创建view
		View view = LayoutInflater.from(BaseActivity_v3.this).inflate(R.layout.customized_progressbar, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		//根据是否有传递过来的标题做相应的操作
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		} else {
			tv_title.setVisibility(View.GONE);
		}
		mProgressDialog = new ProgressDialog(BaseActivity_v3.this, R.style.Dialog_v1);
		mProgressDialog.show();
		// The custom view is set after show(), so the layout the dialog installs when it is first
		// shown does not replace it.
		mProgressDialog.setContentView(view);
	}

	/**
	 * 自定义ProgressDialog，可按返回退出
	 *
	 * @param title
	 * @param onCalcelListener
	 */
	public void showProgressDialogCancel(String title, DialogInterface.OnCancelListener onCalcelListener) {
		// A dialog is cancelable by default, so the back key closes it and the listener runs.
		showProgressDialog(title);
		mProgressDialog.setOnCancelListener(onCalcelListener);
	}

	/**
	 * 自定义ProgressDialog，不可消失的dialog
	 *
	 * @param title
	 */
	public void showProgressDialogUnCancel(String title) {
		showProgressDialog(title);
		// Must run after showProgressDialog, because that call creates the dialog this line
		// changes.
		mProgressDialog.setCancelable(false);
	}


	/**
	 * 关闭progressDialog
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * 权限检查及相应操作
	 *
	 * @param myCallBak    callback
	 * @param perssionCode 权限code
	 */
	public void perssionCheckAndDo(MyCallBack myCallBak, String... perssionCode) {
		//检测是否是6.0以上
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			//如果有未获得的权限，则先存入集合，等待提交请求
			List<String> perssions = new ArrayList<>();
			// Only permissions that are not yet granted are collected; with no arguments the list
			// stays empty and the callback runs at once.
			for (String code : perssionCode) {
				if (!isPerssion(code)) {
					perssions.add(code);
				}
			}
			//权限都通过了则执行操作
			if (perssions.size() == 0) {
				myCallBak.callback();
				return;
			} else {
				//申请请求权限
				String[] array = new String[perssions.size()];
				for (int i = 0; i < perssions.size(); i++) {
					array[i] = perssions.get(i);
				}
				// The request code 555 is the one matched in onRequestPermissionsResult.
				getPerssion(array, 555, myCallBak);
			}

		} else {
			//如果没有6.0以上 不需要检查权限 直接执行操作
			myCallBak.callback();
		}
	}




	private boolean isPerssion(String persion) {
		return ContextCompat.checkSelfPermission(this, persion) == PackageManager.PERMISSION_GRANTED;
	}

	MyCallBack persionCallbacks;

	@TargetApi(Build.VERSION_CODES.M)
	private void getPerssion(String[] persion, int requestCode, MyCallBack myCallBack) {
		requestPermissions(persion, requestCode);
		// The result arrives later through onRequestPermissionsResult, so the callback is stored
		// before it is read; a second request before that result replaces the stored callback.
		persionCallbacks = myCallBack;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any other request code is left to the super call and does nothing more here.
		switch (requestCode) {
			case 555:
				//如果权限都是0 的话 则表示全部通过了 执行callback
				if (isAll0(grantResults)) {
					if (persionCallbacks != null)
						persionCallbacks.callback();
				} else {
					ToastUtil.showShort(this,"缺少相应的权限");
				}
				break;
		}
	}

	/**
	 * 判断是否全部权限通过
	 *
	 * @return
	 */
	private boolean isAll0(int[] grantResults) {
		// Returns false on the first permission that was not granted; an empty array returns false.
		boolean b = false;
		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				return b;
			}
		}
		b = grantResults.length > 0;
		return b;
	}

}
