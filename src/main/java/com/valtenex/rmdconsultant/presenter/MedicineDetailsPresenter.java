/*
 * Fetches medication-map data for a doctor and hands the parsed result to a MedicineDetailsView.
 * Each public method reads the doctor id from the app singleton and builds a request stamped with
 * the current time and a key derived from that same time. It passes the request observable and a
 * subscriber to view.Http, which runs them. A map step turns the raw JSON string into a BaseBean
 * wrapper, and onNext forwards only its data payload to one of the view's send overloads. Errors
 * and completion are ignored, so nothing reaches the view when a call fails.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.adapter.CommentDetailsAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.FenBuXiangQingBean;
import com.valtenex.rmdconsultant.bean.YonyaoMapDetailsBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.MedicineDetailsView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

/**
 * Holds no state besides the view; the api client used by every call comes from BasePresenter.
 */
public class MedicineDetailsPresenter extends BasePresenter {
    private MedicineDetailsView view;

    public MedicineDetailsPresenter(MedicineDetailsView view) {
        this.view = view;
    }

    /**
     * Takes disId before map_name_id, the reverse of getMedicineMapDetail, although the api call
     * below receives map_name_id first in both.
     */
    public void getMedicineMapCommon(String disId,int map_name_id,String nowDateApi) {

        final String drid = MyApp.getInstance().getDrId();
        final String now = Time.getNowtime();
        // now is computed once and used for both the timestamp and the key, so the two always
        // match; map_name_id becomes a string by concatenation, e.g. 7 becomes "7".
        view.Http(api.getMedicineMapCommon("VALTENEX", Constants.VERSION, now, VKey.getVkey(now),
                drid,"" + map_name_id,disId,nowDateApi)
                        .map(s -> {
                            // The subscriber is typed as BaseBean<FenBuXiangQingBean>, so this
                            // result is consumed as that wrapper and only getData() reaches the
                            // view.
                            return GsonUtils.fromJson(s, FenBuXiangQingBean.class);
                        }),
                new Subscriber<BaseBean<FenBuXiangQingBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<FenBuXiangQingBean> response) {
                        view.send(response.getData());
                    }
                });
    }



    /**
     * Same request path as getMedicineMapCommon, but the reply is parsed as YonyaoMapDetailsBean
     * and the data alone goes to view.send.
     */
    public void getMedicineMapDetail(int map_name_id, String disId, String nowDateApi) {

        final String drid = MyApp.getInstance().getDrId();
        final String now = Time.getNowtime();
        view.Http(api.getMedicineMapDetail("VALTENEX", Constants.VERSION, now, VKey.getVkey(now),
                drid,"" + map_name_id,disId,nowDateApi)
                        .map(s -> {
                            return GsonUtils.fromJson(s, YonyaoMapDetailsBean.class);
                        }),
                new Subscriber<BaseBean<YonyaoMapDetailsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<YonyaoMapDetailsBean> response) {
                        view.send(response.getData());
                    }
                });
    }

    /**
     * Carries a CommentDetailsAdapter and the list item it belongs to; both are captured as finals
     * and passed back unchanged with the data, so the view can attach the result to that row.
     */
    public void getMedicineMapDetail(int map_name_id, String disId, String nowDateApi,
                                     final CommentDetailsAdapter adapter,final FenBuXiangQingBean.CommonListBean str) {

        final String drid = MyApp.getInstance().getDrId();
        final String now = Time.getNowtime();
        view.Http(api.getMedicineMapDetail("VALTENEX", Constants.VERSION, now, VKey.getVkey(now),
                drid,"" + map_name_id,disId,nowDateApi)
                        .map(s -> {
                            return GsonUtils.fromJson(s, YonyaoMapDetailsBean.class);
                        }),
                new Subscriber<BaseBean<YonyaoMapDetailsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<YonyaoMapDetailsBean> response) {
                        view.send(response.getData(),adapter,str);
                    }
                });
    }
}
