/*
 * View contract exposing a RecyclerView, a CheckListAdapter, a StickyListHeadersListView and the
 * InspectionReportFragment.MyAdapter. Its callbacks return CheckListBean category lists and the
 * last CheckNormBean list, and success is a plain signal with no arguments.
 */
package com.valtenex.rmdconsultant.view;

import android.support.v7.widget.RecyclerView;

import com.valtenex.rmdconsultant.adapter.CheckListAdapter;
import com.valtenex.rmdconsultant.bean.CheckListBean;
import com.valtenex.rmdconsultant.bean.CheckNormBean;
import com.valtenex.rmdconsultant.fragment.InspectionReportFragment;
import com.valtenex.rmdconsultant.otherpart.view.stickylistheader.StickyListHeadersListView;
import com.hyphenate.easeui.view.BaseView;

import java.util.List;

public interface InspectionReportView extends BaseView {
    /**
     * Typed as a plain RecyclerView, even though the getter's name says XRecyclerView.
     */
    RecyclerView getXRecyclerView();
    CheckListAdapter getCheckListAdapter();
    void returnData(List<CheckListBean.DataBean.CategoryListBean> list);
    InspectionReportFragment.MyAdapter getMyAdapter();
    void success();
    StickyListHeadersListView getListView();
    void lastCheckData(List<CheckNormBean> checkList);
}
