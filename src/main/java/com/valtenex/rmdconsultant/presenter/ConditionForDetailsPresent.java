/*
 * Fetches the general disease detail for the doctor id stored in MyApp and passes the parsed data
 * to the view. getGeneralDiseaseDetail builds the request from that id, a current timestamp and a
 * key computed from the timestamp. It maps the raw reply into a BaseBean<ConditionForDetailsBean>
 * with Gson and lets the view run it. The view receives the result through send.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ConditionForDetailsBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ConditionForDetailsView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class ConditionForDetailsPresent extends BasePresenter {

    private ConditionForDetailsView view;

    public ConditionForDetailsPresent(ConditionForDetailsView view) {
        this.view=view;
    }


    public void getGeneralDiseaseDetail(){
        String drid=MyApp.getInstance().getDrId();
        // One timestamp string is both sent and used to compute the key, so the two always come
        // from the same clock reading.
        String snow=Time.getNowtime();
        view.Http(api.getGeneralDiseaseDetail("VALTENEX", Constants.VERSION,snow,VKey.getVkey(snow),drid)
                .map(jsonListBaseBean -> GsonUtils.fromJson(jsonListBaseBean,ConditionForDetailsBean.class)), new Subscriber<BaseBean<ConditionForDetailsBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<ConditionForDetailsBean> response) {
                // The payload is forwarded as is; the view decides what to show.
                view.send(response.getData());

            }
        });
    }
}
