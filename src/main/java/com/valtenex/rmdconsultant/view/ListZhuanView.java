/*
 * View contract exposing one XRecyclerView and one no-data TextView. It has four separate adapter
 * getters: ListConsultationAdapter, ListZhuanAdapter, DealListConsultationAdapter and
 * DealListZhuanAdapter. It also declares an addHint callback that takes no arguments.
 */
package com.valtenex.rmdconsultant.view;

import android.widget.TextView;

import com.valtenex.rmdconsultant.adapter.DealListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.DealListZhuanAdapter;
import com.valtenex.rmdconsultant.adapter.ListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.ListZhuanAdapter;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface ListZhuanView extends BaseView{
    XRecyclerView getXRecyclerView();
    TextView getNoDataTag();
    ListConsultationAdapter getListConsultationAdapter();
    ListZhuanAdapter getListZhuanAdapter();
    DealListConsultationAdapter getDealListConsultationAdapter();
    DealListZhuanAdapter getDealListZhuanAdapter();

    void addHint();
}
