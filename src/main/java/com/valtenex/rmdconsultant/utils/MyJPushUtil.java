package com.valtenex.rmdconsultant.utils;

/**
 * 推送的辅助：isForeground 在主页显示期间为 true（由 HomeActivity 维护），
 * 此时 MyJPushReceiver 才把自定义消息转发给界面。
 */
public class MyJPushUtil {

    public static boolean isForeground = false;

    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
