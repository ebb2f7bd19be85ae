/*
 * Loads data for a chart screen: an update time, and the list of diseases used for statistics.
 * Both calls send the app code, the version, the current time, a key derived from that time and a
 * doctor id. Each maps the JSON reply with GsonUtils into a typed BaseBean and forwards the
 * payload to view.send. Errors are ignored in both calls, and neither onNext reads the code before
 * forwarding the data.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DiseaseBean;
import com.valtenex.rmdconsultant.bean.UpdateTime;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ChartPresentView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class ChartPresent extends BasePresenter{
    private ChartPresentView view;

    public ChartPresent(ChartPresentView view) {
        this.view = view;
    }

    /**
     * 获得时间轴
     */

    public void getUpdateTime(){
        // The doctor id is DES-encrypted here before it is sent.
        String drId= EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime= Time.getNowtime();
        // Arguments go in the order version, time, key, which differs from other presenters'
        // calls; it has to match this api method's signature.
        view.Http(api.getUpdateTime("YOUR_APP_CODE",Constants.VERSION,nowtime,VKey.getVkey(nowtime)
        ,drId).map(json -> GsonUtils.fromJson(json,UpdateTime.class)),new Subscriber<BaseBean<UpdateTime>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<UpdateTime> updateTimeBaseBean) {
                // Only the date string from the UpdateTime payload reaches the view.
                view.send(updateTimeBaseBean.getData().getDate());
            }
        });
    }

    /**
     * 获得所有病种列表
     */
    public void getPatientDiseaseListForStatistics(){
        // The doctor id is sent as read from the app, without the DES step used in getUpdateTime.
        String drId= MyApp.getInstance().getDrId();
        String nowtime= Time.getNowtime();
        view.Http(api.getPatientDiseaseListForStatistics("YOUR_APP_CODE",Constants.VERSION,nowtime,VKey.getVkey(nowtime)
                ,drId).map(json -> GsonUtils.fromJson(json,DiseaseBean.class)),new Subscriber<BaseBean<DiseaseBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<DiseaseBean> response) {
                // The whole DiseaseBean payload goes to view.send as is.
                view.send(response.getData());
            }
        });
    }

}
