/*
 * Turns pull gestures on the order list into page requests, each with a new OrderUpdateCallback.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.ListView;

import com.valtenex.rmdconsultant.app.AppPrefs;
import com.valtenex.rmdconsultant.entity.PatientOrderInfoEntity;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class PatientOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final PatientOrderActivity activity;
	
	PatientOrderRefreshListener(PatientOrderActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
			// Pull-down asks for the first page from cursor "0" and marks the callback as
			// firstpage, so the result replaces the loaded rows.
			activity.list_order.setMode(Mode.BOTH);
			activity.mPatientController.getPatientOrderList(
					new OrderUpdateCallback(activity, true),
					AppPrefs.getUserId(), "0", Constants.PAGESIZE);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up pages from the id of the last loaded order, so arrOrder must hold at least one
		// entry; the results are appended.
		PatientOrderInfoEntity entity = activity.arrOrder.get(activity.arrOrder.size() - 1);
		activity.mPatientController.getPatientOrderList(new OrderUpdateCallback(activity, false),
				AppPrefs.getUserId(), entity.getId(), Constants.PAGESIZE);
	}

}
