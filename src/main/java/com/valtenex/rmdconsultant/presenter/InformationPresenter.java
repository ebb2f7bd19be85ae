/*
 * Loads one doctor's profile for InformationActivity. The given doctor id is encrypted and sent
 * with the time-derived key and version, and the reply is mapped to a BaseBean holding DoctorInfo.
 * Only the first entry of doctor_list reaches view.setDoctor.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorInfo;
import com.valtenex.rmdconsultant.fragment.chat.activity.InformationActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class InformationPresenter extends BasePresenter {
    InformationActivity view;

    public InformationPresenter(InformationActivity activity) {
        this.view = activity;
    }

    /**
     * drid is the id of the doctor to show, passed in by the caller rather than read from MyApp,
     * so it can differ from the logged-in doctor.
     */
    public void initNetData(String drid) {
        String drId = EncryptUtil.encryptDES(drid, "PLACEHOLDER_DES_KEY");
        String time = Time.getNowtime();
        view.Http(api.getDoctorInfoById("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, drId).map(s -> {//将Func1的第一个泛型对应Observable发射的数据类型T
            return GsonUtils.fromJson(s, DoctorInfo.class);
        }), new Subscriber<BaseBean<DoctorInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors show a generic retry toast using the application context and leave the
                // view unchanged.
                ToastUtil.showShort(MyApp.getInstance(), "加载失败，请稍后重试");
            }

            @Override
            public void onNext(BaseBean<DoctorInfo> doctorInfoBaseBean) {

                if (doctorInfoBaseBean.getCode() == 0) {
                    // A null or empty doctor_list leaves the view as it was, without any message.
                    // When several doctors are returned, every entry after the first is ignored.
                    if (doctorInfoBaseBean.getData().getDoctor_list() != null && doctorInfoBaseBean.getData().getDoctor_list().size() > 0) {

                        view.setDoctor(doctorInfoBaseBean.getData().getDoctor_list().get(0));
                    }

                } else {
                    ToastUtil.showShort(MyApp.getInstance(), doctorInfoBaseBean.getMessage());
                }

            }
        });
    }
}
