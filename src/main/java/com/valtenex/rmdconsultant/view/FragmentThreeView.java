/*
 * View contract with two send overloads, so the presenter can deliver either an
 * UongYaoQingKuangBean or a BuLiangFanYing.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.BuLiangFanYing;
import com.valtenex.rmdconsultant.bean.UongYaoQingKuangBean;
import com.hyphenate.easeui.view.BaseView;

public interface FragmentThreeView extends BaseView {
    void send(UongYaoQingKuangBean model);
    void send(BuLiangFanYing model);
}
