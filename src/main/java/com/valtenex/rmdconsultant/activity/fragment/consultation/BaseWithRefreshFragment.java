/*
 * Adds visibility-driven loading and a no-data panel to the app's fragment base.
 * setUserVisibleHint forwards visibility changes to subclasses through onBaseResume and
 * onBasePause once onCreate has run, then isShowLoading asks for a load while the fragment is
 * visible. initRefresh wires the panel views from the subclass layout and points the retry button
 * at refresh.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;

public abstract class BaseWithRefreshFragment extends BaseFragment {
	/**
	 * Visibility hints can arrive before onCreate; those are recorded but not forwarded.
	 */
	private boolean isCreated = false;
	private boolean isVisibleToUser = false;
	/**
	 * Set from onLoading's result and not cleared here, so after a true return, later visibility
	 * changes do not call onLoading again.
	 */
	private boolean isLoadingData = false;
	private Button btn_refresh;
	private LinearLayout ll_no_data;
	private TextView txt_no_data_content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCreated = true;
	}

	public abstract void refresh();

	public abstract boolean onLoading();

	public abstract void onBaseResume();

	public abstract void onBasePause();

	public void initRefresh(View parent) {
		try {
			ll_no_data = (LinearLayout) parent.findViewById(R.id.ll_no_data);
			txt_no_data_content = (TextView) parent
					.findViewById(R.id.txt_no_data_content);
			btn_refresh = (Button) parent.findViewById(R.id.btn_refresh);

			btn_refresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					refresh();
				}
			});
			showNoData(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void isShowLoading() {
		if (!isLoadingData && isVisibleToUser) {
			isLoadingData = onLoading();
		}
	}

	public void showNoData(boolean isNoData) {
		if (ll_no_data != null) {
			ll_no_data.setVisibility(isNoData ? View.VISIBLE : View.GONE);
		}
	}

	public void setNoDataPrompt(String prompt) {
		if (txt_no_data_content != null) {
			txt_no_data_content.setText(prompt);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		this.isVisibleToUser = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);
		if (isCreated) {
			if (isVisibleToUser) {
				onBaseResume();
				isShowLoading();
			} else {
				onBasePause();
			}
		}
	}

}
