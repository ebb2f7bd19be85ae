/*
 * View contract that receives a single YongYaoFenBu model from its presenter.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.YongYaoFenBu;
import com.hyphenate.easeui.view.BaseView;

public interface FragmentOneView extends BaseView {
    void send(YongYaoFenBu model);
}
