package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Handles both pull directions of the list.
 */
class ConsultAlreadyReplyFragment$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ConsultAlreadyReplyFragment fragment;

    ConsultAlreadyReplyFragment$1(ConsultAlreadyReplyFragment consultalreadyreplyfragment)
    {
        fragment = consultalreadyreplyfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Pull-down restarts from the first page. It clears the rows, resets both cursors to "0"
        // and re-enables pull-up, which an earlier last page may have turned off.
        fragment.mConsultEntitylist.clear();
        fragment.mConsultReplyAdapter.notifyDataSetChanged();
        fragment.request_last_id = "0";
        fragment.last_id = "0";
        fragment.list_view.setMode(PullToRefreshBase.Mode.BOTH);
        fragment.getPatientConsult(fragment.request_last_id);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Pull-up asks for the page after request_last_id, which holds the last id of the previous
        // page.
        fragment.getPatientConsult(fragment.request_last_id);
    }

}
