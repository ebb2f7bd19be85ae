/*
 * Keeps the application Context in a static field from onCreate onward, and closes every open
 * screen by two separate routes.
 */
package com.valtenex.rmdconsultant.otherpart.framework.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;

/**
 * 框架 Application：保存全局 Context，供不持有 Activity 的类（缓存、下载、Toast）使用
 */
public class BaseApplication extends Application {

	/**
	 * Null until onCreate runs, so getContext and exitApp must not be called before then.
	 */
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	/** 退出应用：关闭全部已打开的界面（框架界面经 ExitHandler 的退出广播，其余经 ActivityManager） */
	public static void exitApp() {
		// A local broadcast never leaves this app's process.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ExitHandler.ACTION_EXIT));
		ActivityManager.getAppManager().finishAllActivity();
	}
}
