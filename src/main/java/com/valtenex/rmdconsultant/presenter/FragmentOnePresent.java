/*
 * Requests the medicine map category data for a disease id and date, and passes it to
 * FragmentOneView.send. The reply is mapped by GsonUtils into a BaseBean wrapping YongYaoFenBu
 * inside the observable, before the subscriber sees it.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.YongYaoFenBu;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.FragmentOneView;
import com.hyphenate.easeui.presenter.BasePresenter;

import android.util.Log;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class FragmentOnePresent extends BasePresenter {
    private FragmentOneView view;

    public FragmentOnePresent(FragmentOneView view) {
        this.view = view;
    }

    public void getMedicineMapCategory(String disId,String nowDate){
        // The doctor id is sent unencrypted here, unlike in DoctorListPresenter.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // Argument order differs from DoctorListPresenter: tag, version, time, vkey, doctor id,
        // disease id, date.
        view.Http(api.getMedicineMapCategory("VALTENEX", Constants.VERSION, nowtime,VKey.getVkey(nowtime), drid,disId,nowDate)
                        .map(json -> GsonUtils.fromJson(json, YongYaoFenBu.class))
                , new Subscriber<BaseBean<YongYaoFenBu>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view is not told.
                        Log.e("FragmentOnePresent", "getMedicineMapCategory failed", e);
                    }

                    @Override
                    public void onNext(BaseBean<YongYaoFenBu> response) {
                        // Only the inner data object reaches the view.
                        view.send(response.getData());
                    }
                });
    }
}
