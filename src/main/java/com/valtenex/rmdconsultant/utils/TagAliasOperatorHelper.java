/*
 * Sets the push alias through a lazily created singleton; handleAction calls
 * JPushInterface.setAlias only for a non-null bean marked as an alias action whose action is
 * ACTION_SET, and does nothing otherwise.
 */
package com.valtenex.rmdconsultant.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名操作：登录后把推送别名设为医生ID
 * Callers raise sequence before each request and pass it in; only the alias "set" action (2) is
 * handled.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static int sequence = 1;
    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner one keeps two threads from each creating one.
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, tagAliasBean.alias, null);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
