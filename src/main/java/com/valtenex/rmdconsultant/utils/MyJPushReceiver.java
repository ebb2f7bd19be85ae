/*
 * Handles JPush SDK broadcasts. Each broadcast's extras are first written to the log by
 * printBundle, then onReceive branches on the action string, and only a notification tap does more
 * than log. On a tap, if there is no stored user id, LoginActivity opens. Otherwise the
 * "jump_type" field of the JSON notification extra picks a screen and "jump_id" is passed along to
 * it. processCustomMessage turns a custom message into an app broadcast, but only while
 * MyJPushUtil.isForeground is set, and copies the nested "userinfo" jump fields when they are
 * present.
 */
package com.valtenex.rmdconsultant.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.fragment.chat.activity.NewFriendsMsgActivity;
import com.valtenex.rmdconsultant.otherpart.activity.LoginActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Used by printBundle; onReceive logs under the same literal "JPush" instead of this constant.
     */
    private static final String TAG = "JPush";


    /**
     * The extras dump is built before the action is examined, so printBundle sees every action's
     * bundle, including ones this method then only reports as unhandled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();


        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The literal is compared first, so a broadcast with no action fails every test and falls
        // through to the unhandled-intent log instead of failing here.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

            // When no user id is stored, the payload is never read: LoginActivity opens, and
            // nothing here keeps jump_type or jump_id for use after login.
            if (StringUtils.isEmpty(SP_AppStatus.getUserId())){
                Intent intent1 = new Intent(context, LoginActivity.class);
                // A receiver's Context is not an Activity, so startActivity needs
                // FLAG_ACTIVITY_NEW_TASK; every launch below sets it for the same reason.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }else {
                //打开自定义的Activity
                try {
                    // The custom fields arrive as one JSON string; text that does not parse ends
                    // at the JSONException log below, and no screen opens.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // optString returns an empty string for a missing key, so a payload without
                    // jump_type matches no case and launches nothing; the same holds for any value
                    // not listed, such as "14".
                    String jump_type = json.optString("jump_type");//跳转类型
                    String jump_id = json.optString("jump_id");//跳转id
                    // A String switch compares with equals, so "01" or " 1" opens nothing, while
                    // "1" opens the chat screen.
                    switch (jump_type){
                        case "1":
                            // This is the only case that passes the id as "consult_id", packed in
                            // its own Bundle; other cases that carry an id use "jump_id" or put it
                            // in a URL.
                            Intent intent11= new Intent(context, ChatDetailManagerActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("consult_id", jump_id);
                            intent11.putExtras(bundle1);
                            intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent11);
                            break;
                        case "2":
                            // Types 2 to 7 pass no id. Types 3 and 4 both open ListZhuanActivity,
                            // and 6 and 7 both open ListConsultationActivity.
                            Intent intent21= new Intent(context, DealZhuanActivity.class);
                            intent21.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent21);
                            break;
                        case "3":
                            Intent intent31= new Intent(context, ListZhuanActivity.class);
                            intent31.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent31);
                            break;
                        case "4":
                            Intent intent41= new Intent(context, ListZhuanActivity.class);
                            intent41.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent41);
                            break;
                        case "5":
                            Intent intent51= new Intent(context, DealConsultationActivity.class);
                            intent51.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent51);
                            break;
                        case "6":
                            Intent intent61= new Intent(context, ListConsultationActivity.class);
                            intent61.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent61);
                            break;
                        case "7":
                            Intent intent71= new Intent(context, ListConsultationActivity.class);
                            intent71.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent71);
                            break;
                        case "8":
                        case "9":
                        case "10":
                            Intent intent81= new Intent(context, WebActivity.class);
                            // The id becomes a query value on a relative page path. For example,
                            // jump_id "57" gives "page/discussion-detail.html?caseid=57", and a
                            // missing id leaves "caseid=" empty.
                            intent81.putExtra("url","page/discussion-detail.html?caseid="+jump_id);
                            intent81.putExtra("title","病例讨论");
                            intent81.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent81);
                            break;
                        case "11":
                        case "12":
                        case "13":
                            Intent intent101= new Intent(context, CommunityLifeDetailActivity.class);
                            intent101.putExtra("jump_id", jump_id);
                            intent101.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent101);
                            break;
                        case "15":
                            // This is the only case that calls the library ActivityManager's
                            // finishAllActivity, and it does so before HomeActivity starts with
                            // "jump_id" and the int "position" 2.
                            ActivityManager.getAppManager().finishAllActivity();
                            Intent intentm = new Intent(context, HomeActivity.class);
                            intentm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentm.putExtra("jump_id", jump_id);
                            intentm.putExtra("position",2);
                            context.startActivity(intentm);
                            break;
                        case "16":
                            Intent intent161= new Intent(context, NewFriendsMsgActivity.class);
                            intent161.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent161);
                            break;
                        case "17":
                            Intent intent171= new Intent(context, WebActivity.class);
                            // Uses the same relative-URL form as types 8 to 10, but with an "id"
                            // parameter and no "title" extra; jump_id "9" gives
                            // "page/wiki-detail.html?id=9".
                            intent171.putExtra("url","page/wiki-detail.html?id="+jump_id);
                            intent171.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent171);
                            break;
                        case "18":
                            Intent intent181= new Intent(context, MyWealthActivity2.class);
                            intent181.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent181);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("JPush", "Get message extra JSON error!");
                }
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a missing flag is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    @SuppressLint("NewApi")
    private static String printBundle(Bundle bundle) {
        // Each key becomes one line of the form "key:K, value:V". The int and boolean JPush keys
        // are read with their typed getters, and every other key is read with getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string is logged and skipped with continue, so it adds no line
                // and never reaches the JSON parser.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Writes one line per JSON field, each tagged with the bundle key:
                    // {"jump_type":"1"} gives "key:cn.jpush.android.EXTRA, value: [jump_type -
                    // 1]". If parsing fails, an error is logged and the extra adds nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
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
     * Returns without sending anything unless MyJPushUtil.isForeground is true.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (MyJPushUtil.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            Log.i("JPush", "message : " + message);
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Log.i("JPush", "extras : " + extras);
            String title = bundle.getString("cn.jpush.android.TITLE");
            Log.i("JPush", "title : " + title);

            // This action string contains a "util." segment that MyReceiver's action lacks, so a
            // listener must register for this exact string.
            Intent msgIntent = new Intent("com.valtenex.rmdconsultant.util.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("title", title);
            msgIntent.putExtra("message", message);

            if (!MyJPushUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // An empty object "{}" parses but skips this block, so no jump extras are
                    // added.
                    if (null != extraJson && extraJson.length() > 0) {
                        // getJSONObject and getInt throw JSONException when "userinfo" or its
                        // fields are missing or cannot be read as ints. Because every putExtra
                        // comes after these reads, the intent then gets none of the jump extras
                        // rather than only some. For example,
                        // {"userinfo":{"jump_type":1,"jump_id":42}} adds jump_type 1 and jump_id
                        // 42.
                        JSONObject userinfo = extraJson.getJSONObject("userinfo");
                        int jump_type = userinfo.getInt("jump_type");
                        int jump_id = userinfo.getInt("jump_id");
                        String jump_title = title;
                        String jump_content = message;
                        Log.i("JPush", "jump_type : " + jump_type);
                        Log.i("JPush", "jump_id : " + jump_id);
                        Log.i("JPush", "jump_title : " + title);
                        Log.i("JPush", "jump_content : " + message);
                        msgIntent.putExtra("jump_type", jump_type);
                        msgIntent.putExtra("jump_id", jump_id);
                        msgIntent.putExtra("jump_title", jump_title);
                        msgIntent.putExtra("jump_content", jump_content);
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                }
            }
            // Sent through the application instance's sendBroadcast, not LocalBroadcastManager; it
            // goes out with title and message whether or not the extras parsed.
            MyApp.getInstance().sendBroadcast(msgIntent);
        }
    }

}
