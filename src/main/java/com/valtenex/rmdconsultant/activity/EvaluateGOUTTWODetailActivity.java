/*
 * Shows one gout questionnaire report, following the same load flow as the gout detail screen but
 * with its own layout and data fields. onCreate reads the result id and patient from the saved
 * state or the intent, initView builds the views and adapter, and getData requests the result. On
 * success the callback stores the mapped entity, and updateView4success fills the conclusion and
 * date and refreshes the list. MyListAdapter reads evaluateGoutTwoDataList from the activity's
 * current entity, so each refresh rebuilds the numbered question and answer rows.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.util.EvaluateResultMapper;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

import com.valtenex.rmdconsultant.otherpart.controller.UpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * 痛风问卷评估报告界面
 */
public class EvaluateGOUTTWODetailActivity extends BasePatientActivity {

	private MyListAdapter mMyListAdapter;
	private EvaluateReportController mEvaluateReportController;
	/**
	 * Empty placeholder until the response arrives; the adapter reads through this field, so
	 * replacing it and notifying the adapter updates the list.
	 */
	EvaluateResultEntity mEvaluateResultEntity;
	private PatientEntity patientEntity;
	private TextView txt_gout_result_content, txt_datetime;
	private AutoHeightListView list_gout;
	private ImageButton title_back;
	private String evaluateresult_id;

	/**
	 * Depends on initView having created the controller; the callback dismisses the dialog on
	 * either outcome.
	 */
	private void getData() {
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getEvaluateResult(new EvaluateResultUpdateView(), evaluateresult_id);
	}

	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		txt_gout_result_content = (TextView) findViewById(R.id.txt_gout_result_content);
		list_gout = (AutoHeightListView) findViewById(R.id.list_gout);
		mMyListAdapter = new MyListAdapter(EvaluateGOUTTWODetailActivity.this);
		list_gout.setAdapter(mMyListAdapter);
		title_back = (ImageButton) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 数据加载成功后更新界面
	 */
	final void updateView4success() {
		// Uses gouttworesult, not goutresult; concatenating with an empty string shows a null
		// value as the text null.
		txt_gout_result_content.setText(mEvaluateResultEntity.gouttworesult + "");
		// Converts the stored 14-digit timestamp into year-month-day hour:minute form, dropping
		// the seconds.
		txt_datetime.setText(DateUtils.convertFormat(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss",
				"yyyy-MM-dd HH:mm"));
		mMyListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_gouttwo_detail);
		setTitle("评估报告详情");
		// Saved state, when present, overrides the intent so a recreated screen reloads the same
		// report id.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState
					.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// A missing patient becomes an empty entity so setPatientInfo never receives null.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);
		initView();
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the controller to cancel its outstanding requests when the screen is destroyed.
		mEvaluateReportController.cancelRequests();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the id and patient survive recreation; the report itself is fetched again by
		// getData.
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}

	/**
	 * 获取数据 接口
	 * 
	 */
	class EvaluateResultUpdateView extends UpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity data) {
			dismissProgressDialog();
			// The mapped entity replaces the placeholder before updateView4success reads it.
			mEvaluateResultEntity = EvaluateResultMapper.convert(data);
			updateView4success();

		}

		@Override
		public void onException(IException exception) {
			// The dialog is closed before the error toast so it does not stay up after a failed
			// load.
			dismissProgressDialog();
			exception.printStackTrace();
			showErrorToast(exception);
		}
	}

	class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// With no list the adapter reports zero rows, so getView is never asked for a row it
			// cannot index.
			return mEvaluateResultEntity.evaluateGoutTwoDataList != null ? mEvaluateResultEntity.evaluateGoutTwoDataList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			return mEvaluateResultEntity.evaluateGoutTwoDataList != null ? mEvaluateResultEntity.evaluateGoutTwoDataList
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View contentView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder in their tag; new rows are inflated from the
			// questionnaire row layout without a parent.
			if (contentView != null)
				holder = (ViewHolder) contentView.getTag();
			else {
				contentView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_gouttwo_datalist_item, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) contentView.findViewById(R.id.lay_all);
				holder.txt_title = (TextView) contentView.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) contentView.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) contentView.findViewById(R.id.txt_result);
				contentView.setTag(holder);
			}
			// Rows are numbered from one: position 0 shows "1." and position 4 shows "5.".
			holder.txt_title.setText((position + 1) + ".");
			holder.txt_content.setText(mEvaluateResultEntity.evaluateGoutTwoDataList.get(position).question);
			holder.txt_result.setText(mEvaluateResultEntity.evaluateGoutTwoDataList.get(position).answer);
			// Both colors are opaque black in ARGB and are applied on every bind, whether the row
			// is new or recycled.
			holder.txt_title.setTextColor(0xff000000);
			holder.txt_content.setTextColor(0xff000000);
			return contentView;
		}
	}

	/**
	 * Static holder cached in each row's tag so the child view lookups happen once per inflated
	 * row.
	 */
	static class ViewHolder {
		RelativeLayout lay_all;
		TextView txt_title;
		TextView txt_content;
		TextView txt_result;
	}
}
