/*
 * Answers two device checks: whether the active network reports itself connected, and whether
 * external storage is mounted.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * 手机状态：网络是否可用、外部存储是否可写
 */
public class PhoneStateUtil {

	public static boolean hasInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is reported as no network rather than as an error.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean extStorageReady() {
		// Only the plain mounted state counts, so a read-only mount gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
