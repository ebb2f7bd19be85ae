/*
 * Handles the result of one page request for the patient's consultation list and updates paging
 * state that the fragment shares: request_last_id, last_id, the entity list, the pull mode and the
 * empty-state prompt. A response to a request whose request_last_id is "0" replaces the list, and
 * any other response appends to it. Every response ends the refresh animation. Pull-up is switched
 * off once no further page is expected.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import com.valtenex.rmdconsultant.otherpart.entity.GetPatientConsultList;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

class AlreadyReplyFragment$GetPatientConsultUpdateView extends
		CommonUpdateViewAsyncCallback<GetPatientConsultList> {
	final AlreadyReplyFragment fragment;

	AlreadyReplyFragment$GetPatientConsultUpdateView(AlreadyReplyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPostExecute(GetPatientConsultList t) {
		if (t != null && t.getConsultList() != null) {

			// "0" marks a first-page request, so stale rows are dropped before the new page is
			// added.
			if ("0".equals(fragment.request_last_id)) {
				fragment.mConsultEntityList.clear();
			}
			fragment.mConsultEntityList.addAll(t.getConsultList());
		}
		fragment.list_view.onRefreshComplete();

		if (!fragment.mConsultEntityList.isEmpty()) {// 列表有数据，才去放最后一个ID
			fragment.last_id = fragment.mConsultEntityList
					.get(fragment.mConsultEntityList.size() - 1).getConsultId();
			fragment.showNoData(false);
			fragment.list_view.setMode(Mode.BOTH);
			// Paging ends when the list holds the server's total count, or when the last ID did
			// not move from the ID that was sent, meaning the page added nothing new. In that case
			// only pull-down stays enabled.
			if ((t != null && fragment.mConsultEntityList.size() == t.getCount())
					|| fragment.last_id.equals(fragment.request_last_id)) {// 加载完了
				fragment.list_view.setMode(Mode.PULL_FROM_START);
			}
			// The next pull-up asks for items after this ID.
			fragment.request_last_id = fragment.last_id;
		} else {
			fragment.list_view.setMode(Mode.PULL_FROM_START);
			fragment.showNoData(true);
			fragment.setNoDataPrompt("\u8be5\u60a3\u8005\u6682\u65f6\u6ca1\u6709\u54a8\u8be2\u8bb0\u5f55");
		}

		fragment.mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onException(IException exception) {
		exception.printStackTrace();
		fragment.showErrorToast(exception);
		fragment.list_view.onRefreshComplete();
		// On failure a non-empty list stays on screen untouched; only an empty list switches to
		// the no-data view, with a separate prompt when the exception is a NoNetworkException.
		if (fragment.mConsultEntityList.isEmpty()) {
			fragment.mAdapter.notifyDataSetChanged();
			fragment.list_view.setMode(Mode.PULL_FROM_START);

			fragment.showNoData(true);
			if (exception instanceof NoNetworkException) {
				fragment.setNoDataPrompt("\u60a8\u5c1a\u672a\u8fde\u63a5\u7f51\u7edc\uff0c\u8bf7\u8fde\u63a5\u540e\u67e5\u770b\u60a3\u8005\u7684\u54a8\u8be2\u5185\u5bb9");
			} else {
				fragment.setNoDataPrompt("\u8be5\u60a3\u8005\u6682\u65f6\u6ca1\u6709\u54a8\u8be2\u8bb0\u5f55");
			}
		}

	}
}
