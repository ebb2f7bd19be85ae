/*
 * Static entry points that page JavaScript in a WebView calls to show toasts, open native screens,
 * share content and send requests to the server. The first getData picks a branch from the url
 * string: it posts the param over EventBus, hands it to the WebActivity handler, starts an
 * activity, or flattens the param into a form map (values under "cnc" DES-encrypted) and posts it
 * through BaseActivity.Http. On success it adds page-specific fields to the response data and
 * calls the named JS function with an escaped JSON string, via loadUrl and an EventBus "webview"
 * post. State shared across calls is the static shareEntityBean, WebActivity.strBack and the
 * WebView tags tag_first/tag_second. The JsCallback overload sends the param keys unchanged and
 * returns the raw response.
 */
package com.valtenex.rmdconsultant.js;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.JsCallback;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.PatientDetailLiveQuestionActivity;
import com.valtenex.rmdconsultant.activity.WebActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ConditionBean;
import com.valtenex.rmdconsultant.bean.JsonBean;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;
import com.valtenex.rmdconsultant.otherpart.activity.BigImageActivity;
import com.valtenex.rmdconsultant.otherpart.activity.CheckReportListActivity;
import com.valtenex.rmdconsultant.otherpart.activity.EvaluateListActivity;
import com.valtenex.rmdconsultant.otherpart.activity.MedicationActivity;
import com.valtenex.rmdconsultant.otherpart.activity.UserUntowarDeffectActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.ApiInterface;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 作用：给JS提供的接口
 */
public class HostJsScope {
    private static boolean TAG=false;

    /**
     * Holds the share entity from the most recent "sendShar" call; each such call replaces it
     * before posting it on the EventBus tag "sendShar".
     */
    private static ShareEntityBean shareEntityBean ;

    public static void toast(final WebView webView, String str) {
        ToastUtil.showShort(webView.getContext(),str);
    }

