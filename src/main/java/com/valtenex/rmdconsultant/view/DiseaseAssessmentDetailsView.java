/*
 * View contract through which a presenter delivers one DiseaseAssessmentDetailsBean result to the
 * view.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.DiseaseAssessmentDetailsBean;
import com.hyphenate.easeui.view.BaseView;

public interface DiseaseAssessmentDetailsView extends BaseView {
    void send(DiseaseAssessmentDetailsBean model);
}
