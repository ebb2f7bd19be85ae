/*
 * Holds one lazily created DemoHelper, which in turn lazily creates one UserProfileManager on the
 * application context from MyApp; both getters are synchronized, so concurrent first calls still
 * create a single instance. The manager writes the current user's avatar and sex as strings to a
 * private SharedPreferences file.
 */
package com.valtenex.rmdconsultant.fragment.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtenex.rmdconsultant.application.MyApp;

/**
 * 聊天模块的全局帮助类：保存当前登录医生在聊天中显示的资料（头像、性别）
 */
public class DemoHelper {

    private static DemoHelper instance;

    private UserProfileManager userProfileManager;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager(MyApp.getInstance());
        }
        return userProfileManager;
    }

    /**
     * 当前用户的资料，保存在 SharedPreferences 中
     */
    public static class UserProfileManager {

        private static final String PREFS = "chat_user_profile";
        private static final String KEY_AVATAR = "current_user_avatar";
        private static final String KEY_SEX = "current_user_sex";

        private final SharedPreferences prefs;

        /**
         * Package-private, so outside code obtains the manager through getUserProfileManager.
         */
        UserProfileManager(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public void setCurrentUserAvatar(String avatar) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putString(KEY_AVATAR, avatar).apply();
        }

        public void setCurrentUserSex(String sex) {
            prefs.edit().putString(KEY_SEX, sex).apply();
        }
    }
}
