/*
 * View contract whose two send overloads deliver either a GeneralPatientBean or a
 * DistributionOfDiseaseBean from the presenter.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.DistributionOfDiseaseBean;
import com.valtenex.rmdconsultant.bean.GeneralPatientBean;
import com.hyphenate.easeui.view.BaseView;

public interface GeneralInformationView extends BaseView {
    void send(GeneralPatientBean model);
    void send(DistributionOfDiseaseBean model);
}
