/*
 * Sends a new consultation-application permission value for the logged-in doctor through the
 * activity's Http method, mapping the reply to a BaseBean before it reaches the subscriber. On
 * code 0 it toasts success and writes the value into the DoctorEntity cached in MyApp. On a
 * request error or any other code, it toasts failure and calls the activity's setCallBack.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.HuiZhengActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class HuiZhengPersenter extends BasePresenter {

    private HuiZhengActivity view;

    public HuiZhengPersenter(HuiZhengActivity view) {
        this.view = view;
    }

    public void setConsultationAuth(String value) {
        String loginInfo = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "PLACEHOLDER_DES_KEY");
        String time = Time.getNowtime();
        // value is sent as given and copied into the cached entity only after a successful reply,
        // so local state does not change when the server returns another code or the request
        // fails.
        view.Http(api.setConsultationAuth("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, loginInfo, value)
                .map(s -> {//将Func1的第一个泛型对应Observable发射的数据类型T
                    return GsonUtils.fromJson(s, Object.class);
                }), new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("设置会诊申请权限异常", e.toString());
                ToastUtil.showShort(view, "设置失败");
                view.setCallBack();
            }

            @Override
            public void onNext(BaseBean<Object> o) {

                if (o.getCode() == 0) {
                    ToastUtil.showShort(view, "设置成功");
                    // The entity is read, changed and stored back so that later readers of MyApp
                    // see the new permission.
                    DoctorEntity entity = MyApp.getInstance().getDoctorEntity();
                    entity.setConsultation_auth(value);
                    MyApp.getInstance().setDoctorEntity(entity);
                } else {
                    PLog.e("设置会诊申请权限", o.getMessage());
                    ToastUtil.showShort(view, "设置失败");
                    view.setCallBack();
                }

            }
        });
    }
}
