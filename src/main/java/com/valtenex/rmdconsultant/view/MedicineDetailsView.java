/*
 * View contract with four send overloads: a YonyaoMapDetailsBean alone, a FenBuXiangQingBean
 * alone, a YonyaoMapDetailsBean with a CommentDetailsAdapter, or that pair plus one
 * FenBuXiangQingBean.CommonListBean.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.adapter.CommentDetailsAdapter;
import com.valtenex.rmdconsultant.bean.FenBuXiangQingBean;
import com.valtenex.rmdconsultant.bean.YonyaoMapDetailsBean;
import com.hyphenate.easeui.view.BaseView;

public interface MedicineDetailsView extends BaseView {
    void send(YonyaoMapDetailsBean model);
    void send(FenBuXiangQingBean model);
    void send(YonyaoMapDetailsBean model,CommentDetailsAdapter mAdapter);
    void send(YonyaoMapDetailsBean model,CommentDetailsAdapter mAdapter,FenBuXiangQingBean.CommonListBean commonListBean);
}
