/*
 * Receives one getPatientList request's lifecycle and applies its result to PatientFragment's list
 * and widgets. onPreExecute disables the search inputs; onPostExecute and onException enable them
 * again and end the refresh animation. The firstpage flag chooses whether a result replaces the
 * list (pull-down) or is appended (pull-up). The no-data panel is shown only when the list ends up
 * empty, and pull modes are set so pull-up is offered only while fewer patients than the server
 * count are loaded.
 */
package com.valtenex.rmdconsultant.activity.fragment;

import android.view.View;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientList;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.valtenex.rmdconsultant.otherpart.controller.UpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

class PatientUpdateView extends UpdateViewAsyncCallback<GetPatientList> {

	/**
	 * True for a pull-down request, whose result replaces the list; false for a pull-up page,
	 * which is appended.
	 */
	private boolean firstpage;

	final PatientFragment fragment;

	public PatientUpdateView(PatientFragment fragment, boolean firstpage) {
		this.fragment = fragment;
		this.firstpage = firstpage;
	}

	@Override
	public void onException(IException exception) {
		exception.printStackTrace();
		fragment.showErrorToast(exception);

		fragment.btn_search.setEnabled(true);
		fragment.btn_search_all.setEnabled(true);

		fragment.edit_patient_name.setEnabled(true);
		fragment.txt_diseases.setEnabled(true);

		fragment.patient_list.onRefreshComplete();

		// On failure the rows already shown stay; only an empty list switches to the no-data
		// panel, with a network message for NoNetworkException and a generic one otherwise.
		if (fragment.patientList.isEmpty()) {
			fragment.patient_list.setVisibility(View.GONE);
			fragment.layout_no_data.setVisibility(View.VISIBLE);
			if (exception instanceof NoNetworkException) {
				fragment.txt_no_data_content.setText("您尚未连接网络，请连接后查看患者");
			} else {
				fragment.txt_no_data_content.setText("您暂时没有患者");
			}
			fragment.txt_patient_count.setText(fragment.getString(R.string.patient_count, 0));
			// INVISIBLE rather than GONE keeps the count's layout space.
			fragment.txt_patient_count.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPostExecute(GetPatientList result) {
		fragment.btn_search.setEnabled(true);
		fragment.btn_search_all.setEnabled(true);

		fragment.edit_patient_name.setEnabled(true);
		fragment.txt_diseases.setEnabled(true);

		// The clear happens only when a response arrives, so a failed first-page request leaves
		// the previous rows in place.
		if (firstpage) {
			fragment.patientList.clear();
		}

		if (result != null && result.getPatientlist() != null && !result.getPatientlist().isEmpty()) {
			fragment.txt_patient_count.setVisibility(View.VISIBLE);
			fragment.layout_search.setVisibility(View.VISIBLE);
			fragment.patientList.addAll(result.getPatientlist());
			fragment.patientAdapter.notifyDataSetChanged();

			fragment.patient_list.onRefreshComplete();
			// Example: with a count of 25, pages of 10 and 20 rows keep mode BOTH; the third page
			// reaches 25, meeting the count, so mode drops to PULL_FROM_START and pull-up stops.
			fragment.patient_list.setMode(Mode.BOTH);

			fragment.txt_patient_count.setText(fragment.getString(R.string.patient_count, result.getCount()));

			if (fragment.patientList.size() >= result.getCount()) {
				fragment.patient_list.setMode(Mode.PULL_FROM_START);
			}
		} else {
			fragment.patient_list.onRefreshComplete();
			// An empty first page means no patients at all; an empty later page only means paging
			// has ended.
			if (fragment.patientList.isEmpty()) {
				fragment.patient_list.setVisibility(View.GONE);
				fragment.layout_no_data.setVisibility(View.VISIBLE);
				fragment.txt_no_data_content.setText("您暂时没有患者");
				fragment.txt_patient_count.setText(fragment.getString(R.string.patient_count, 0));
				fragment.txt_patient_count.setVisibility(View.INVISIBLE);
			} else {
				fragment.patient_list.setMode(Mode.PULL_FROM_START);
				fragment.txt_patient_count.setVisibility(View.VISIBLE);
			}

			// Needed in this branch too, because a first-page clear may have emptied the list.
			fragment.patientAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		fragment.btn_search.setEnabled(false);
		fragment.btn_search_all.setEnabled(false);
		fragment.edit_patient_name.setEnabled(false);
		fragment.txt_diseases.setEnabled(false);
	}
}
