/*
 * Receives the outcome of one request for the application list and applies it to the
 * InviteCodeAlreadyApplyFragment that created it. It writes directly into the fragment's
 * package-visible state: the row list, the paging ids, the header text and the pull mode. It also
 * pushes the header text to the parent InviteCodeApplyFragment when one is registered. Each
 * request gets its own instance, built in getPatientApplyList.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientApplyList;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.valtenex.rmdconsultant.otherpart.controller.UpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

class GetPatientApplyUpdateView extends UpdateViewAsyncCallback<GetPatientApplyList> {

    final InviteCodeAlreadyApplyFragment fragment;

    GetPatientApplyUpdateView(InviteCodeAlreadyApplyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onException(IException ex) {

        ex.printStackTrace();
        fragment.showErrorToast(ex);

        // The refresh indicator is stopped on failure as well, otherwise the list would stay stuck
        // in its loading state.
        fragment.list_view.onRefreshComplete();
        // If rows are already shown, they stay and only the error toast appears. The header count
        // drops to 0 and the empty view appears only when there is nothing to display.
        if (fragment.mApplyEntitylist.isEmpty()) {

            fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes_already, 0);
            if (InviteCodeAlreadyApplyFragment.mInviteCodeApplyFragment != null) {
                InviteCodeAlreadyApplyFragment.mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
            }
            fragment.mApplyAdapter.notifyDataSetChanged();
            fragment.list_view.setMode(Mode.PULL_FROM_START);
            fragment.showNoData(true);
            // The no-data prompt tells a missing network apart from other errors: "not connected,
            // connect to view pending applications" versus "no pending applications for now".
            if (ex instanceof NoNetworkException) {

                fragment.setNoDataPrompt("您尚未连接网络，请连接后查看待回复的申请");
            } else {
                fragment.setNoDataPrompt("您暂时没有待回复的申请");
            }

        }

    }

    @Override
    public void onPostExecute(GetPatientApplyList result) {

        // The header uses the server's total count, not the number of rows loaded so far. On a
        // null result the previous header text is pushed again.
        if (result != null) {
            fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes_already, result.getCount());
        }
        if (InviteCodeAlreadyApplyFragment.mInviteCodeApplyFragment != null) {
            InviteCodeAlreadyApplyFragment.mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
        }
        if (result != null && result.getApplyList() != null) {
            // request_last_id "0" marks a first-page load, so old rows are dropped before
            // appending. Later pages are appended.
            if ("0".equals(fragment.request_last_id)) {
                fragment.mApplyEntitylist.clear();
            }
            fragment.mApplyEntitylist.addAll(result.getApplyList());

        }

        fragment.list_view.onRefreshComplete();
        if (!fragment.mApplyEntitylist.isEmpty()) {
            // 成功获取到申请列表信息
            fragment.last_id = fragment.mApplyEntitylist.get(fragment.mApplyEntitylist.size() - 1).getApply_id();
            fragment.showNoData(false);
            fragment.list_view.setMode(Mode.BOTH);
            // Pull-up is turned off when every row the server reported is loaded (for example
            // count 3 with 3 rows), or when the cursor did not move, meaning the last page added
            // no new rows.
            if ((result != null && fragment.mApplyEntitylist.size() == result.getCount()) || fragment.last_id.equals(fragment.request_last_id)) {
                fragment.list_view.setMode(Mode.PULL_FROM_START);

            }
            // request_last_id is updated only after the comparison above, because that comparison
            // needs the old value.
            fragment.request_last_id = fragment.last_id;
        } else {

            // An empty list after success resets the header to 0 and shows the generic empty
            // prompt.
            fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes_already, 0);
            if (InviteCodeAlreadyApplyFragment.mInviteCodeApplyFragment != null) {
                InviteCodeAlreadyApplyFragment.mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
            }
            fragment.list_view.setMode(Mode.PULL_FROM_START);
            fragment.showNoData(true);
            fragment.setNoDataPrompt("您暂时没有待回复的申请");

        }

        fragment.mApplyAdapter.notifyDataSetChanged();

    }

}
