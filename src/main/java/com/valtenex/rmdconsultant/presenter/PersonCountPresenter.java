/*
 * Loads a doctor's point total and pages through the history of those points for
 * PersonCountActivity. Both methods DES-encrypt the doctor id from MyApp, send it with a timestamp
 * and the VKey derived from it, and map the raw reply through GsonUtils before it reaches the
 * subscriber. The subscriber checks an integer code of 0 and pushes the data into the activity, or
 * toasts the server message.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.PersonCountActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.HistoryScoreData;
import com.valtenex.rmdconsultant.bean.PersonCountBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class PersonCountPresenter extends BasePresenter {
    /**
     * Activity that issues the requests through its Http method and receives the point total and
     * history list.
     */
    private PersonCountActivity view;

    public PersonCountPresenter(PersonCountActivity view) {
        this.view = view;
    }
    public void getDoctorIntegral(){
        // The doctor id is encrypted with a fixed DES key before sending; the same scheme is used
        // in getHosti.
        String key = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
              view.Http(api.getDoctorIntegral("YOUR_APP_ID",
                    VKey.getVkey(nowtime),nowtime,Constants.VERSION,key).map(new Func1<String, Object>() {
                @Override
                public Object call(String s) {
                    return GsonUtils.fromJson(s,PersonCountBean.class);
                }
            }),new Subscriber<BaseBean<PersonCountBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("获取积分异常",e.toString());
                    ToastUtil.showShort(view,e.toString());
                }

                @Override
                public void onNext(BaseBean<PersonCountBean> personCountBeanBaseBean) {
                    // The code is compared as an int here, unlike the string "0" checks used by
                    // presenters that parse with JSONObject.
                    if(personCountBeanBaseBean.getCode()==0) {
                        view.setCount(personCountBeanBaseBean.getData().getIntegral());
                    }else {
                        ToastUtil.showShort(view,personCountBeanBaseBean.getMessage());
                    }
                }
            });
    }
    public void getHosti(String last_sort_id){
        String key = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        view.Http(api.getDoctorIntegralHistory( "YOUR_APP_ID",
                VKey.getVkey(nowtime),nowtime,Constants.VERSION,key,last_sort_id,"10").map(new Func1<String, Object>() {
                    @Override
                    public Object call(String s) {
                        return GsonUtils.fromJson(s,HistoryScoreData.class);
                    }
                }),new Subscriber<BaseBean<HistoryScoreData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request hands null to the activity, so setDataHistoryList must accept
                // null as the failure case.
                view.setDataHistoryList(null);
            }

            @Override
            public void onNext(BaseBean<HistoryScoreData> historyScoreBaseBean) {

                if(historyScoreBaseBean.getCode()==0) {
                    view.setDataHistoryList(historyScoreBaseBean.getData().getIntegral_history_list());
                }else {
                    ToastUtil.showShort(view,historyScoreBaseBean.getMessage());
                }
            }
        });
    }

}
