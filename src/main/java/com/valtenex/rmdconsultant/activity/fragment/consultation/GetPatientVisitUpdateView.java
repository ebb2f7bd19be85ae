/*
 * Applies the result of a visit-list request to AppointmentFragment. It updates the count header,
 * merges the page into the shared list, advances the paging cursor and decides which pull
 * directions stay enabled. On failure it ends the refresh state and shows the no-data panel only
 * when nothing is listed yet.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientVisitList;
import com.valtenex.rmdconsultant.entity.UserVisitEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

class GetPatientVisitUpdateView extends CommonUpdateViewAsyncCallback<GetPatientVisitList> {
	final AppointmentFragment fragment;

	GetPatientVisitUpdateView(AppointmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onException(IException ie) {
		ie.printStackTrace();
		fragment.showErrorToast(ie);
		// Ends the pull indicator whether or not any rows exist.
		fragment.list_view.onRefreshComplete(); // 处理 上拉、下拉

		// Rows already shown are kept after a failed page. Only an empty list gets the empty
		// state, with a prompt chosen by whether the failure is a NoNetworkException.
		if (fragment.mAppointmentList.isEmpty()) { // 无数据时，才提示
			fragment.tv_notes
					.setText(fragment
							.getString(
									R.string.consult_appointment_head_notes, 0));
			fragment.mAppointmentAdapter.notifyDataSetChanged();
			fragment.list_view.setMode(Mode.PULL_FROM_START);

			fragment.showNoData(true);
			if (ie instanceof NoNetworkException) {
				fragment.setNoDataPrompt("您尚未连接网络，请连接后查看预约患者");
			} else {
				fragment.setNoDataPrompt("您暂时没有预约患者");
			}
		}
	}

	@Override
	public void onPostExecute(GetPatientVisitList params) {

		if (params != null) {
			fragment.tv_notes
					.setText(fragment
							.getString(
									R.string.consult_appointment_head_notes,
									(params.getCount())));
		}

		if (params != null && params.getUserVisitList() != null) {// 添加数据到列表

			// A cursor of "0" marks a fresh load, so old rows are dropped before the first page is
			// added.
			if ("0".equals(fragment.request_last_id)) {// 下拉刷新
				fragment.mAppointmentList.clear();
			}

			fragment.mAppointmentList.addAll(params.getUserVisitList());
		}

		fragment.list_view.onRefreshComplete(); // 处理 上拉、下拉
		if (!fragment.mAppointmentList.isEmpty()) {

			// 有数据才能拿最后一个id
			fragment.last_id = fragment.mAppointmentList.get(fragment.mAppointmentList.size() - 1).getVisitId()
					+ "";// 记录现有列表的最后visit_id，为下一次请求做参数

			fragment.showNoData(false);
			fragment.list_view.setMode(Mode.BOTH); // 处理 上拉、下拉

			// Pull-up stops when every row is in or a page added nothing. With a count of 23 and
			// pages of 10, the third load reaches 23 rows. An empty page leaves last_id equal to
			// the cursor that was sent.
			if ((params != null && fragment.mAppointmentList.size() == params.getCount())
					|| fragment.last_id.equals(fragment.request_last_id)) { // 上拉数据时，如果count和总数相等,若相同或者加载来的数据为空，下次请求的last_id相同，就停止上拉

				fragment.list_view.setMode(Mode.PULL_FROM_START);

			}

			// The cursor for the next pull-up is the last row's visit id.
			fragment.request_last_id = fragment.last_id;
		} else {
			fragment.tv_notes
					.setText(fragment
							.getString(
									R.string.consult_appointment_head_notes, 0));
			fragment.list_view.setMode(Mode.PULL_FROM_START);
			fragment.showNoData(true);
			fragment.setNoDataPrompt("您暂时没有预约患者");
		}
		fragment.mAppointmentAdapter.notifyDataSetChanged();
	}
}
