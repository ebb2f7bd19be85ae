package com.valtenex.rmdconsultant.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.app.CkApplication;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;

import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;

/**
 * The Application. It holds the logged-in doctor: the values the login stores (id, sex, referral
 * setting, unread count, the last user name and password) are kept in preferences so they outlive
 * a restart; the doctor entity lives in memory, read back from AppObjectBank after a restart.
 * CodesecondForgetPwd, the SMS countdown, comes from CkApplication. The start registers the chat
 * client's message listener, which posts "onMessageReceived" for each incoming message batch.
 */
public class MyApp extends CkApplication {

    private static final String PREFS = "myapp";

    private static MyApp instance;

    private DoctorEntity doctorEntity;

    /** The doctor AppObjectBank still held when the session ended; it is not read back. */
    private DoctorEntity signedOutDoctor;

    /** One for the process: incoming chat messages tell the message tab (ContactsFragment) to refresh. */
    private static final EMMessageListener MESSAGE_LISTENER = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            EventBus.getDefault().post(messages.size(), "onMessageReceived");
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        EMClient.getInstance().chatManager().addMessageListener(MESSAGE_LISTENER);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getDrId() {
        return prefs().getString("drid", "");
    }

    public void setDrID(String key, String drid) {
        put(key, drid);
    }

    public String getDrSex() {
        return prefs().getString("drsex", "");
    }

    public void setDrSex(String key, String sex) {
        put(key, sex);
    }

    public String getU() {
        return prefs().getString("u", "");
    }

    public void setU(String key, String u) {
        put(key, u);
    }

    public String getP() {
        return prefs().getString("p", "");
    }

    public void setP(String key, String p) {
        put(key, p);
    }

    public String getUnRead() {
        return prefs().getString("unread", "0");
    }

    public void setUnRead(String key, String unread) {
        put(key, unread);
    }

    /** The doctor's referral and consultation setting from the login; 0 before any login. */
    public int getReferral_auth() {
        return prefs().getInt("referral_auth", 0);
    }

    public void setReferral_auth(String key, int referralAuth) {
        prefs().edit().putInt(key, referralAuth).apply();
    }

    /** After a restart the doctor kept by the login in AppObjectBank is read back. */
    public DoctorEntity getDoctorEntity() {
        if (doctorEntity == null) {
            DoctorEntity kept = AppObjectBank.getInstances().getDoctorEntity();
            if (kept != signedOutDoctor) {
                doctorEntity = kept;
            }
        }
        return doctorEntity;
    }

    public void setDoctorEntity(DoctorEntity doctorEntity) {
        if (doctorEntity == null) {
            signedOutDoctor = AppObjectBank.getInstances().getDoctorEntity();
        }
        this.doctorEntity = doctorEntity;
    }

    /** The profile screen reads the doctor into bean.DoctorEntity; it holds the same JSON fields. */
    public void setDoctorEntity(com.valtenex.rmdconsultant.bean.DoctorEntity doctor) {
        Gson gson = new Gson();
        setDoctorEntity(gson.fromJson(gson.toJson(doctor), DoctorEntity.class));
    }

    /** No device token is handed to the app, so this is null and callers use their fallback. */
    public String getToken() {
        return null;
    }

    /**
     * The session ended (log out, password changed, token refused): forget the doctor (also the
     * user id the start screen reads) and the password, close every screen and open the login screen.
     */
    public void token_error() {
        prefs().edit().remove("drid").remove("p").remove("unread").apply();
        SP_AppStatus.setUserId("");
        setDoctorEntity((DoctorEntity) null);
        ActivityManager.getAppManager().finishAllActivity();
        // Named, not imported: the login screen itself calls MyApp.
        Intent intent = new Intent().setClassName(this, "com.valtenex.rmdconsultant.otherpart.activity.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
