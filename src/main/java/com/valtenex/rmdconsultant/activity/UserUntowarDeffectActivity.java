/*
 * Shows one patient's adverse-event records in a pull-to-refresh list that pages through the
 * server ten records at a time. onCreate reads the patient, init wires up the list and its refresh
 * gestures, and every fetch goes through getAdverseList to the patient controller, whose result
 * lands in UntowarDeffectUpdateView. That callback appends to mAdverseList, which is also the
 * adapter's backing list, and moves the paging cursor request_last_id forward to the last loaded
 * record's id. Pull-down resets the cursor to "0" so the first page replaces the list, while
 * pull-up reuses the cursor. Tapping a row or its button opens the detail screen for that record.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.app.CheckCodeMaps;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.valtenex.rmdconsultant.entity.GetPatientUntowarDeffectList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserUntowarDeffectEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.valtenex.rmdconsultant.otherpart.controller.UpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

import java.util.ArrayList;
import java.util.List;

public class UserUntowarDeffectActivity extends BasePatientActivity{

	public static final String KEY_PATIENT_ENTITY = "patient_entity";
	PatientEntity mPatientEntity;

	PullToRefreshListView list_view;
	AdverseAdapter mAdverseAgapter;
	ArrayList<UserUntowarDeffectEntity> mAdverseList;
	/**
	 * request_last_id is the cursor sent with the next request, and last_id holds the id of the
	 * last loaded record, which is copied into request_last_id after each non-empty result. Both
	 * start at "0", which the callback treats as a first-page load.
	 */
	String request_last_id = "0", last_id = "0";
	LinearLayout ll_no_data;
	TextView txt_no_data_content;
	private PatientController mPatientController;
	private DoctorEntity mDoctorEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_untowar_deffect);
		// With no saved state the patient must come from the launching intent's extras under
		// KEY_PATIENT_ENTITY; otherwise it is read back from the saved bundle.
		if (savedInstanceState == null) {
			mPatientEntity = (PatientEntity) getIntent().getExtras().getSerializable(KEY_PATIENT_ENTITY);
		} else {
			mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
		}
		init();
		// init must run before this call, because the callback uses list_view, mAdverseList and
		// ll_no_data, which init creates.
		getAdverseList(request_last_id);
	}

	private void init() {
		setTitle("不良事件");
		setPatientInfo(mPatientEntity);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
		ll_no_data.setVisibility(View.GONE);
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		mAdverseList = new ArrayList<UserUntowarDeffectEntity>();
		mAdverseAgapter = new AdverseAdapter(this, mAdverseList);
		list_view.setAdapter(mAdverseAgapter);
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> plv) {
				// Resetting both ids makes the callback clear the old rows before adding the first
				// page, and pull-up is turned off until that page shows whether more records
				// exist.
				last_id = "0";
				request_last_id = "0";
				list_view.setMode(Mode.PULL_FROM_START);
				getAdverseList(request_last_id);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> plv) {
				// Pull-up sends the cursor left by the previous page, so only records after the
				// last one shown are requested.
				getAdverseList(request_last_id);
			}
		});
		findViewById(R.id.btn_refresh).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_refresh:
			// The button does not call getAdverseList directly; it puts the list into its
			// refreshing state and goes through the list's own refresh handling.
			list_view.setRefreshing();
			break;
		}
	}
	

	final void getAdverseList(String event_id) {
		// The controller and doctor are created lazily and kept for later pages; the doctor is
		// read from SessionManager once and then reused.
		if (mPatientController == null) {
			mPatientController = new PatientController();
		}
		if(mDoctorEntity == null){
			mDoctorEntity = SessionManager.getInstance().getDoctorEntity();
		}
		// loads the next page of 10 records after the given id ("0" for the first page)
		mPatientController.getPatientUntowarDeffectList(new UntowarDeffectUpdateView(this),mDoctorEntity.getId(),mPatientEntity.getPatientId(),event_id,"10");
	}

	/**
	 * Callback for each page request, holding the activity for the error toast; it reads and
	 * writes the activity's list, views and paging ids directly.
	 */
	class UntowarDeffectUpdateView extends
			UpdateViewAsyncCallback<GetPatientUntowarDeffectList> {

		UntowarDeffectUpdateView(UserUntowarDeffectActivity activity) {
			super();
			this.activity = activity;
		}

		UserUntowarDeffectActivity activity;

		@Override
		public void onException(IException exception) {
			exception.printStackTrace();
			activity.showErrorToast(exception);
			list_view.onRefreshComplete();
			if (mAdverseList.isEmpty()) {
				list_view.setMode(Mode.PULL_FROM_START);
				ll_no_data.setVisibility(View.VISIBLE);
				if (exception instanceof NoNetworkException) {
					txt_no_data_content.setText("您尚未连接网络，请连接后查看患者的不良事件记录");
				} else {
					txt_no_data_content.setText("暂时无法查看该患者的不良事件记录");
				}
			}
		}

		@Override
		public void onPostExecute(
				GetPatientUntowarDeffectList response) {
			// A null response is handled like an empty result: the placeholder is shown and only
			// pull-down stays enabled.
			if (response == null) {
				list_view.setMode(Mode.PULL_FROM_START);
				ll_no_data.setVisibility(View.VISIBLE);
				list_view.onRefreshComplete();
				txt_no_data_content.setText("暂时无法查看该患者的不良事件记录");
				return;
			}
			if (!(response.getUserUntowarDeffectList() == null)) {
				// A "0" cursor marks a first-page load, so stale rows are dropped before the new
				// page is added. addAll on the adapter also fills mAdverseList, because the
				// adapter was built on that list.
				if ("0".equals(request_last_id)) {
					mAdverseList.clear();
				}
				mAdverseAgapter
						.addAll(response.getUserUntowarDeffectList());
			}
			list_view.onRefreshComplete();
			if (!mAdverseAgapter.isEmpty()) {
				// Example: a first page requested with "0" returns ten records, the tenth with id
				// "57", and a count of 23. Since 10 ≠ 23 and "0" ≠ "57", pull-up stays on and the
				// cursor becomes "57". Once the list holds 23 rows, or a page adds nothing so the
				// last id stays the same, only pull-down remains.
				last_id = mAdverseList.get(mAdverseList.size() - 1).getId();
				list_view.setMode(Mode.BOTH);
				ll_no_data.setVisibility(View.GONE);
				mAdverseAgapter.notifyDataSetChanged();
				// stop loading more once everything is loaded or the last id did not advance
				if (mAdverseList.size() == response.getCount()
						|| request_last_id.equals(last_id)) {
					list_view.setMode(Mode.PULL_FROM_START);
				}
				request_last_id = last_id;
			} else {
				list_view.setMode(Mode.PULL_FROM_START);
				ll_no_data.setVisibility(View.VISIBLE);
				txt_no_data_content.setText("暂时无法查看该患者的不良事件记录");
			}
		}

	}

	/**
	 * Adapter for the event rows; resource 0 is passed because getView inflates its own row
	 * layout.
	 */
	class AdverseAdapter extends ArrayAdapter<UserUntowarDeffectEntity> {

		UserUntowarDeffectActivity activity;

		public AdverseAdapter(UserUntowarDeffectActivity activity, List<UserUntowarDeffectEntity> objects) {
			super(activity,0, objects);
			this.activity = activity;
		}

		@Override
		public View getView(int position, View convertView1, ViewGroup parent) {
			Holder holder = null;
			View convertView = convertView1;
			// The Holder caches the row's child views on first inflation, so recycled rows skip
			// the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.untowar_deffect_list_item, null);
				holder = new Holder();
				holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.btn_to_detail = (Button) convertView.findViewById(R.id.btn_to_detail);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			final UserUntowarDeffectEntity item = getItem(position);
			String adverse_describe = item.getUntowardeffectName();
			holder.tv_describe.setText(adverse_describe);
			String time = DateUtils.convertFormat(item.getBeginDate(), "yyyyMMddHHmmss", "yyyy-MM-dd");
			// The duration type is shifted down by one to index the names list: type 1 gives index
			// 0 and type 3 gives index 2, while 0 or a negative type is clamped to 0 instead of
			// going negative.
			int index = Math.max(0, item.getDurationType() - 1);
			String stat = CheckCodeMaps.getDurationTypeNames().get(index);
			holder.tv_time.setText(getString(R.string.adverse_events_date_time,time,stat));

			// Listeners are set again on every bind, because a recycled row must open the record
			// now at this position, not the one it showed before. The button and the whole row
			// start the same detail screen, passing the patient and this record as extras.
			holder.btn_to_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent detail = new Intent(getContext(), UserUntowarDeffectDetailActivity.class);
					detail.putExtra(KEY_PATIENT_ENTITY, activity.mPatientEntity);
					detail.putExtra("untowar_deffect_entity", item);
					detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(detail);
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent detail = new Intent(getContext(), UserUntowarDeffectDetailActivity.class);
					detail.putExtra(KEY_PATIENT_ENTITY, activity.mPatientEntity);
					detail.putExtra("untowar_deffect_entity", item);
					detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(detail);
				}
			});

			return convertView;
		}

		class Holder {
			TextView tv_describe, tv_time;
			Button btn_to_detail;
		}
	}
}
