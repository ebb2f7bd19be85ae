/*
 * Loads two sets of statistics for the logged-in doctor and passes each result to a
 * GeneralInformationView. getGeneralPatientData asks for patient data for one disease id, and
 * getGeneralDiseaseMap asks for the distribution of diseases. Each reads the doctor id from MyApp
 * and signs the request with the current time and a key derived from that time. GsonUtils turns
 * the response string into a typed BaseBean, and the view's Http method runs the observable.
 * onNext passes only the data part to view.send.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DistributionOfDiseaseBean;
import com.valtenex.rmdconsultant.bean.GeneralPatientBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.GeneralInformationView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class GeneralInformationPresent extends BasePresenter {
    private GeneralInformationView view;

    public GeneralInformationPresent(GeneralInformationView view) {
        this.view = view;
    }

    /**
     * Unlike the friend and group calls, the doctor id goes out as plain text, without DES
     * encryption.
     */
    public void getGeneralPatientData(String dis_id){
        String dr_id = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // Arguments follow the parameter order of api.getGeneralPatientData: version, timestamp,
        // key, doctor id and disease id. A single nowtime value feeds both the timestamp and the
        // key.
        Observable<BaseBean<GeneralPatientBean>> observable = api.getGeneralPatientData("VALTENEX",Constants.VERSION,nowtime,VKey.getVkey(nowtime),dr_id,dis_id)
                .map(s->GsonUtils.fromJson(s,GeneralPatientBean.class));
        view.Http(observable, new Subscriber<BaseBean<GeneralPatientBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<GeneralPatientBean> baseBean) {
                // Only getData() is passed on. The view receives it whether or not the code is
                // zero.
                view.send(baseBean.getData());
            }
        });
    }
    /**
     * Same flow as getGeneralPatientData, but with no disease id; the doctor id alone selects the
     * data.
     */
    public void getGeneralDiseaseMap(){
        String dr_id = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        Observable<BaseBean<DistributionOfDiseaseBean>> observable = api.getGeneralDiseaseMap("VALTENEX",Constants.VERSION,nowtime,VKey.getVkey(nowtime),dr_id)
                .map(s->GsonUtils.fromJson(s,DistributionOfDiseaseBean.class));
        view.Http(observable, new Subscriber<BaseBean<DistributionOfDiseaseBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<DistributionOfDiseaseBean> baseBean) {
                // send receives a DistributionOfDiseaseBean here and a GeneralPatientBean above,
                // so the view's send must accept both types.
                view.send(baseBean.getData());
            }
        });
    }
}
