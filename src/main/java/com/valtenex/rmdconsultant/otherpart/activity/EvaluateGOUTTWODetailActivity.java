/*
 * Fetches one evaluation result by id and shows its text conclusion, creation date and a numbered
 * list of question and answer rows. The id and patient come from saved state on recreation, or
 * from the Intent otherwise. initView creates the controller, views and adapter, and then getData
 * starts the lookup. The adapter reads evaluateGoutTwoDataList from mEvaluateResultEntity on every
 * call. So the list is populated by the callback swapping in the processed entity together with
 * updateView4success calling notifyDataSetChanged.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

public class EvaluateGOUTTWODetailActivity extends BasePatientActivity{

	private EvaluateReportController mEvaluateReportController;

	private EvaluateResultEntity mEvaluateResultEntity;
	private TextView txt_datetime;
	private TextView txt_gout_result_content;
	private AutoHeightListView list_gout;
	private MyListAdapter mMyListAdapter;

	private String evaluateresult_id ;
	private PatientEntity patientEntity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guard is needed because FLAG_TRANSLUCENT_STATUS is only available from API level 19,
		// and the OR leaves existing flags set.
		if (Build.VERSION.SDK_INT >= 19) {
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
					localLayoutParams.flags);
		}
		setContentView(R.layout.activity_evaluate_gouttwo_detail);
		setTitle("评估报告详情");

		// A recreated activity restores the id and patient it saved rather than rereading the
		// Intent.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}

		// A blank entity stands in for an absent patient, keeping null out of setPatientInfo and
		// the saved state.
		if(patientEntity == null){
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);

		initView();
		getData();
	}

	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// The adapter reads this placeholder until the callback replaces it.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_datetime = (TextView) this.findViewById(R.id.txt_datetime);
		txt_gout_result_content = (TextView) this.findViewById(R.id.txt_gout_result_content);
		list_gout =(AutoHeightListView) this.findViewById(R.id.list_gout);
		mMyListAdapter = new MyListAdapter(this);
		// The adapter is attached while empty and is refreshed later by updateView4success.
		list_gout.setAdapter(mMyListAdapter);
	}

	private void getData() {
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(),evaluateresult_id);
	}

	private void updateView4success(){
		// Concatenating with an empty string shows a null gouttworesult as the text null rather
		// than throwing.
		txt_gout_result_content.setText(""+mEvaluateResultEntity.gouttworesult);
		// The yyyyMMddHHmmss stamp is reduced to its date part.
		txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
		// This call is required because the adapter has no other way to learn that the entity it
		// reads was replaced.
		mMyListAdapter.notifyDataSetChanged();
	}

	class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			// A null list yields zero rows.
			return mEvaluateResultEntity.evaluateGoutTwoDataList != null ? mEvaluateResultEntity.evaluateGoutTwoDataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity.evaluateGoutTwoDataList != null ? mEvaluateResultEntity.evaluateGoutTwoDataList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder viewHolder = null;
			// Reused rows already carry their ViewHolder as their tag, which skips the
			// findViewById calls.
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_gouttwo_datalist_item, null);
				viewHolder = new ViewHolder();
				viewHolder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
				viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
				viewHolder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
				viewHolder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
				convertView.setTag(viewHolder);
			}
			// Numbering is 1-based, so position 0 is labelled 1. and position 4 is labelled 5.
			viewHolder.txt_title.setText((position+1)+".");
			// No null check is needed here, because getView only receives positions below
			// getCount, which is zero for a null list.
			viewHolder.txt_content.setText(mEvaluateResultEntity.evaluateGoutTwoDataList.get(position).question);
			viewHolder.txt_result.setText(mEvaluateResultEntity.evaluateGoutTwoDataList.get(position).answer);
			// The title and question are set to black on every bind so recycled rows match, while
			// the answer keeps its layout colour.
			int color = Color.BLACK;
			viewHolder.txt_title.setTextColor(color);
			viewHolder.txt_content.setTextColor(color);
			return convertView;
		}

		class ViewHolder {
			RelativeLayout lay_all;
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
		}
	}

	private class EvaluateResultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity evaluateResultEntity) {
			dismissProgressDialog();
			// The list and text are filled from this processed copy, not from the raw argument.
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(evaluateResultEntity);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			// On failure the placeholder remains, so the list stays empty.
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY,patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID,evaluateresult_id);
	}


	//释放所有通信内容
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This controller was created by initView, which onCreate calls before any request starts.
		mEvaluateReportController.cancelAllTasks();
	}
}
