/*
 * Lists a doctor's booked visits, optionally bounded by start and end dates picked in dialogs,
 * with paging driven by pulling the list. Pull-down resets the paging cursor to "0" and reloads;
 * pull-up requests the page after request_last_id. Both go through getPatientVisit, and
 * GetPatientVisitUpdateView later writes the results, the cursor and the list mode back into this
 * fragment's package-visible fields. Search, refresh and the base class's loading hook only put
 * the list into its refreshing state and let the refresh listener do the load.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.PatientConsultController;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.valtenex.rmdconsultant.entity.UserVisitEntity;
import com.valtenex.rmdconsultant.view.DateDialog;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.view.DatePickerListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AppointmentFragment extends BaseWithRefreshFragment implements
		View.OnClickListener {
	private TextView tv_start_time, tv_end_time;
	TextView tv_notes;
	/**
	 * Paging cursor sent with the next request; "0" means first page and makes the callback clear
	 * the list before appending.
	 */
	String request_last_id = "0";
	/**
	 * Visit id of the last row held, set by the callback and compared with request_last_id to tell
	 * whether a page added anything.
	 */
	String last_id = "0";
	PullToRefreshListView list_view;
	ArrayList<UserVisitEntity> mAppointmentList;
	AppointmentAdapter mAppointmentAdapter;
	private PatientConsultController mPatientConsultController;
	private DoctorEntity mDoctorEntity;
	private DateDialog dtv;

	public static AppointmentFragment newInstance() {
		AppointmentFragment f = new AppointmentFragment();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_appointment_list, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();

	}

	private void init() {
		View parent = this.getView();
		initRefresh(parent);

		tv_start_time = (TextView) parent.findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) parent.findViewById(R.id.tv_end_time);
		tv_notes = (TextView) parent.findViewById(R.id.tv_notes);
		list_view = (PullToRefreshListView) parent
				.findViewById(R.id.list_view);

		tv_start_time.setOnClickListener(this);
		tv_end_time.setOnClickListener(this);
		parent.findViewById(R.id.tv_clear).setOnClickListener(this);
		parent.findViewById(R.id.tv_search).setOnClickListener(this);

		mAppointmentList = new ArrayList<UserVisitEntity>();
		mAppointmentAdapter = new AppointmentAdapter(this, getActivity(),
				mAppointmentList);
		list_view.setAdapter(mAppointmentAdapter);
		list_view.setMode(Mode.BOTH); // 处理 上拉、下拉
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				request_last_id = "0";
				last_id = "0";
				// Re-enables pull-up, which the callback switches off once every visit is loaded.
				list_view.setMode(Mode.BOTH);
				getPatientVisit(request_last_id);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getPatientVisit(request_last_id);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_time:
			// The current end date text is passed as the start picker's upper bound; for the end
			// picker, the start date text is its lower bound.
			showDateDialog(tv_start_time, null, tv_end_time.getText()
					.toString().trim());
			break;

		case R.id.tv_end_time:
			showDateDialog(tv_end_time, tv_start_time.getText().toString()
					.trim(), null);
			break;

		case R.id.tv_clear:
			clearTimes();
			break;

		case R.id.tv_search:
			search();
			break;
		}
	}

	private void showDateDialog(final TextView view, String min, String max) {
		// Keeps one picker at a time: a still-showing one is dismissed before the new one replaces
		// it.
		if (dtv != null && dtv.isShowing()) {
			dtv.dismiss();
		}
		dtv = new DateDialog(getActivity(), R.style.dialog);
		dtv.setMinDate(min);
		dtv.setMaxDate(max);
		dtv.setCurrentDate(view.getText().toString().trim());
		dtv.initDatePicker();

		dtv.setDatePickerListener(new DatePickerListener() {
			@Override
			public void confirm(String dateStr, int days, int alternative,
					int age) {
				// The picker reports yyyyMMdd, while the fields show yyyy-MM-dd, which
				// getPatientVisit strips back to digits.
				dateStr = DateUtils.dateConvert(dateStr, "yyyyMMdd",
						"yyyy-MM-dd");
				view.setText(dateStr);
			}

			@Override
			public void cancel() {
			}
		});
		dtv.show();
	}

	private void clearTimes() {
		// With both fields blank, getPatientVisit sends both date bounds empty.
		tv_start_time.setText("");
		tv_end_time.setText("");
	}

	private void search() {

		if (list_view != null) {
			list_view.setRefreshing();
		}
	}

	@Override
	public void onBaseResume() {

		// Reloads each time the base class reports the fragment visible.
		refresh();
	}

	@Override
	public void onBasePause() {

	}

	@Override
	public void refresh() {
		if (list_view != null) {
			list_view.setRefreshing();
		}
	}

	@Override
	public boolean onLoading() {
		if (list_view != null) {

			list_view.setRefreshing();
			// True tells the base class that a load was started.
			return true;
		}
		return false;

	}

	final void getPatientVisit(String last) {
		// Dates become full-day timestamps: 2024-03-15 to 2024-03-20 gives 20240315000000 and
		// 20240320235959. A blank field stays empty and gets no suffix.
		String startTime = tv_start_time.getText().toString().trim()
				.replace("-", "");
		String endTime = tv_end_time.getText().toString().trim()
				.replace("-", "");
		if (!TextUtils.isEmpty(startTime)) {
			startTime += "000000";
		}
		if (!TextUtils.isEmpty(endTime)) {
			endTime += "235959";
		}

		// The controller and doctor are fetched lazily and then kept; the session must hold the
		// doctor by the first load.
		if (mPatientConsultController == null) {
			mPatientConsultController = new PatientConsultController();
		}
		if (mDoctorEntity == null) {
			mDoctorEntity = SessionManager.getInstance().getDoctorEntity();
		}

		// Page size is 10. The callback holds this fragment and updates it when the request ends.
		mPatientConsultController
				.getPatientVisitList(new GetPatientVisitUpdateView(this), mDoctorEntity.getId(),
						null, startTime, endTime, last, "10");

	}
}
