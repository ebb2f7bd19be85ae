/*
 * Shows a doctor's profile header above a web page. onCreate takes the doctor record from the
 * shared AppObjectBank instance, then initView fills the head image, hospital and name text and
 * loads the record's wx_url into a WebView with JavaScript and zoom turned off. A loading image
 * stays up until the page finishes, and a no-data text replaces the web view when the URL is
 * empty.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * 医生微信二维码分享类
 */

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView mTxtRight;
    @BindView(R.id.web_content)
    WebView mWebContent;
    @BindView(R.id.img_loading)
    ImageView mImgLoading;
    @BindView(R.id.txt_no_data)
    TextView mTxtNoData;
    @BindView(R.id.txt_hospital_name)
    TextView mTxtHospitalName;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.img_head)
    ImageView imgHead;
    private DoctorEntity mDoctorEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void onInitView() {
        // Blanks the right-hand title text, so that header slot shows nothing on this screen.
        mTxtRight.setText("");
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads this entity, so it has to be fetched before initView is called.
        mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        // Comparing from the literal keeps a null sex from throwing: "1" picks the male
        // default-head loader, while any other value, including null or "2", takes the female one.
        if ("1".equals(mDoctorEntity.getSex())) {
            ImageUtils.loadImageHeaderMan(mContext, mDoctorEntity.getHead_img_path(), imgHead);

        } else {
            ImageUtils.loadImageHeaderWomen(mContext, mDoctorEntity.getHead_img_path(), imgHead);

        }
        imgHead.setScaleType(ImageView.ScaleType.FIT_XY);

        // An empty or null wx_url shows only the no-data text; otherwise the web view and the
        // loading image are shown together until onPageFinished hides the loading image.
        if (TextUtils.isEmpty(mDoctorEntity.getWx_url())) {
            mTxtNoData.setVisibility(View.VISIBLE);
            mImgLoading.setVisibility(View.INVISIBLE);
            mWebContent.setVisibility(View.INVISIBLE);
        } else {
            mTxtNoData.setVisibility(View.INVISIBLE);
            mImgLoading.setVisibility(View.VISIBLE);
            mWebContent.setVisibility(View.VISIBLE);
        }
        WebSettings mWvOptions = mWebContent.getSettings();
        mWvOptions.setJavaScriptEnabled(false);
        mWvOptions.setSupportZoom(false);
        mWvOptions.setBuiltInZoomControls(false);
        // setDisplayZoomControls exists only from API level 11 (HONEYCOMB); on older devices a
        // ZoomButtonsController for the web view is created and its zoom controls are hidden
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWvOptions.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zbc = new ZoomButtonsController(mWebContent);
            zbc.getZoomControls().setVisibility(View.GONE);
        }
        mWebContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, including pages reached by following a link, and
                // hides the loading image each time.
                mImgLoading.setVisibility(View.INVISIBLE);
            }
        });
        mWebContent.loadUrl(mDoctorEntity.getWx_url());
        // loadUrl returns without waiting for the page, so these text fields are filled while the
        // page is still loading.
        mTxtHospitalName.setText(mDoctorEntity.getPlace_name());
        mTxtName.setText(mDoctorEntity.getName());

    }


}
