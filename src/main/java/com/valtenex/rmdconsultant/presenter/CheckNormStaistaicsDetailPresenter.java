/*
 * Fetches indicator statistics for one disease and hands the parsed response to a caller-supplied
 * callback instead of updating the view itself.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.activity.CheckNormStaisticsDetailActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UserDiseaseNormStatisticsBean;
import com.valtenex.rmdconsultant.upload.MyCallBack;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class CheckNormStaistaicsDetailPresenter extends BasePresenter {
    private CheckNormStaisticsDetailActivity view;

    public CheckNormStaistaicsDetailPresenter(CheckNormStaisticsDetailActivity view) {
        this.view = view;
    }



    /**
     * The doctor id is passed as MyApp returns it, and the version comes before the timestamp and
     * key in the argument list.
     */
    public void getCheckNormStatisticsDetail(String  disId,  final MyCallBack<BaseBean<UserDiseaseNormStatisticsBean>> callBack) {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        view.Http(api
                .getCheckNormStatisticsDetail("VALTENEX",Constants.VERSION, nowtime, VKey.getVkey(nowtime), drid,disId).map(s -> GsonUtils.fromJson(s,UserDiseaseNormStatisticsBean.class)), new Subscriber<BaseBean<UserDiseaseNormStatisticsBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // The callback runs for every response whatever its code, so the caller must check the
            // code. On failure onError does nothing and the callback is not called at all.
            @Override
            public void onNext(BaseBean<UserDiseaseNormStatisticsBean> response) {
                callBack.callback(response);
            }

        });
    }


}
