/*
 * Holds app-wide constant strings: the API base URL and three key values. VERSION is not final; it
 * takes AppConfig.VERSION when this class loads.
 */
package com.valtenex.rmdconsultant.utils;

import com.valtenex.rmdconsultant.otherpart.app.AppConfig;

public class Constants {
    public static String VERSION = AppConfig.VERSION;
    public static final String HOST = "https://api.example/ConsultDrAndroidAPI100/V11/";

    public static final String ACT_ID = "YOUR_ACT_ID";
    public static final String DES_KEY = "YOUR_DES_KEY";
    public static final String secret_key = "YOUR_SECRET_KEY";
}
