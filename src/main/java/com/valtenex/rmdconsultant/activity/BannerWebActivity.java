/*
 * Displays a banner item's web page and offers sharing from the title bar. The item arrives as the
 * serializable extra "shareEntity" and supplies the title, the page URL and the share data, while
 * the int extra "tag" decides where back goes. Without the item, the title is left unchanged, no
 * page loads and sharing does nothing.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.ShareDialog;
import com.valtenex.rmdconsultant.bean.MyBannerModel;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;

/**
 * 热点信息详情WebView
 */
public class BannerWebActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView right;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    private MyBannerModel shareEntity;
    /**
     * A value of 1 (also the default when the extra is missing) sends back to HomeActivity and 2
     * just closes the screen. Any other value makes the title-bar back button do nothing.
     */
    private int tag = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_web;
    }

    @Override
    protected void onInitView() {
        right.setText("分享");
        shareEntity = (MyBannerModel) getIntent().getSerializableExtra("shareEntity");
        if (shareEntity != null) {
            title.setText(shareEntity.getTitle());
        }
        tag = getIntent().getIntExtra("tag", 1);
        // JavaScript is turned on before any page is loaded, so it applies from the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            //设置在webView点击打开的新链接在当前的webView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        if (shareEntity != null) {
            webView.loadUrl(shareEntity.getUrl());
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: opened with tag 1, tapping back starts HomeActivity and then finishes
                // this screen.
                if (tag == 1) {
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                } else if (tag == 2) {
                    finish();
                }
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });

    }

    /**
     * 分享信息
     */
    private void doShare() {
        if (shareEntity != null) {
            ShareEntityBean bean = new ShareEntityBean();
            bean.setFrom_id(shareEntity.getId());
            // from_type "4" and to_type "1" are constant values for every share made from this
            // screen.
            bean.setFrom_type("4");
            // The cast requires getImage to return a String; any other type throws
            // ClassCastException.
            bean.setShare_img_url((String) shareEntity.getImage());
            bean.setShare_title(shareEntity.getTitle());
            bean.setShare_url(shareEntity.getShareUrl());
            bean.setTo_type("1");
            // The dialog is constructed but not stored, and nothing else here refers to it.
            new ShareDialog(mContext, bean);
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking getRepeatCount() == 0 limits this to the first down event of the back key, not
        // the repeats sent while it is held. super.onKeyDown still runs afterwards, so the default
        // back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (tag == 1) {
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            } else if (tag == 2) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
