/*
 * Shows a shared web page in a WebView and offers a share button. The ShareEntityBean passed as
 * the "shareEntity" extra supplies both the URL to load and the content given to ShareDialog,
 * which is constructed after the storage-write permission check passes.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.base.view.ShareDialog;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;

public class CommunityWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.right_title)//分享按钮
            TextView right;

    private ShareEntityBean shareEntity;
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_web;
    }

    @Override
    protected void onInitView() {
        right.setText("分享");
        shareEntity = (ShareEntityBean) getIntent().getSerializableExtra("shareEntity");
        // Each tap runs the permission check and then builds a new ShareDialog from the same
        // entity, replacing the stored one; the entity may be null when no extra was passed.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置分享内容和平台
                perssionCheckAndDo(new MyCallBack() {
                                       @Override
                                       public void callback() {
                                           shareDialog = new ShareDialog(mContext, shareEntity);
                                       }
                                   }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                );

            }
        });
        //启用JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        // Every link followed in the page is loaded in this same WebView, and returning true stops
        // the system from handling the URL itself.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // Without a share entity no page is loaded and the view stays empty.
        if (shareEntity != null) {
            webview.loadUrl(shareEntity.getShare_url());
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
