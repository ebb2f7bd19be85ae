/*
 * Requests the disease evaluation for one questionnaire and hands the parsed result to the view.
 * getQuestionnaireDiseaseEvaluate sends the doctor id from MyApp, the given questionnaire_id, the
 * version and a timestamp with its derived key. It converts the reply into
 * BaseBean<DiseaseAssessmentDetailsBean> through Gson. The subscriber's onNext passes getData() to
 * view.send.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DiseaseAssessmentDetailsBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.DiseaseAssessmentDetailsView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class DiseaseAssessmentDetailsPresent extends BasePresenter {
    private DiseaseAssessmentDetailsView view;
    public DiseaseAssessmentDetailsPresent(DiseaseAssessmentDetailsView view) {
        this.view=view;
    }

    public void getQuestionnaireDiseaseEvaluate(String questionnaire_id){
        String drid=MyApp.getInstance().getDrId();
        // The timestamp is read once so the key computed from it matches the value sent beside it.
        String snow=Time.getNowtime();
        // The view runs the mapped observable, so the subscriber's callbacks depend on how Http
        // subscribes.
        view.Http(api.getQuestionnaireDiseaseEvaluate("VALTENEX", Constants.VERSION,snow,VKey.getVkey(snow),drid,questionnaire_id)
                .map(jsonListBaseBean -> GsonUtils.fromJson(jsonListBaseBean,DiseaseAssessmentDetailsBean.class)),new Subscriber<BaseBean<DiseaseAssessmentDetailsBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<DiseaseAssessmentDetailsBean> response) {
                view.send(response.getData());
            }
        });
    }
}
