/*
 * Handles the result of one order-list page request by merging it into the activity's arrOrder and
 * setting the list's pull modes. The firstpage flag is fixed for each request and decides whether
 * the page replaces the loaded rows or extends them.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;

import com.valtenex.rmdconsultant.otherpart.entity.GetPatientOrderInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

class OrderUpdateCallback extends CommonUpdateViewAsyncCallback<GetPatientOrderInfo> {
	
	private boolean firstpage;
	final PatientOrderActivity activity;

	public OrderUpdateCallback(final PatientOrderActivity activity, boolean firstpage) {
		super();
		this.activity = activity;
		this.firstpage = firstpage;
	}

	@Override
	public void onException(IException e) {
		e.printStackTrace();
		activity.showErrorToast(e);
		activity.list_order.onRefreshComplete();
		// On failure, rows already shown stay visible. Only an empty list switches to the no-data
		// panel, and a NoNetworkException gets its own network message there.
		if(activity.arrOrder.isEmpty()){
			activity.list_order.setVisibility(View.GONE);
			activity.layout_no_data.setVisibility(View.VISIBLE);

			if (e instanceof NoNetworkException) {
				activity.txt_no_data_content.setText("您尚未链接网络，请连接后查看患者订单");
			} else {
				activity.txt_no_data_content.setText("您暂时没有患者订单");
			}
		}
	}

	@Override
	public void onPostExecute(GetPatientOrderInfo info) {
		// A first page resets totalCount from the response and clears the old rows, and it clears
		// them even when info is null.
		if (this.firstpage) {
			if (null != info) {
				activity.totalCount = info.getCount();
			}
			activity.arrOrder.clear();
		}
		if (null != info && null != info.getPatientorderlist() && !info.getPatientorderlist().isEmpty()) {
			activity.arrOrder.addAll(info.getPatientorderlist());
			activity.orderAdapter.notifyDataSetChanged();
			activity.list_order.onRefreshComplete();
			activity.list_order.setMode(Mode.BOTH);
			// Mode.BOTH keeps pull-up paging on until the loaded count reaches totalCount. For
			// example, with totalCount 20 and 20 rows loaded, only pull-down remains.
			if (activity.arrOrder.size() >= activity.totalCount) {
				activity.list_order.setMode(Mode.PULL_FROM_START);
			}
		} else {
			activity.list_order.onRefreshComplete();
			if (activity.arrOrder.isEmpty()) {
				activity.list_order.setVisibility(View.GONE);
				activity.layout_no_data.setVisibility(View.VISIBLE);
				activity.txt_no_data_content.setText("您暂时没有患者订单");
			} else {
				activity.list_order.setMode(Mode.PULL_FROM_START);
			}
			activity.orderAdapter.notifyDataSetChanged();
		}
	}

}
