/*
 * Shows the signed-in doctor's page from getWx_url in a WebView that has JavaScript and zoom
 * turned off, or a no-data message when that URL is empty. onCreate takes the DoctorEntity from
 * SessionManager before calling initView, because initView decides what is visible from the URL. A
 * loading image covers the page until the WebViewClient reports that the page has finished.
 * onDestroy takes the WebView out of its layout and then destroys it.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.entity.DoctorEntity;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;

/**
 * @Description: 微信二维码
 */
public class CodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_txt;
    private ImageButton title_back;
    private WebView web_view;

    ImageView img_loading;

    private DoctorEntity mDoctorEntity;

    private TextView txt_no_data;

    private void initView() {
        title_txt = (TextView) findViewById(R.id.title_txt);
        title_back = (ImageButton) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        title_txt.setText(R.string.code);
        title_back.setVisibility(View.VISIBLE);
        web_view = (WebView) findViewById(R.id.web_content);
        img_loading = (ImageView) findViewById(R.id.img_loading);
        txt_no_data = (TextView) findViewById(R.id.txt_no_data);

        // An empty or null URL shows only the no-data text. Otherwise the WebView is shown with
        // the loading image over it, and onPageFinished hides that image later.
        if (TextUtils.isEmpty(mDoctorEntity.getWx_url())) {
            txt_no_data.setVisibility(View.VISIBLE);
            img_loading.setVisibility(View.INVISIBLE);
            web_view.setVisibility(View.INVISIBLE);
        } else {
            txt_no_data.setVisibility(View.INVISIBLE);
            img_loading.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.VISIBLE);
        }

        WebSettings mWebSettings = web_view.getSettings();
        //禁止WebView使用JavaScript
        mWebSettings.setJavaScriptEnabled(false);
        mWebSettings.setSupportZoom(false);  //不支持缩放
        mWebSettings.setBuiltInZoomControls(false);  //关闭内置的缩放控件
        //隐藏webview缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebSettings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zbc = new ZoomButtonsController(web_view);
            zbc.getZoomControls().setVisibility(View.GONE);
        }

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // When the URL was empty, img_loading is already invisible, so this line only
                // matters on the branch that shows the WebView.
                img_loading.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_code);
        // This must be set before initView, which reads getWx_url from it; a null entity would
        // throw a NullPointerException there.
        mDoctorEntity = SessionManager.getInstance().getDoctorEntity();
        initView();
        // loadUrl runs even when the URL is empty. In that case the WebView has already been made
        // invisible, so only the no-data text is seen.
        web_view.loadUrl(mDoctorEntity.getWx_url());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent first, so destroy runs on a view that is no
        // longer in the layout.
        if (web_view != null) {
            ((ViewGroup) web_view.getParent()).removeView(web_view);
            web_view.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
