/*
 * Shows an app page from the assets folder in a WebView and lets that page collect a short text
 * and post it. The page path and title come from the url and title extras. A what-1 message on the
 * handler from getHandler stores a body template, an endpoint and a JavaScript callback name, then
 * opens the input bar. Send merges the typed text with the template and posts it; on success it
 * hides the bar and calls the callback with the response data. A sendShar event turns the right
 * title into a share button. Back first closes the bar, then walks the page history.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.ShareDialog;
import com.valtenex.rmdconsultant.bean.ConditionBean;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;
import com.valtenex.rmdconsultant.hightlight.HighlightManager;
import com.valtenex.rmdconsultant.js.CustomChromeClient;
import com.valtenex.rmdconsultant.js.HostJsScope;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.ApiInterface;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class WebActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView right;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    LinearLayout titleBack;
    @BindView(R.id.edit_send)
    EditText editSend;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.edit_layout)
    FrameLayout editLayout;
    /**
     * Title from the intent; kongWithMode compares it with two fixed titles to pick the share
     * source type.
     */
    private String titletx;
    /**
     * Body template from the last handler message, expanded into post fields by onclick.
     */
    JSONObject param;
    /**
     * Post endpoint from the handler message, not the page path; onInitView reads the page path
     * into a local variable of the same name.
     */
    String url;
    /**
     * Name of the page's JavaScript function that receives the response data after a successful
     * send.
     */
    String callback;
    /**
     * When not empty, a tap on the title bar's back steps the page history back a second time.
     */
    public static String strBack = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onInitView() {

        _isVisible = false;
        titleBack.setSelected(true);
        String url = getIntent().getStringExtra("url");
        // Stores the starting page in tag_first. For the wiki list this drives the index_first
        // marking after a send; case-discuss matches none of those branches.
        if ("page/wiki-list.html".equals(url) || "page/case-discuss.html".equals(url)) {
            webView.setTag(R.id.tag_first, url);
        }

        titletx = getIntent().getStringExtra("title");
        title.setText(titletx);

        right.setText("");

        WebSettings ws = webView.getSettings();
        ws.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes of application cache, kept under the app's cache
        // directory. DOM storage, file access and JavaScript are all enabled for the asset pages.
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages load in this view, which carries the HostApp bridge; an
                // outside address goes to the browser.
                if (!url.startsWith("file:///android_asset/")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                view.loadUrl(url);
                // The first time the discussion detail page opens, a highlight points at the send
                // button. The stored flag defaults to true and is then cleared, so later visits
                // skip the highlight.
                if (url.startsWith("file:///android_asset/page/discussion-detail.html")) {
                    if (SP_AppStatus.getBoolean("discussion-detai", true)) {
                        SP_AppStatus.setBoolean("discussion-detai", false);
                        HighlightManager highlightManager = new HighlightManager(mContext);
                        highlightManager.reshowAllHighlights();
                        highlightManager.addView(btnSend, 3);
                        SP_AppStatus.setBoolean("discussion-detai", false);
                    }
                }
                // Returns true because loadUrl above has already started the load.
                return true;
            }
        });
        // Passes the bridge name HostApp and the HostJsScope class to the chrome client.
        webView.setWebChromeClient(new CustomChromeClient("HostApp", HostJsScope.class));
        webView.loadUrl("file:///android_asset/" + url);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the input bar is up, a touch on the page closes it and is consumed, so the
                // page does not react to it; otherwise the touch passes through.
                boolean flg = false;
                if (editLayout.getVisibility() == View.VISIBLE) {
                    flg = true;
                    hiteEditText();
                }
                return flg;

            }
        });

        editSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button's selected state follows whether the box holds any text: typing
                // one character selects it, and deleting it clears the state.
                if (s.length() > 0) {
                    btnSend.setSelected(true);
                } else {
                    btnSend.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onInitData() {
    }

    /**
     * 重写返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Back is consumed when it closes the input bar or steps the page back, and the share
        // label is cleared each time. Only with no page history left, or for other keys, does the
        // default handling run.
        boolean flg = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editLayout.getVisibility() == View.VISIBLE) {
                hiteEditText();
                right.setText("");
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    right.setText("");
                } else {
                    flg = super.onKeyDown(keyCode, keyEvent);
                }
            }
        }else{
            flg = super.onKeyDown(keyCode, keyEvent);
        }
        return flg;
    }

    @OnClick(R.id.back)
    public void onClick(View view) {

        // Mirrors the back key: close the input bar if it is open, else step the page back, else
        // finish. After a page step, a non-empty strBack steps back once more.
        switch (view.getId()) {
            case R.id.back:
                if (editLayout.getVisibility() == View.VISIBLE) {
                    hiteEditText();
                    right.setText("");
                    // Closing the bar ends the handling here, so neither a page step nor a strBack
                    // step follows.
                    break;
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        right.setText("");
                    } else {
                        finish();
                    }
                }
                if(!TextUtils.isEmpty(strBack)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        right.setText("");
                    }
                }
                break;
        }

    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * looper. After the default dispatch, a what-1 message must carry the JSONObject template in
     * obj, with url (empty when absent) and callback in its data bundle.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    param = (JSONObject) msg.obj;
                    url = msg.getData().getString("url", "");
                    callback = msg.getData().getString("callback");
                    showEditText();
                    break;

            }
        }
    };

    @OnClick({R.id.btn_send})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Empty input is refused with a toast and nothing is sent.
                if (StringUtils.isEmpty(editSend.getText().toString())) {
                    ToastUtil.showShort(mContext, "不能发送空数据");
                    return;
                }
                // Fields start with the typed text under content. Template keys are added
                // afterwards, so a template key named content replaces it.
                Map<String, String> map = new HashMap<String, String>();

                map.put("content", editSend.getText().toString());

                // The cnc object's entries go in through EncryptUtil.encryptDES, the uncnc
                // object's entries go in unchanged, and any other key goes in as its string value.
                // For example, {"a":"1","cnc":{"b":"2"}} yields content, a=1, and b as the
                // encrypted "2". A JSONException skips only that key.
                Iterator<String> iterator = param.keys();
                while (iterator.hasNext()) {

                    try {
                        String keyW = iterator.next();
                        if (keyW.equals("cnc")) {

                            JSONObject jb = param.getJSONObject("cnc");
                            Iterator<String> it = jb.keys();
                            while (it.hasNext()) {
                                String kw = it.next();
                                map.put(kw, EncryptUtil.encryptDES(jb.getString(kw), "changeme"));
                            }

                        } else if (keyW.equals("uncnc")) {
                            JSONObject jb = param.getJSONObject("uncnc");
                            Iterator<String> it = jb.keys();
                            while (it.hasNext()) {
                                String kw = it.next();
                                map.put(kw, jb.getString(kw));
                            }
                        } else {
                            map.put(keyW, param.getString(keyW));
                        }
                    } catch (JSONException e) {
                    }
                }

                MyApp.getInstance().getDrId();
                // The getDrId value is encrypted the same way as the cnc entries and sent apart
                // from the body fields.
                String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "changeme");
                ApiInterface apiInterface = getApi();
                // One timestamp feeds both VKey.getVkey and the time parameter, so the key and the
                // time always match.
                String nowtime = Time.getNowtime();
                Http(apiInterface.webViewPost(url,"VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, id, map), new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP 504 and 408 show a message. Every other failure ends quietly
                        // and leaves the input bar open with its text.
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            int code = ex.code();
                            switch (code) {
                                case 504:

                                    ToastUtil.showShort(webView.getContext(), R.string.check_is_has_newwork);
                                    break;
                                case 408:
                                    ToastUtil.showShort(webView.getContext(), R.string.service_timeout);
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onNext(String s) {

                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String str = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");

                            // A code other than "0" shows the server's message and keeps the bar
                            // and its text, so the user can send again.
                            if (!"0".equals(str)) {
                                ToastUtil.showShort(mContext, msg);
                            } else {
                                hiteEditText();
                                JSONObject data = jsonObject.getJSONObject("data");

                                // On the wiki list, the first success adds index_first 1 and moves
                                // the tag to oooo; every later success adds index_first 0. On the
                                // filter page, the ConditionBean in tag_second supplies
                                // selected_condition_list, or an empty array when there is none.
                                if ("page/wiki-list.html".equals(webView.getTag(R.id.tag_first))) {
                                    data.put("index_first", "1");
                                    webView.setTag(R.id.tag_first, "oooo");
                                } else if ("oooo".equals(webView.getTag(R.id.tag_first))) {
                                    data.put("index_first", "0");
                                } else if ("page/filter.html".equals(webView.getTag(R.id.tag_first))) {
                                    ConditionBean bean = (ConditionBean) webView.getTag(R.id.tag_second);
                                    if (bean == null) {
                                        data.put("selected_condition_list", new JSONArray());
                                    } else {
                                        data.put("selected_condition_list", new JSONObject(new Gson().toJson(bean)).getJSONArray("condition_list"));
                                    }
                                }

                                Log.e("===", "msg" + msg);
                                ToastUtil.showShort(mContext, "发送成功");
                                // The data is passed through string2Json and wrapped in single
                                // quotes as the callback's only argument, e.g. a callback named
                                // onSent becomes javascript:onSent('...').
                                String s1 = HostJsScope.string2Json(data.toString());
                                webView.loadUrl("javascript:" + callback + "('" + s1 + "');");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
                break;


        }
    }

    /**
     * Shows the bar, focuses the box and requests the keyboard. hiteEditText undoes all three and
     * clears the text, and through the watcher that also deselects the send button.
     */
    private void showEditText() {
        editLayout.setVisibility(View.VISIBLE);
        editSend.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editSend, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hiteEditText() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editSend.getWindowToken(), 0);
        editLayout.setVisibility(View.GONE);
        editSend.setText("");
    }

    /**
     * Static, so it needs no activity instance; returns the API service held by the Retrofit
     * singleton.
     */
    public static ApiInterface getApi() {
        return RetrofitSingleton.getInstance().getApiService();
    }

    /**
     * Handles sendShar events on the posting thread. It shows the share label and sets from_type
     * to 2 or 3 when the title matches one of two fixed titles, leaving it unchanged otherwise.
     * The right title then opens a ShareDialog with the event's data.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.POST, tag = "sendShar")
    private void kongWithMode(final ShareEntityBean shareEntityBean) {
        right.setText("分享");
        if ("医学百科".equals(titletx)) {
            shareEntityBean.setFrom_type("2");

        } else if ("会议动态".equals(titletx)) {
            shareEntityBean.setFrom_type("3");
        }
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(mContext, shareEntityBean);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
