/*
 * View contract that hands a presenter an XRecyclerView, a ListConsultationAdapter through
 * getAdpater, and a TextView from getNoDataTag.
 */
package com.valtenex.rmdconsultant.view;

import android.widget.TextView;

import com.valtenex.rmdconsultant.adapter.ListConsultationAdapter;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface ListConsultationView extends BaseView {
    XRecyclerView getXRecyclerView();
    ListConsultationAdapter getAdpater();
    TextView getNoDataTag();
}
