/*
 * View contract exposing an XRecyclerView, a no-data TextView and a SendZhuanAdapter, plus an int
 * from getRefreshOrload.
 */
package com.valtenex.rmdconsultant.view;

import android.widget.TextView;

import com.valtenex.rmdconsultant.adapter.SendZhuanAdapter;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface PatientView extends BaseView {
    XRecyclerView getXRecyclerView();
    TextView getNoDataTag();
    SendZhuanAdapter getSendAdapter();
    int getRefreshOrload();
}
