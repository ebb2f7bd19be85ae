/*
 * Wraps one activity and one receiver that finishes it. LocalBroadcastManager holds the receiver,
 * and through it the activity, from register until unregister, so every register needs its
 * matching unregister.
 */
package com.valtenex.rmdconsultant.otherpart.framework.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 退出处理：每个界面在 onCreate 注册、onDestroy 注销；收到退出广播 ACTION_EXIT 时结束本界面，
 * 发送一次即可关闭全部已打开的界面。
 */
public class ExitHandler {

	public static final String ACTION_EXIT = "com.valtenex.rmdconsultant.ACTION_EXIT";

	private final Activity activity;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs on the main thread; finish only asks the system to close the screen, so
			// onDestroy, and with it unregister, follow later.
			activity.finish();
		}
	};

	public ExitHandler(Activity activity) {
		this.activity = activity;
	}

	public void register() {
		LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter(ACTION_EXIT));
	}

	public void unregister() {
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
	}
}
