/*
 * Requests the general medication information for one disease id and passes the parsed data to the
 * view. The raw string reply is mapped through GsonUtils into a BaseBean before it reaches the
 * subscriber, which forwards only the payload.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.MedicationMangerBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.MedicationManagementView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

/**
 * Keeps no state except the view; each call issues a fresh request through the view's Http.
 */
public class MedicationManagementPresent extends BasePresenter {

    private MedicationManagementView view;


    public MedicationManagementPresent(MedicationManagementView view) {
        this.view = view;
    }

    /**
     * 获取基本诊疗及建议
     */
    public void getMedicineGeneral(String disId) {
        String drid = MyApp.getInstance().getDrId();
        final String now = Time.getNowtime();
        // The doctor id goes out as stored, with no encryption step, and one timestamp feeds both
        // the time parameter and VKey.getVkey.
        view.Http(api.getMedicineGeneral("YOUR_APP_ID", Constants.VERSION, now,
                        VKey.getVkey(now), drid, disId).
                        map(new Func1<String, BaseBean<MedicationMangerBean>>() {
                            @Override
                            public BaseBean<MedicationMangerBean> call(String s) {
                                // Parsing happens inside the stream's map step, so the subscriber
                                // receives a typed BaseBean<MedicationMangerBean> and never the
                                // raw string.
                                return GsonUtils.fromJson(s, MedicationMangerBean.class);
                            }
                        })
                ,
                new Subscriber<BaseBean<MedicationMangerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<MedicationMangerBean> response) {
                        // Only the data payload is handed to the view.
                        view.send(response.getData());
                    }
                });


    }


}
