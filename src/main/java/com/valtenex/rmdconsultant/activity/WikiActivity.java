/*
 * Shows a bundled wiki list page in a WebView with JavaScript turned on. It hooks up a
 * CustomChromeClient built with the name "HostApp" and the HostJsScope class. The back key steps
 * back through the page history before it leaves the activity.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.js.CustomChromeClient;
import com.valtenex.rmdconsultant.js.HostJsScope;

/**
 * 类: 小白科
 */
public class WikiActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    String url;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wiki;
    }

    @Override
    protected void onInitView() {
        url = "page/wiki-list.html";
                webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new CustomChromeClient("HostApp",
                HostJsScope.class));
        webView.loadUrl("file:///android_asset/"+url);

    }

    @Override
    protected void onInitData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed only while the WebView has history; on the first page it falls through
        // to the normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
