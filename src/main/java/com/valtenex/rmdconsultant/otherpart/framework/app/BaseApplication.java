package com.valtenex.rmdconsultant.otherpart.framework.app;

import android.app.Application;
import android.content.Context;

/**
 * 框架 Application：保存全局 Context，供不持有 Activity 的类（缓存、下载、Toast）使用
 */
public class BaseApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
