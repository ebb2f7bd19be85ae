/*
 * Requests the general questionnaire data for one disease id and passes it to the view.
 * getQuestionnaireGeneral sends the doctor id from MyApp, disId, the version and a timestamp with
 * the key computed from it. It turns the reply into BaseBean<QuestionnaireGeneralBean> with Gson.
 * On each result, onNext hands getData() to view.send.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.QuestionnaireGeneralBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.DiseaseAssessmentView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class DiseaseAssessmentPresent extends BasePresenter {
    private DiseaseAssessmentView view;
    public DiseaseAssessmentPresent(DiseaseAssessmentView view) {
        this.view=view;
    }

    public void getQuestionnaireGeneral(String disId){
        String drid=MyApp.getInstance().getDrId();
        // A single timestamp feeds both the sent time and the key, keeping the pair consistent.
        String snow=Time.getNowtime();
        view.Http(api.getQuestionnaireGeneral("VALTENEX",Constants.VERSION,snow,VKey.getVkey(snow),drid,disId)
                .map(jsonListBaseBean -> GsonUtils.fromJson(jsonListBaseBean,QuestionnaireGeneralBean.class)), new Subscriber<BaseBean<QuestionnaireGeneralBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<QuestionnaireGeneralBean> response) {
                // The data is forwarded without inspecting the response code.
                view.send(response.getData());
            }
        });
    }
}
