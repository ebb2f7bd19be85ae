/*
 * View contract that hands a presenter its XRecyclerView, AlawysReplayAdapter and no-data
 * TextView, and lets the presenter show a toast message.
 */
package com.valtenex.rmdconsultant.view;

import android.widget.TextView;

import com.valtenex.rmdconsultant.adapter.AlawysReplayAdapter;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface AlwaysReplayView extends BaseView {
    XRecyclerView getXRecyclerView();
    AlawysReplayAdapter getAdapter();
    TextView getNoDataTag();
    void showToast(String message);
}
