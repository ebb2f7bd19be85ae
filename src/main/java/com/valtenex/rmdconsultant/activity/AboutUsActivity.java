/*
 * Loads the about-us text from the server and puts it in tv_content. The subscriber writes to
 * tvContent, so the view must already have been found in onInitView when the reply arrives. A
 * failed request shows a fixed toast. A reply with a nonzero code, or with no data, shows the
 * server's message instead.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.AboutUSBean;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import rx.Subscriber;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 关于我们: shows the about-us text of the app info (type 1).
 */
public class AboutUsActivity extends BaseActivity {
    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void onInitView() {
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void onInitData() {
        // One timestamp is read and passed both to VKey.getVkey and as its own argument, so the
        // key and the time sent with it come from the same instant.
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getappinfo("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, "1")
                        .map(json -> GsonUtils.fromJson(json, AboutUSBean.class)),
                new Subscriber<BaseBean<AboutUSBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The text view keeps whatever it showed before the request.
                        ToastUtil.showShort(AboutUsActivity.this, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean<AboutUSBean> bean) {
                        // Only code 0 with a data body counts as success; any other reply leaves
                        // the text unchanged and toasts the message.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            tvContent.setText(bean.getData().getAppinfo());
                        } else {
                            ToastUtil.showShort(AboutUsActivity.this, bean.getMessage());
                        }
                    }
                });
    }
}
