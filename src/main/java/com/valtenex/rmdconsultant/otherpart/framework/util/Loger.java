/*
 * Writes debug and info lines under one fixed tag, and skips all of them while the static switch
 * set through setLogClose is on.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

import android.util.Log;

/**
 * 日志工具，AppConfig.logClose 为 true 时不打印
 */
public class Loger {

	private static final String TAG = "rmdconsultant";

	/**
	 * Shared by every caller in the process; output stays on until setLogClose(true).
	 */
	private static boolean logClose = false;

	public static void setLogClose(boolean close) {
		logClose = close;
	}

	public static void d(String msg) {
		if (!logClose) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (!logClose) {
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
