/*
 * Hosts the local filter page from assets in a WebView and returns the chosen conditions and the
 * search text to the caller through setResult. The activity reacts to three event-bus tags:
 * "webview" sets the url loaded on search, "param" delivers the condition JSON, and "json" closes
 * the screen. A search click sets tag to 11, loads url, and after a one-second delay polls with
 * checkRunnable until conditionBean is filled. A result therefore comes either straight from the
 * param handler or from the poll, whichever sees the data first.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ConditionBean;
import com.valtenex.rmdconsultant.js.CustomChromeClient;
import com.valtenex.rmdconsultant.js.HostJsScope;
import com.google.gson.Gson;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 查询筛选界面
 */

public class PaitentSearchWebView extends BaseActivity{
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.search)
    TextView tvSearch;
    @BindView(R.id.query)
    EditText etQuery;
    @BindView(R.id.back)
    LinearLayout back;
    private String url;
    private ConditionBean conditionBean;
    private String key = "";
    //是否是从搜索按钮进来的
    private int tag =0;
   Message editMessage;

    private String params;

    private Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_search;
    }

    @Override
    protected void onInitView() {
        // The incoming conditions are stored on the WebView as a tag next to the page path. The
        // field is then nulled so that only a fresh "param" event can make it non-null again and
        // end the search poll.
        conditionBean = (ConditionBean) getIntent().getSerializableExtra("param");
        key = getIntent().getStringExtra("key");
        if (key != null) {
            etQuery.setText(key);
            etQuery.setSelection(key.length());
        }
        webView.setTag(R.id.tag_first, "page/filter.html");
        webView.setTag(R.id.tag_second, conditionBean);
        conditionBean = null;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new CustomChromeClient("HostApp", HostJsScope.class));
        webView.loadUrl("file:///android_asset/page/filter.html");


        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME send action or an Enter key event hides the keyboard and reuses the
                // search button's click handler; any other action returns false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etQuery.getWindowToken(), 0);
                    tvSearch.performClick();
                    return true;
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("===","搜索");
                // The value 11 marks a search from the button. The param handler delivers a result
                // only while it is set, and checkRunnable needs it when the condition list is
                // empty.
                tag = 11;
                showProgressDialogCancel("", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                });

                // url is whatever the last "webview" event carried.
                webView.loadUrl(url);
                key = etQuery.getText().toString().trim();

                // 等待页面回传筛选条件后再检查结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if(conditionBean==null) {
                            handler.postDelayed(checkRunnable, 20);
                        }
                    }
                }, 1000);

            }
        });
    }
    /**
     * Exposes the same Handler that runs the search delay and the polling, so anything posted
     * through it is also removed in onDestroy.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops the 20 ms poll, which otherwise reposts itself for as long
        // as conditionBean stays null.
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Polls until conditionBean is non-null. A non-empty condition list returns param and key. An
     * empty list, only while tag is 11, also returns tag 11 and the raw JSON as paramnew. An empty
     * list with any other tag ends the poll with no result.
     */
    private Runnable checkRunnable=new Runnable() {
        @Override
        public void run() {
            if(conditionBean !=null){
                if(conditionBean.getCondition_list().size()>0){
                    Intent intent = new Intent();
                    intent.putExtra("param", conditionBean);
                    intent.putExtra("key", key);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if(tag==11){
                    Intent intent = new Intent();
                    intent.putExtra("param", conditionBean);
                    intent.putExtra("key", key);
                    intent.putExtra("tag", 11);
                    intent.putExtra("paramnew",params);
                    tag =0;
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else{
                handler.postDelayed(checkRunnable, 20);
            }

        }
    };

    /**
     * Stores the address the next search click will load.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "webview")
    private void upMode(String id) {
        url = id;
        Log.e("===", "upMode---" + id);
    }

    /**
     * Any "json" event closes the screen without setting a result; the payload is only logged.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "json")
    private void jsonMode(String id) {
        finish();
        Log.e("===", "json---" + id);
    }

    /**
     * Keeps the raw JSON in params for checkRunnable and parses it into conditionBean. While tag
     * is 11 it returns the result at once, with the extra tag and paramnew entries when the list
     * is empty; otherwise it only fills the field for a later poll. Any exception during parsing
     * or while reading the list finishes the screen without a result.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "param")
    private void param(String param) {
        Log.e("===","param---"+param);
        params=param;
        try {
            Gson gson = new Gson();
            conditionBean = gson.fromJson(param, ConditionBean.class);
            if (conditionBean.getCondition_list().size() > 0&&tag==11) {
                Intent intent = new Intent();
                intent.putExtra("param", conditionBean);
                intent.putExtra("key", key);
                setResult(RESULT_OK, intent);
                finish();
            }else if(tag==11){
                Intent intent = new Intent();
                intent.putExtra("param", conditionBean);
                intent.putExtra("key", key);
                intent.putExtra("tag", 11);
                intent.putExtra("paramnew",param);
                tag =0;
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

}
