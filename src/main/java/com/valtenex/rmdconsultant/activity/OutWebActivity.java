/*
 * Opens an external web page whose address is fetched from the API service. The integer "tag"
 * extra selects the request: 1 calls getLibraryUrl and 2 calls getDoctorDuibaAutoLoginUrl.
 * onInitView reads the title and tag from the intent and sets up the WebView, and onInitData then
 * sends the chosen request. Both requests send an encrypted doctor id plus a timestamp and its
 * vkey. On code "0" they load the URL from OutBean; otherwise they show the server message.
 */
package com.valtenex.rmdconsultant.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.OutBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 跳转到外面的网站，用于文献库和兑吧商城
 */

public class OutWebActivity extends BaseActivity {


    @BindView(R.id.right_title)
    TextView right;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    //1 文献库 2 兑吧商城
    private int tag=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_web;
    }

    @Override
    protected void onInitView() {
        String titletx = getIntent().getStringExtra("title");
        tag=getIntent().getIntExtra("tag",1);
        title.setText(titletx);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading the URL and returning true keeps every followed link inside this WebView instead
        // of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    protected void onInitData() {
        // Any tag other than 1 or 2 sends no request and leaves the WebView empty.
        if(tag==1){
            getLibraryUrl();
        }else if(tag==2){
            getDoctorDuibaAutoLoginUrl();
        }

    }

    //文献库
    public void getLibraryUrl() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        //当前时间
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getLibraryUrl("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the page stays blank with no message to the user.
                Log.e("===", e.toString());
            }

            @Override
            public void onNext(String s) {
                try {
                    // getString throws JSONException if code or message is missing; the catch
                    // below only prints it and nothing is loaded.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        OutBean outBean = gson.fromJson(s, OutBean.class);
                        if (outBean != null) {
                            // The page is loaded only on code "0" and a non-null parse result.
                            webView.loadUrl(outBean.getData().getUrl());
                        }
                        } else {
                        ToastUtil.showShort(OutWebActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //兑吧商城
    public void getDoctorDuibaAutoLoginUrl() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        //当前时间
        String nowtime = Time.getNowtime();
        // The parameters and response handling are identical to getLibraryUrl; only the API method
        // differs, so a parsing change usually has to be made in both.
        Http(RetrofitSingleton.getInstance().getApiService().getDoctorDuibaAutoLoginUrl("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", e.toString());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        OutBean outBean = gson.fromJson(s, OutBean.class);
                        if (outBean != null) {
                            webView.loadUrl(outBean.getData().getUrl());
                        }
                        } else {
                        ToastUtil.showShort(OutWebActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
