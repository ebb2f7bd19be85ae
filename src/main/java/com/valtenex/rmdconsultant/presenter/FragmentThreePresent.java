/*
 * Runs two independent requests for the third fragment: medicine statistics and medicine
 * untoward-effect data. Both are keyed by the doctor id, a disease id and a date. Each maps the
 * JSON reply through GsonUtils into a BaseBean of its own type and passes the inner data to
 * FragmentThreeView.send. The two calls share no state beyond the view, so they can run in any
 * order or together.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.BuLiangFanYing;
import com.valtenex.rmdconsultant.bean.UongYaoQingKuangBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.FragmentThreeView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class FragmentThreePresent extends BasePresenter {
    private FragmentThreeView view;

    public FragmentThreePresent(FragmentThreeView view) {
        this.view = view;
    }

    public void getMedicineStatistics(String disId,String nowDate){
        // The doctor id is sent in plain form, with a vkey built from the same timestamp as the
        // time argument.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        view.Http(api.getMedicineStatistics("VALTENEX", Constants.VERSION, nowtime,VKey.getVkey(nowtime), drid,disId,nowDate)
                        .map(json -> GsonUtils.fromJson(json, UongYaoQingKuangBean.class))
                , new Subscriber<BaseBean<UongYaoQingKuangBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped silently, so on failure the view simply receives nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<UongYaoQingKuangBean> response) {
                        // Both methods hand their result to view.send with different data types.
                        // The view receives either reply through the same method name.
                        view.send(response.getData());
                    }
                });
    }

    /**
     * Same pattern as getMedicineStatistics, but uses the untoward-effect endpoint and the
     * BuLiangFanYing type.
     */
    public void getMedicineUntowardeffect(String disId,String nowDate){
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        view.Http(api.getMedicineUntowardeffect("VALTENEX", Constants.VERSION, nowtime,VKey.getVkey(nowtime), drid,disId,nowDate)
                        .map(json -> GsonUtils.fromJson(json, BuLiangFanYing.class))
                , new Subscriber<BaseBean<BuLiangFanYing>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped here too.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<BuLiangFanYing> response) {
                        view.send(response.getData());
                    }
                });
    }
}
