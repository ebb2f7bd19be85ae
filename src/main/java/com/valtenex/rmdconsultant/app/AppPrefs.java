package com.valtenex.rmdconsultant.app;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

/**
 * The saved state the older screens read: the signed-in doctor's id and the day the update prompt
 * was last shown (both kept by SP_AppStatus), and the saved account and password (kept by MyApp).
 */
public class AppPrefs {

    private AppPrefs() {
    }

    public static String getUserId() {
        return SP_AppStatus.getUserId();
    }

    public static void setUserId(String userId) {
        SP_AppStatus.setUserId(userId);
    }

    /** The server knows the signed-in doctor by the doctor's id. */
    public static String getToken() {
        return getUserId();
    }

    public static String getLastUpdateDate() {
        return SP_AppStatus.getNewVersionDate();
    }

    public static void setLastUpdateDate(String date) {
        SP_AppStatus.setNewVersionDate(date);
    }

    /** Saves the account and password the login screen fills in next time; null forgets them. */
    public static void saveLoginInfo(String[] accountAndPassword) {
        MyApp app = MyApp.getInstance();
        app.setU("u", accountAndPassword == null ? "" : accountAndPassword[0]);
        app.setP("p", accountAndPassword == null ? "" : accountAndPassword[1]);
    }
}
