/*
 * Sends one doctor notification switch to the server. On success it writes the value into the
 * DoctorEntity cached in MyApp and asks SystemSettingActivity to refresh. The doctor id is
 * DES-encrypted before sending, and the vkey and timestamp come from a single Time.getNowtime()
 * call.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.activity.SystemSettingActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SystemSettingActivityPresenter extends BasePresenter {

    SystemSettingActivity view;

    public SystemSettingActivityPresenter(SystemSettingActivity view) {
        this.view = view;
    }

    /**
     * type selects the switch: "1" add friend, "2" referral, "3" consultation, "4" prescription
     * reply, per the case comments. value is stored verbatim in the matching entity field.
     */
    public void setDoctorPush(String type,String value) {
        EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String ts = Time.getNowtime();
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");

        view.Http(api.setDoctorPush("ACMEAPP",
                        VKey.getVkey(ts),
                ts,
                Constants.VERSION,
                drid,
                type,
                value)
                .map(s -> GsonUtils.fromJson(s, Object.class)),
                new Subscriber<BaseBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the screen is still refreshed, so it redraws from a cache that
                    // this call has not changed.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(view, "设置失败，请检查网络");
                        view.refresh();
                    }

                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        if (bean.getCode()==0) {
                            DoctorEntity doctorEntity = MyApp.getInstance().getDoctorEntity();
                            // A type outside "1" to "4" matches no case, so the entity is saved
                            // back unchanged and the screen still refreshes.
                            switch (type) {
                                case "1"://加好友推送开关
                                    doctorEntity.setAdd_friend_push(value);
                                    break;
                                case "2"://转诊推送开关
                                    doctorEntity.setReferral_push(value);
                                    break;
                                case "3"://会诊推送开关
                                    doctorEntity.setConsultation_push(value);
                                    break;
                                case "4"://医生处方回复推送开关
                                    doctorEntity.setCase_reply_push(value);
                                    break;
                            }
                            // Stores the entity back in MyApp so the cached settings match what
                            // the server accepted.
                            MyApp.getInstance().setDoctorEntity(doctorEntity);
                            view.refresh();
                        } else {
                            // When the server rejects the change, only its message is shown and
                            // the screen is not refreshed.
                            ToastUtil.showShort(view, bean.getMessage());
                        }

                    }
                });
    }
}
