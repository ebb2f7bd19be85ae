/*
 * Receives the same JPush SDK broadcasts and logs them, but moves notification-tap routing into
 * processCustomNotificationOpen. That method checks SP_AppStatus for a user id, then maps the JSON
 * extra's "jump_type" to a screen and forwards "jump_id". Each screen is launched with NEW_TASK
 * plus CLEAR_TOP. processCustomMessage forwards custom messages through LocalBroadcastManager, but
 * only while HomeActivity.isForeground is set.
 */
package com.valtenex.rmdconsultant.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.valtenex.rmdconsultant.activity.ChatDetailManagerActivity;
import com.valtenex.rmdconsultant.activity.CommunityLifeDetailActivity;
import com.valtenex.rmdconsultant.activity.DealConsultationActivity;
import com.valtenex.rmdconsultant.activity.DealZhuanActivity;
import com.valtenex.rmdconsultant.activity.HomeActivity;
import com.valtenex.rmdconsultant.activity.ListConsultationActivity;
import com.valtenex.rmdconsultant.activity.ListZhuanActivity;
import com.valtenex.rmdconsultant.activity.MyWealthActivity2;
import com.valtenex.rmdconsultant.activity.WebActivity;
import com.valtenex.rmdconsultant.fragment.chat.activity.NewFriendsMsgActivity;
import com.valtenex.rmdconsultant.otherpart.activity.LoginActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag shared by every log call in this class.
     */
    private static final String TAG = "JIGUANG-Example";

    /**
     * printBundle runs before dispatch, so if it throws, no branch runs for that broadcast, not
     * even the login or jump handling.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        // Dispatch is the same as in MyJPushReceiver, except that every Exception from any branch
        // is caught below. Nothing thrown here leaves onReceive, and it is logged instead.
        try {
            bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the id is missing or not an int, so a logged 0 may mean no
                // id was delivered.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // JSON errors are caught inside processCustomNotificationOpen; any other exception
                // from it reaches the catch below.
                processCustomNotificationOpen(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Passing e as the last argument logs the stack trace together with the action that
            // failed.
            Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
        }


    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // TextUtils.isEmpty treats a null extra like an empty one, so both are skipped before the
        // parser, and the result lists one line per key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Sends the message and, when valid, the raw extras string. Unlike the MyJPushReceiver
     * version, it sends no title and no parsed jump fields.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (HomeActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.valtenex.rmdconsultant.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The JSON is parsed only to check it, and the unparsed string is what gets attached.
            // Text like "{}" or anything invalid leaves "extras" off.
            if (!MyJPushUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }
            }
            // LocalBroadcastManager delivers only to receivers registered with it in this process;
            // a listener registered through Context.registerReceiver will not see this intent.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    /**
     * Opens the screen a tapped notification points to, or LoginActivity when no user id is
     * stored. An unlisted jump_type, or a missing one that optString turns into an empty string,
     * opens nothing.
     */
    private void processCustomNotificationOpen(final Context context, Bundle bundle) {

        if (StringUtils.isEmpty(SP_AppStatus.getUserId())) {
            Intent intent1 = new Intent(context, LoginActivity.class);
            // NEW_TASK is required because the receiver's Context is not an Activity. CLEAR_TOP
            // also finishes any activities above an existing instance of the target in that task,
            // and every launch below uses the same pair.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);
        } else {
            //打开自定义的Activity
            try {
                // Text that does not parse goes to the JSONException log below, and no screen
                // opens.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                String jump_type = json.optString("jump_type");//跳转类型
                String jump_id = json.optString("jump_id");//跳转id
                switch (jump_type) {
                    case "1":
                        Intent intent11 = new Intent(context, ChatDetailManagerActivity.class);
                        Bundle bundle1 = new Bundle();
                        // Case 1 alone passes the id, as "consult_id". Cases 2 to 7 pass none, and
                        // the pairs 3/4 and 6/7 each share one target.
                        bundle1.putString("consult_id", jump_id);
                        intent11.putExtras(bundle1);
                        intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent11);
                        break;
                    case "2":
                        Intent intent21 = new Intent(context, DealZhuanActivity.class);
                        intent21.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent21);
                        break;
                    case "3":
                        Intent intent31 = new Intent(context, ListZhuanActivity.class);
                        intent31.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent31);
                        break;
                    case "4":
                        Intent intent41 = new Intent(context, ListZhuanActivity.class);
                        intent41.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent41);
                        break;
                    case "5":
                        Intent intent51 = new Intent(context, DealConsultationActivity.class);
                        intent51.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent51);
                        break;
                    case "6":
                        Intent intent61 = new Intent(context, ListConsultationActivity.class);
                        intent61.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent61);
                        break;
                    case "7":
                        Intent intent71 = new Intent(context, ListConsultationActivity.class);
                        intent71.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent71);
                        break;
                    case "8":
                    case "9":
                    case "10":
                        Intent intent81 = new Intent(context, WebActivity.class);
                        // For example, jump_id "57" yields
                        // "page/discussion-detail.html?caseid=57".
                        intent81.putExtra("url", "page/discussion-detail.html?caseid=" + jump_id);
                        intent81.putExtra("title", "病例讨论");
                        intent81.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent81);
                        break;
                    case "11":
                    case "12":
                    case "13":
                        Intent intent101 = new Intent(context, CommunityLifeDetailActivity.class);
                        intent101.putExtra("jump_id", jump_id);
                        intent101.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent101);
                        break;
                    case "15":
                        // This is the only case that calls the library ActivityManager's
                        // finishAllActivity, and it runs before HomeActivity starts with "jump_id"
                        // and the int "position" 2.
                        ActivityManager.getAppManager().finishAllActivity();
                        Intent intentm = new Intent(context, HomeActivity.class);
                        intentm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentm.putExtra("jump_id", jump_id);
                        intentm.putExtra("position", 2);
                        context.startActivity(intentm);

                        break;
                    case "16":
                        Intent intent161 = new Intent(context, NewFriendsMsgActivity.class);
                        intent161.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent161);
                        break;
                    case "17":
                        Intent intent171 = new Intent(context, WebActivity.class);
                        // Unlike cases 8 to 10, this sets no "title" extra; jump_id "9" yields
                        // "page/wiki-detail.html?id=9".
                        intent171.putExtra("url", "page/wiki-detail.html?id=" + jump_id);
                        intent171.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent171);
                        break;
                    case "18":
                        Intent intent181 = new Intent(context, MyWealthActivity2.class);
                        intent181.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent181);
                        break;
                }

            } catch (JSONException e) {
                Log.e(TAG, "Get message extra JSON error!");
            }
        }

    }


}
