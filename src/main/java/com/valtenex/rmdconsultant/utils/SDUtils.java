/*
 * Reports whether external storage is mounted; a read-only mount's different state string returns
 * false.
 */
package com.valtenex.rmdconsultant.utils;

import android.os.Environment;

public class SDUtils {
	public static boolean hasSdcard(){

		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return true;
		}else{
			return false;
		}

	}
}
