/*
 * Loads laboratory inspection data for a disease id. Both methods send the logged-in doctor's id,
 * the disease id and a timestamp-derived key to the api. They map the raw response string through
 * GsonUtils into a typed envelope and pass its data to the view's send. The observable and
 * subscriber go to the view's Http method, and results reach the view only through send.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.CheckNormBaseBean;
import com.valtenex.rmdconsultant.bean.LaboratoryInspectionBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.LaboratoryInspectionView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class LaboratoryInspectionPresent extends BasePresenter {
    private LaboratoryInspectionView view;

    public LaboratoryInspectionPresent(LaboratoryInspectionView view){
        this.view=view;
    }

    /**
     * 获取检查指标大项列表 getCheckNormGeneral
     */
    public void getCheckNormGeneral(String disId) {
        // The same nowtime value feeds both the time argument and VKey.getVkey, keeping them
        // paired.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // Parsing runs inside map, so in RxJava an exception thrown while parsing the body goes to
        // onError instead of onNext.
        view.Http(api.getCheckNormGeneral
                        (
                                "SAFE_CODE_PLACEHOLDER",
                                Constants.VERSION,
                                nowtime,
                                VKey.getVkey(nowtime),
                                drid,
                                disId
                        ).map(str -> GsonUtils.fromJson(str, LaboratoryInspectionBean.class)),
                new Subscriber<BaseBean<LaboratoryInspectionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<LaboratoryInspectionBean> response) {
                        // The envelope's data is forwarded without checking any result code.
                        view.send(response.getData());
                    }
                });
    }

    /**
     * 获取检查指标统计列表 getCheckNormStatistics
     */
    public void getCheckNormStatistics(String disId) {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // Same flow as getCheckNormGeneral, but the body is parsed as CheckNormBaseBean, so the
        // view's send must accept this payload type as well.
        view.Http(api.getCheckNormStatistics
                        (
                                "SAFE_CODE_PLACEHOLDER",
                                Constants.VERSION,
                                nowtime,
                                VKey.getVkey(nowtime),
                                drid,
                                disId
                        ).map(str -> GsonUtils.fromJson(str, CheckNormBaseBean.class)),
                new Subscriber<BaseBean<CheckNormBaseBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<CheckNormBaseBean> response) {
                        view.send(response.getData());
                    }
                });
    }

}
