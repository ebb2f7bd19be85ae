/*
 * Fetches the medicine plan for a disease id and a date, maps the JSON reply into a BaseBean of
 * FragmentTwoBean through GsonUtils, and passes the inner data to FragmentTwoView.send.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.FragmentTwoBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.FragmentTwoView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class FragmentTwoPresent extends BasePresenter {
    private FragmentTwoView view;

    public FragmentTwoPresent(FragmentTwoView view) {
        this.view = view;
    }

    public void getMedicinePlan(String disId,String nowDateApi){
        // The doctor id is sent unencrypted, and the timestamp is shared by the time argument and
        // the vkey.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        view.Http(api.getMedicinePlan("VALTENEX", Constants.VERSION, nowtime,VKey.getVkey(nowtime), drid,disId,nowDateApi)
                        .map(json -> GsonUtils.fromJson(json, FragmentTwoBean.class))
                , new Subscriber<BaseBean<FragmentTwoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are swallowed, so the view receives no callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<FragmentTwoBean> response) {
                        // Only the unwrapped data reaches the view.
                        view.send(response.getData());
                    }
                });
    }
}
