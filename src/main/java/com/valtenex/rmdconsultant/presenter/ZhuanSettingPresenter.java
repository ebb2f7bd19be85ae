/*
 * Saves the doctor's referral permission setting. setZhuanAuto sends the chosen integer to the
 * setReferralAuth endpoint through the view's Http method. When the server answers with code "0",
 * it shows a success toast and stores the same integer in MyApp under "referral_auth".
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.SettingZhuanActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ZhuanSettingView;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ZhuanSettingPresenter extends BasePresenter{
    private ZhuanSettingView zhuanSettingView;

    public ZhuanSettingPresenter(ZhuanSettingView zhuanSettingView) {
        this.zhuanSettingView = zhuanSettingView;
    }
    /**
     * 设置转诊权限
     */
    public void  setZhuanAuto(int id) {
    // The doctor id is encrypted, and a single timestamp serves both as the time argument and as
    // the input to VKey, as in the other presenters.
    String drid=EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),"YOUR_KEY");
        String time = Time.getNowtime();
        Observable<String> setReferralAuth = api.setReferralAuth("YOUR_APP_KEY", VKey.getVkey(time), time, Constants.VERSION, drid,id);
        zhuanSettingView.Http(setReferralAuth, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                Log.e("===","设置权限"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        ToastUtil.showShort((SettingZhuanActivity)zhuanSettingView,"设置成功");
                        // The stored value changes only after the server accepts it, so a rejected
                        // or failed request leaves the previous setting in MyApp.
                        MyApp.getInstance().setReferral_auth("referral_auth",id);
                    }else {
                        // Both toasts cast the view to SettingZhuanActivity, so the view must be
                        // that activity.
                        ToastUtil.showShort((SettingZhuanActivity)zhuanSettingView,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
