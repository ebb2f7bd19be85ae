/*
 * Loads one doctor's profile for the person-detail screen. Unlike the other presenters, it
 * encrypts the id it is given rather than the signed-in doctor's id. On code 0 only the first
 * entry of doctor_list is shown. A null or empty list changes nothing and shows no message.
 * Network errors and non-zero codes are shown as toasts.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.bean.DoctorInfo;
import com.valtenex.rmdconsultant.fragment.chat.activity.ChatPersonDetail;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChatPersonDetailPresenter extends BasePresenter {
    ChatPersonDetail view;

    public ChatPersonDetailPresenter(ChatPersonDetail view) {
        this.view = view;
    }

    public void initNetData(String id) {
        // The caller's id is sent as the doctor id, so this can look up any doctor, not only the
        // signed-in one.
        String drid = EncryptUtil.encryptDES(id, "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        view.Http(api.getDoctorInfoById("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid).map(jsonStr -> GsonUtils.fromJson(jsonStr, DoctorInfo.class)), new Subscriber<BaseBean<DoctorInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The activity itself is the toast context, so this relies on the screen still
                // being alive when the error arrives.
                ToastUtil.showShort(view, "获取医生信息失败");
            }

            @Override
            public void onNext(BaseBean<DoctorInfo> doctorInfoBaseBean) {
                if (doctorInfoBaseBean.getCode() == 0) {
                    // The lookup is by a single id, so only the first entry is used; any other
                    // entries are ignored.
                    if (doctorInfoBaseBean.getData().getDoctor_list() != null && doctorInfoBaseBean.getData().getDoctor_list().size() > 0) {
                        DoctorEntity entity = doctorInfoBaseBean.getData().getDoctor_list().get(0);
                        view.setDoctor(entity);
                    }
                } else {
                    ToastUtil.showShort(view, doctorInfoBaseBean.getMessage());
                }
            }
        });

    }
}
