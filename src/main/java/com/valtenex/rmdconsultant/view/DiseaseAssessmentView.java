/*
 * View contract through which a presenter delivers a QuestionnaireGeneralBean result to the view.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.QuestionnaireGeneralBean;
import com.hyphenate.easeui.view.BaseView;

public interface DiseaseAssessmentView extends BaseView {
    void send(QuestionnaireGeneralBean model);
}
