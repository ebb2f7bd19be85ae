/*
 * Reads screen values from the context's DisplayMetrics: the width in pixels, and dp turned into
 * px by multiplying by density, so 16 dp at density 2.0 gives 32.0 with no rounding.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class ActivityHelper {

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static float dp2px(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
