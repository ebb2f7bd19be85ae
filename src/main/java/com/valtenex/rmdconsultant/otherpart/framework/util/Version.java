/*
 * Static helpers that read the app's own package info, get a device identifier, and compare dotted
 * version strings with the installed version name. Each lookup gets its Context from MyApp and
 * catches failures, falling back to a default: an empty name, code 0, the MAC address or a fixed
 * default string. Both compare methods split the versions on dots and compare the parts as
 * integers, returning -1, 1 or 0.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.valtenex.rmdconsultant.application.MyApp;

public class Version {

    /**
     * 获取版本名
     */
    public static String getVersionName() {

        PackageManager manager;
        Context context = MyApp.getInstance();
        manager = context.getPackageManager();
        PackageInfo info = null;
        String version = "";
        try {
            // Flag 0 asks for no extra package details; if the package is not found, the empty
            // default is returned.
            info = manager.getPackageInfo(context.getPackageName(), 0);
            Loger.d(info.versionName);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode() {
        Context context = MyApp.getInstance();

        PackageManager manager;
        PackageInfo info = null;
        manager = context.getPackageManager();
        // Returned as it is when the package lookup fails.
        int versionCode = 0;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);

            Loger.d("versionCode = " + info.versionCode);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取DeviceID，获取不到时使用mac地址
     *
     * @return
     */
    public static String getDeviceID() {
        String str = "";
        Context context = MyApp.getContext();
        // A null telephony service sets str to null, and TextUtils.isEmpty(null) is true, so the
        // code goes straight to the MAC fallback.
        if (((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)) == null) {
            str = null;
        } else {
            // Any exception from getDeviceId, such as a SecurityException when the phone-state
            // permission is not granted, is dropped, and the MAC fallback is used.
            try {
                str = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(str))
            str = getMacAddress(context);// 获取不到 设备码 获取mac address
        return str;
    }

    /**
     * 获取mac地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // Returned unchanged when the Wi-Fi service, the connection info or the MAC value is
        // unavailable.
        String str = "000000000000";
        try {
            WifiManager wifiMgr = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo localWifiInfo = wifiMgr == null ? null : wifiMgr
                    .getConnectionInfo();
            if (localWifiInfo != null) {
                if (!TextUtils.isEmpty(localWifiInfo.getMacAddress())) {
                    // The colons are removed, leaving only the hex digits.
                    str = localWifiInfo.getMacAddress().replace(":", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns -1 when the installed version is lower than cmpVersion and 1 when it is higher. It
     * returns 0 when the versions are equal, when cmpVersion is null or empty, or when a part
     * fails to parse before any difference is found.
     */
    public static int versionCmp(String cmpVersion) {
        if (!TextUtils.isEmpty(cmpVersion)) {
            // Every V and v is removed on both sides, so "V1.2" compares as "1.2"; getVersionName
            // is called again only for the log line.
            String currVersion = getVersionName().replace("V", "").replace(
                    "v", "");
            Log.e("===", "cmpVersion--" + cmpVersion);
            Log.e("===", "getVersionName--" + getVersionName());

            cmpVersion = cmpVersion.replace("V", "").replace("v", "");
            // split takes a regular expression, so the dot is escaped; a bare dot would match
            // every character.
            String[] currArr = currVersion.split("\\.");
            String[] cmpArr = cmpVersion.split("\\.");
            String tmpArr[] = null;
            // All parts of the longer version are compared, and missing parts count as 0, so
            // "1.0" against "1.0.5" gives -1.
            int N = Math.max(currArr.length, cmpArr.length);
            // Only a shorter cmpArr is padded with "0" here; a shorter currArr is handled in the
            // loop. Example: installed "2.1.3" against "2.1" pads cmp to 2, 1, 0 and returns 1 at
            // the third part.
            if (currArr.length > cmpArr.length) {
                tmpArr = new String[N];
                for (int j = 0; j < N; j++) {
                    if (j < cmpArr.length) {
                        tmpArr[j] = cmpArr[j];
                    } else {
                        tmpArr[j] = 0 + "";
                    }
                }
                cmpArr = tmpArr;
            }
            // A non-numeric part throws NumberFormatException, which is caught here, so the method
            // returns 0.
            try {
                for (int i = 0; i < N; i++) {
                    int curr = i < currArr.length ? Integer.valueOf(currArr[i]) : 0;
                    int cmp = Integer.valueOf(cmpArr[i]);
                    if (curr < cmp) {
                        return -1;
                    } else if (curr > cmp) {
                        return 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 比较版本号
     *
     * @return
     */
    public static int versionCmp2(String cmpVersion) {
        // Similar to versionCmp, but V/v is not stripped. A prefixed version such as
        // "v1.2" fails to parse, so the result is 0.
        if (!TextUtils.isEmpty(cmpVersion)) {
            String currVersion = getVersionName();
            Log.e("===", "cmpVersion--" + cmpVersion);
            Log.e("===", "getVersionName--" + getVersionName());
            String[] currArr = currVersion.split("\\.");
            String[] cmpArr = cmpVersion.split("\\.");
            String tmpArr[] = null;
            // N is the number of parts in the installed version, so extra parts in cmpVersion are
            // never read: installed "1.0" against "1.0.5" gives 0. A longer installed version pads
            // cmpVersion with "0", as versionCmp does.
            int N = currArr.length;
            if (currArr.length > cmpArr.length) {
                tmpArr = new String[N];
                for (int j = 0; j < N; j++) {
                    if (j < cmpArr.length) {
                        tmpArr[j] = cmpArr[j];
                    } else {
                        tmpArr[j] = 0 + "";
                    }
                }
                cmpArr = tmpArr;
            }
            try {
                for (int i = 0; i < N; i++) {
                    // currArr always has exactly N parts, so no bound check is needed on this
                    // side.
                    int curr = Integer.valueOf(currArr[i]);
                    int cmp = Integer.valueOf(cmpArr[i]);
                    if (curr < cmp) {
                        return -1;
                    } else if (curr > cmp) {
                        return 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


}
