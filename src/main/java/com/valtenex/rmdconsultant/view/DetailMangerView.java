/*
 * View contract exposing an XRecyclerView, a raw CommonAdapter and a no-data TextView, plus
 * setCountWaitNumber for pushing an integer count to the view.
 */
package com.valtenex.rmdconsultant.view;

import android.widget.TextView;

import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

public interface DetailMangerView extends BaseView {
    XRecyclerView getXRecyclerView();
    CommonAdapter getAdapter();
    TextView getNoDataTag();
    void setCountWaitNumber(int count);
}
