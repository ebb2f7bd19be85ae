/*
 * View contract through which a presenter pushes either a DiseaseBean or a date string to the
 * view.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.DiseaseBean;
import com.hyphenate.easeui.view.BaseView;

public interface ChartPresentView extends BaseView {
    void send(DiseaseBean model);
    void send(String date);
}
