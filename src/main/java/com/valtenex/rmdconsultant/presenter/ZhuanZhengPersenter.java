/*
 * Updates the doctor's referral permission from ZhuanZhengActivity. Unlike the string-parsing
 * presenters, it maps the reply through GsonUtils before delivery, and the Subscriber reads the
 * result code from a BaseBean. On code 0 the cached DoctorEntity in MyApp is updated. On a nonzero
 * code or an error, the activity is notified through setCallBack.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.ZhuanZhengActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ZhuanZhengPersenter extends BasePresenter{
    private ZhuanZhengActivity view;
    public ZhuanZhengPersenter(ZhuanZhengActivity view){
        this.view=view;
    }
    public void setReferralAuth (final String value) {
        String drid=EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),"YOUR_KEY");
        String time = Time.getNowtime();
        // The permission is sent as a string here, whereas ZhuanSettingPresenter passes an int to
        // an api method of the same name.
        Observable observable =api.setReferralAuth("YOUR_APP_KEY", VKey.getVkey(time), time, Constants.VERSION, drid, value).map(json-> GsonUtils.fromJson(json,Object.class));
        view.Http(observable, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("设置转诊申请权限异常", e.toString());
                ToastUtil.showShort(view,"设置失败");
                // setCallBack runs on both failure paths, the error here and a nonzero code below,
                // always after the failure toast.
                view.setCallBack();
            }

             @Override
            public void onNext(BaseBean<Object> result) {
                if (result.getCode()==0){
                    ToastUtil.showShort(view,"设置成功");
                    DoctorEntity entity=MyApp.getInstance().getDoctorEntity();
                    // Integer.parseInt needs value to be a decimal integer string: for example,
                    // "1" becomes 1, while a non-numeric value throws NumberFormatException. The
                    // entity is fetched, changed and set back so that MyApp holds the new
                    // permission.
                    entity.setReferral_auth(Integer.parseInt(value));
                    MyApp.getInstance().setDoctorEntity(entity);
                }else {
                    ToastUtil.showShort(view,"设置失败");
                    view.setCallBack();
                }
            }
        });
    }
}
