/*
 * Loads one patient's medical history for the current doctor and hands it to a MyCallBack instead
 * of to the activity. The activity only supplies the Http method that runs the request. The
 * callback receives callback(data) when the server returns code 0. It receives failed() on any
 * other code and on a network or parse error.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.activity.PatientHistoryActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.MedicalHistoryBean;
import com.valtenex.rmdconsultant.upload.MyCallBack;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class PatientHistoryActivityPresenter extends BasePresenter {
    PatientHistoryActivity view;

    public PatientHistoryActivityPresenter(PatientHistoryActivity view) {
        this.view = view;
    }

    public void getData(String patientId, MyCallBack<MedicalHistoryBean> myCallBack) {
        // Only the doctor id is DES-encrypted with a fixed key, and the patient id is sent as
        // given.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        view.Http(
                api.getusermedicalhistory("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, patientId, drid)
                        .map(json -> GsonUtils.fromJson(json, MedicalHistoryBean.class))
                , new Subscriber<BaseBean<MedicalHistoryBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        myCallBack.failed();

                    }

                    @Override
                    public void onNext(BaseBean<MedicalHistoryBean> medicalHistoryBeanBaseBean) {
                         // A non-zero code carries no message to the caller and is reported
                         // exactly like a transport failure, through failed().
                         if(medicalHistoryBeanBaseBean.getCode()==0){
                             myCallBack.callback(medicalHistoryBeanBaseBean.getData());
                         }else{
                            myCallBack.failed();
                         }
                    }
                });
    }
}
