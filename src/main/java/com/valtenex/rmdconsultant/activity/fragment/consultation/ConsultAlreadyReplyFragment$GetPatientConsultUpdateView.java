/*
 * Handles the result of the replied-consultation list request for ConsultAlreadyReplyFragment by
 * writing straight into that fragment's fields. On success it adds a page to the shared entity
 * list, clearing the list first when the cursor request_last_id is "0". It then advances the
 * paging cursor, sets the header count and chooses the pull mode. On failure it keeps any loaded
 * rows and shows an empty state only when nothing is loaded; both paths end the list's refresh
 * animation.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientConsultList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

class ConsultAlreadyReplyFragment$GetPatientConsultUpdateView extends CommonUpdateViewAsyncCallback<GetPatientConsultList> {
    /**
     * Back reference used to read and update the fragment's list, cursors, header text and views.
     */
    final ConsultAlreadyReplyFragment fragment;

    ConsultAlreadyReplyFragment$GetPatientConsultUpdateView(ConsultAlreadyReplyFragment consultalreadyreplyfragment)
    {
        super();
        fragment = consultalreadyreplyfragment;
    }

    @Override
    public void onException(IException ex)
    {
        ex.printStackTrace();
        fragment.showErrorToast(ex);
        fragment.list_view.onRefreshComplete();
        // When rows are already shown, a failed page leaves them in place; only an empty list
        // switches to the zero-count header and the empty prompt.
        if (fragment.mConsultEntitylist.isEmpty())
        {
            fragment.notes_txt = fragment.getString(R.string.consult_reply_head_notes_already, 0);
            ConsultAlreadyReplyFragment.mConsultReplyFragment.setHeadNotes(fragment.notes_txt);
            // Pull-up is turned off because there is no cursor to page from.
            fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            fragment.mConsultReplyAdapter.notifyDataSetChanged();
            fragment.showNoData(true);
            // A NoNetworkException gets the connect-to-network prompt, and any other failure gets
            // the general no-replies prompt.
            if (ex instanceof NoNetworkException)
                fragment.setNoDataPrompt("您尚未连接网络，请连接后查看已回复的咨询");
            else
                fragment.setNoDataPrompt("您暂时没有已回复的咨询");
        }

    }

    @Override
    public void onPostExecute(GetPatientConsultList bean)
    {
        // A null bean leaves notes_txt as it was, so the header keeps the previous count.
        if (bean != null)
            fragment.notes_txt = fragment.getString(R.string.consult_reply_head_notes_already, bean.getCount());
        ConsultAlreadyReplyFragment.mConsultReplyFragment.setHeadNotes(fragment.notes_txt);
        if (bean != null && bean.getConsultList() != null)
        {
            // Cursor "0" marks a first-page load, so the old rows are replaced rather than added
            // to.
            if ("0".equals(fragment.request_last_id))
                fragment.mConsultEntitylist.clear();
            fragment.mConsultEntitylist.addAll(bean.getConsultList());
        }
        fragment.list_view.onRefreshComplete();
        if (!fragment.mConsultEntitylist.isEmpty())
        {
            // The last row's consult id becomes the cursor for the next pull-up.
            fragment.last_id = fragment.mConsultEntitylist.get(fragment.mConsultEntitylist.size() - 1).getConsultId();
            fragment.showNoData(false);
            fragment.list_view.setMode(PullToRefreshBase.Mode.BOTH);
            // everything loaded or no new page: only pull-down stays available
            if ((bean != null && fragment.mConsultEntitylist.size() == bean.getCount())
                    || fragment.last_id.equals(fragment.request_last_id))
                fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Saved only after the comparison above, which needs the previous cursor.
            fragment.request_last_id = fragment.last_id;
        }
        else
        {
            // Reached when the response held no rows, or was null, and none were loaded before.
            fragment.notes_txt = fragment.getString(R.string.consult_reply_head_notes_already, 0);
            ConsultAlreadyReplyFragment.mConsultReplyFragment.setHeadNotes(fragment.notes_txt);
            fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            fragment.showNoData(true);
            fragment.setNoDataPrompt("您暂时没有已回复的咨询");
        }
        fragment.mConsultReplyAdapter.notifyDataSetChanged();
    }
}
