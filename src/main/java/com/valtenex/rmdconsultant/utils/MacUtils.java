/*
 * Returns the Wi-Fi MAC address reported by WifiManager. If that is null, it falls back to the
 * token held by MyApp, and if that is also null, to a fixed string.
 */
package com.valtenex.rmdconsultant.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.valtenex.rmdconsultant.application.MyApp;

public class MacUtils {
    public static String getMac(Activity context){
        //获取mac地址
        String macAddress = "";
        // WifiManager is fetched from the application context rather than the activity passed in.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();
        if (macAddress==null) {
            if (MyApp.getInstance().getToken()!=null) {
                macAddress =  MyApp.getInstance().getToken();
            }else {
                macAddress = "d858bd235c7faf19f5da18a1118788e2";
            }

        }
        return macAddress;
    }

}
