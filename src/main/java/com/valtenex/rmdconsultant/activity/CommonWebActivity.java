/*
 * Shows a page in a WebView. The title and url come from the Intent extras "title" and "url",
 * links followed inside the page load in the same WebView, and back closes the screen. onInitData
 * loads nothing.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;

/**
 * 通用网页：显示 Intent 的 "title"，在本页内打开 "url"（如注册页的服务协议）
 */
public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void onInitView() {
        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // passing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The client is set before this load, so links from the first page already go through it.
        webView.loadUrl(getIntent().getStringExtra("url"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInitData() {

    }
}