    /**
     * jsCallback is the name of a page JS function; results reach it as a script string
     * "javascript:name('json')" rather than through a callback object.
     */
    public static void getData(final WebView webView, String type,String url, JSONObject param, String ss, String jsCallback) {
        // A url of the literal text "undefined" with an empty callback name only posts the param
        // JSON text on the EventBus tag "param", with no network call.
        if("undefined".equals(url)&&"".equals(jsCallback)){

            EventBus.getDefault().post(param.toString(),"param");
        }else if("replyDoctorCase".equals(url)){
            // Message what=1 carries the callback name and url in its Bundle and the raw param as
            // obj; the cast below needs the WebView context to be a WebActivity, or it throws
            // ClassCastException.
            Message msg=new Message();
            msg.what=1;
            Bundle bundle=new Bundle();
            bundle.putString("callback", jsCallback);
            bundle.putString("url",url);
            msg.setData(bundle);
            msg.obj=param;
            ((WebActivity) webView.getContext()).getHandler().sendMessage(msg);
        }else if("getDoctorCaseInfo".equals(url)){
            Gson gson=new Gson();
            // Gson maps the param onto JsonBean, and the parent_id inside its cnc object is sent
            // as the "user_id" string extra.
            JsonBean jsonBean=gson.fromJson(param.toString(),JsonBean.class);
            Intent intent=new Intent(getActivity(webView),PatientDetailLiveQuestionActivity.class);
            intent.putExtra("user_id",""+jsonBean.getCnc().getParent_id());
            getActivity(webView).startActivity(intent);
            // Called after startActivity so the new screen enters with dialog_enter; 0 means no
            // exit animation for the current screen.
            getActivity(webView).overridePendingTransition(R.anim.dialog_enter,0);
        }
        else {//一般情况
            if("sendShar".equals(url)){
                try {
                    // All four fields are read with getString, so if any is missing a
                    // JSONException skips the EventBus post, but the callback below still runs.
                    JSONObject jsonObject=new JSONObject(param.toString());
                    String share_url=jsonObject.getString("share_url");
                    String thumbnail=jsonObject.getString("thumbnail");
                    String title=jsonObject.getString("title");
                    String from_id=jsonObject.getString("from_id");
                    shareEntityBean=new ShareEntityBean();
                    shareEntityBean.setFrom_id(from_id);
                    shareEntityBean.setFrom_type("2");
                    shareEntityBean.setShare_img_url(thumbnail);
                    shareEntityBean.setShare_title(title);
                    shareEntityBean.setShare_url(share_url);
                    shareEntityBean.setTo_type("1");
                    EventBus.getDefault().post(shareEntityBean,"sendShar");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The callback is called with no arguments whether or not the share data parsed.
                webView.loadUrl("javascript:"+jsCallback+"();");
            }
            else if("_look_pic".equals(url)){
                try {
                    // For example {"pic-index":1,"pic-data":["a.jpg","b.jpg"]} opens the viewer on
                    // the second image; any exception is caught, so a malformed payload opens
                    // nothing.
                    int position = param.getInt("pic-index");
                    JSONArray array = param.getJSONArray("pic-data");
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                    toBigImageActivity(position,list,webView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                final Map<String, String> map = new HashMap<>();//最后得出来接口的Map,可以直接post
                Iterator<String> iterator = param.keys();

                // For "medDetail" the native screen is opened first, and the request below is
                // still posted afterwards.
                if("medDetail".equals(url)){
                    try {
                        JSONObject jsonObject=new JSONObject(param.toString());
                        String position=jsonObject.getString("position");
                        String patient_id=jsonObject.getString("patient_id");
                        tumpActivity(webView,position,patient_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Flattens one level: each entry of "cnc" is encrypted under its own key, each
                // entry of "uncnc" is copied as is, and any other key is copied from the top
                // level. E.g. {"cnc":{"id":"7"},"uncnc":{"page":"2"},"type":"a"} gives
                // id→encrypted "7", page→"2", type→"a". A later put with the same key overwrites
                // an earlier one. A JSONException skips the rest of the current key's entries, but
                // the outer loop goes on.
                while (iterator.hasNext()){
                    try {
                        String keyW = iterator.next();//取一个key


                        if (keyW.equals("cnc")){
                            // cnc 下的值加密后提交
                            JSONObject jb = param.getJSONObject("cnc");
                            Iterator<String> it = jb.keys();
                            while (it.hasNext()){
                                String kw = it.next();
                                map.put(kw, EncryptUtil.encryptDES(jb.getString(kw), "DES_KEY_PLACEHOLDER"));
                            }
                        }else if (keyW.equals("uncnc")){
                            // uncnc 下的值原样提交
                            JSONObject jb = param.getJSONObject("uncnc");
                            Iterator<String> it = jb.keys();
                            while (it.hasNext()){
                                String kw = it.next();
                                map.put(kw, (jb.getString(kw)));
                            }
                        }else {
                            map.put(keyW, (param.getString(keyW)));
                        }
                    } catch (JSONException e) {
                    }

                }
                // The current doctor id is encrypted with the same helper and sent as its own
                // argument, not inside the map.
                final String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");

                ApiInterface apiInterface = getApi();
                // One timestamp is read once and used both raw and as the input to VKey.getVkey,
                // so the two values sent together match.
                String time = Time.getNowtime();


                getActivity(webView).Http(
                        apiInterface.webViewPost(url,"EXAMPLEAPP",VKey.getVkey(time),time,Constants.VERSION,drid,map),//接口post
                        new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Only HTTP status 408 and 504 show a toast; other HTTP codes and
                                // non-HTTP failures end silently, and the JS callback is never
                                // called.
                                if (e instanceof HttpException) {
                                    HttpException ex = (HttpException) e;
                                    int code = ex.code();
                                    switch (code) {
                                        case 408:
                                            ToastUtil.showShort(webView.getContext(), R.string.service_timeout);
                                            break;
                                        case 504:
                                            ToastUtil.showShort(webView.getContext(), R.string.check_is_has_newwork);
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s.toString());

                                    // Code 0 means success; any other code shows the server's
                                    // "message" as a toast and skips the callback.
                                    int code=jsonObject.getInt("code");
                                    if(code==0){
                                        JSONObject data=jsonObject.getJSONObject("data");
                                        // tag_first acts as a small state machine: the first
                                        // success on wiki-list or case-discuss gets index_first
                                        // "1" and the tag becomes "oooo", so later responses in
                                        // the same WebView get "0".
                                        if("page/wiki-list.html".equals(webView.getTag(R.id.tag_first))||"page/case-discuss.html".equals(webView.getTag(R.id.tag_first))){
                                            data.put("index_first","1");
                                            webView.setTag(R.id.tag_first,"oooo");
                                        }else if("oooo".equals(webView.getTag(R.id.tag_first))){
                                            data.put("index_first","0");
                                        }else if("page/filter.html".equals(webView.getTag(R.id.tag_first))){
                                            // On the filter page the ConditionBean stored in
                                            // tag_second supplies selected_condition_list, or an
                                            // empty array when there is none.
                                            ConditionBean bean=(ConditionBean)webView.getTag(R.id.tag_second);
                                            if(bean==null){
                                                data.put("selected_condition_list",new JSONArray());
                                            }else{
                                                // The bean goes through Gson and back into JSON to
                                                // take its condition_list array; if that key is
                                                // absent, getJSONArray throws and the catch below
                                                // ends handling with no callback.
                                                data.put("selected_condition_list",new JSONObject(new Gson().toJson(bean)).getJSONArray("condition_list"));
                                            }
                                        }
                                        String message=jsonObject.getString("message");
                                        // Escaped so the data JSON can sit inside the
                                        // single-quoted JS string literal built below.
                                        String s1= string2Json(data.toString());
                                        // Reset on every successful response; it is set to
                                        // "getInformationDetail" only when the share_url branch
                                        // below is taken.
                                        WebActivity.strBack="";
                                        // 详情带有 share_url 时直接加载该页面
                                        if("getInformationDetail".equals(url)){
                                            if(data.has("detail")){
                                                JSONObject jsDetail=data.getJSONObject("detail");
                                                if(jsDetail.has("share_url")){
                                                    String share_url=jsDetail.getString("share_url");
                                                    if(!TextUtils.isEmpty(share_url)){
                                                        webView.loadUrl(share_url);
                                                        EventBus.getDefault().post("javascript:"+jsCallback+"('"+s1+"');","webview");
                                                        WebActivity.strBack ="getInformationDetail";
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                        // The same script runs in this WebView and is also posted
                                        // on EventBus "webview" for other subscribers.
                                        webView.loadUrl("javascript:"+jsCallback+"('"+s1+"');");
                                        EventBus.getDefault().post("javascript:"+jsCallback+"('"+s1+"');","webview");
                                    }else {
                                        ToastUtil.showShort(getActivity(webView),jsonObject.getString("message"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
            }
        }
    }
    /**
     * Sends every top-level key unchanged, with no cnc/uncnc handling, and passes the raw response
     * string to jsCallback.apply. Network errors are ignored, and a failed apply is only logged.
     */
    public static void getData(final WebView webView,String url, JSONObject param, final JsCallback jsCallback) {
        final Map<String, String> map = new HashMap<>();//最后得出来接口的Map,可以直接post
        Iterator<String> iterator = param.keys();
        while (iterator.hasNext()){
            try {
                String keyW = iterator.next();//取一个key
                map.put(keyW, (param.getString(keyW)));
            } catch (JSONException e) {
            }
        }
        final String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        ApiInterface apiInterface = getApi();
        String time = Time.getNowtime();
        getActivity(webView).Http(apiInterface.webViewPost(url,"EXAMPLEAPP",VKey.getVkey(time),time,Constants.VERSION,drid,map),//接口post
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(String s) {
                        try {
                            jsCallback.apply(s);
                        } catch (JsCallback.JsCallbackException e) {
                            PLog.e("java to js error");
                        }
                    }
                }
        );
    }
    /**
     * The WebView's context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static BaseActivity getActivity(WebView webView){
        return (BaseActivity) webView.getContext();
    }
    /**
     * Calls getInstance first, then returns the service from the static getter.
     */
    public static ApiInterface getApi() {
        RetrofitSingleton.getInstance();
        return RetrofitSingleton.getApiService();
    }
    /**
     * Backslash-escapes ", \, / and ' and copies every other character, newlines included,
     * unchanged; null returns null. E.g. {"a":"it's"} becomes {\"a\":\"it\'s\"}.
     */
    public static String string2Json(String s)
    {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<s.length(); i++) {
            char ch = s.charAt(i);
            switch(ch) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                default:
                    sb.append(ch);
                    break;
            }
        }
        return sb.toString();
    }
    /**
     * position 1 opens EvaluateListActivity, 2 CheckReportListActivity, 3 MedicationActivity and 4
     * UserUntowarDeffectActivity, each with the "patient_id" extra. Other numbers do nothing.
     * Non-numeric text throws NumberFormatException, which the JSONException catch in getData does
     * not handle.
     */
    public static void tumpActivity(WebView webView,String position,String id) {
        if(position!=null){
            int index=Integer.parseInt(position);
            switch(index){
                case 1://评测
                    Intent intent=new Intent(getActivity(webView),EvaluateListActivity.class);
                    intent.putExtra("patient_id",id);
                    getActivity(webView).startActivity(intent);
                    break;
                case 2:
                    Intent intent1=new Intent(getActivity(webView),CheckReportListActivity.class);
                    intent1.putExtra("patient_id",id);
                    getActivity(webView).startActivity(intent1);
                    break;
                case 3:
                    Intent intent2=new Intent(getActivity(webView),MedicationActivity.class);
                    intent2.putExtra("patient_id",id);
                    getActivity(webView).startActivity(intent2);
                    break;
                case 4:
                    Intent intent3=new Intent(getActivity(webView),UserUntowarDeffectActivity.class);
                    intent3.putExtra("patient_id",id);
                    getActivity(webView).startActivity(intent3);
                    break;

            }
        }
    }
    /**
     * Opens BigImageActivity with KEY_ISLOCAL false, the URL list and the start index.
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an Activity.
     */
    private static void toBigImageActivity(int position, ArrayList<String> picList,WebView webView){
        //跳到查看大图的界面
        Intent intent = new Intent(webView.getContext(), BigImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
        intent.putExtra(BigImageActivity.KEY_URL, picList);
        intent.putExtra(BigImageActivity.KEY_POSITION, position);
        webView.getContext().startActivity(intent);
    }
}
