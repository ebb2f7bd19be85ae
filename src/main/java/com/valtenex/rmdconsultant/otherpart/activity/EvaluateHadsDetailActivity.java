/*
 * Shows one saved HADS evaluation result for a patient, loading it the same way as the HAQ page.
 * The result id and patient come from saved state or the intent, then EvaluateReportController
 * fetches the result. On success the callback replaces mEvaluateResultEntity with EvaluateReport's
 * output, then reorders its data list into the fixed question order from EvaHadsUtil, and only
 * then refreshes the anxiety and depression scores, date and numbered answer list. The reorder has
 * to run before the refresh because MyListAdapter numbers rows by position.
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
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateDataEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.DoubleUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaHadsUtil;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

import java.util.ArrayList;

/**
 * 类描述：HADS评估报告详情页面
 */
public class EvaluateHadsDetailActivity extends BasePatientActivity {
	private String evaluateresult_id;
	private TextView txt_score_hads_anx, txt_score_hads_dep,txt_datetime;
	private PatientEntity patientEntity;
	private EvaluateReportController mEvaluateReportController;
	private EvaluateResultEntity mEvaluateResultEntity;
	private MyListAdapter mMyListAdapter;
	private AutoHeightListView list_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and above the status bar is made translucent, keeping any flags already set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}
		setContentView(R.layout.activity_evaluate_hads_detail);
		setTitle("评估报告详情");
		// Saved state is checked before the intent, so a recreated page reloads the same result.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState
					.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(
					EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// An empty patient replaces a missing one so setPatientInfo never gets null.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);
		initView();
		getData();
	}

	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// Placeholder so the adapter can query the entity before the response arrives.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_score_hads_anx = (TextView) findViewById(R.id.txt_score_hads_anx);
		txt_score_hads_dep = (TextView) findViewById(R.id.txt_score_hads_dep);
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		list_data = (AutoHeightListView) findViewById(R.id.list_data);
		mMyListAdapter = new MyListAdapter(EvaluateHadsDetailActivity.this);
		list_data.setAdapter(mMyListAdapter);
	}

	private void getData() {
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(
				new EvaluateResultUpdateView(), evaluateresult_id);
	}
	
	/**
	 * 以问题为主遍历集合
	 */
	private void sortByQuestionList() {
		//获得所有题的集合
		ArrayList<QuestionEntity> arrayHadsQuestionInfo = EvaHadsUtil.getEvaHadsQuestion();
		// For each question in reference order, the first data entry whose id equals item_id is
		// appended. Entries matching no question are dropped, and so are later entries sharing an
		// id. Example: question ids 3, 1 and data ids 1, 3, 5, 3 give 3, 1.
		ArrayList<EvaluateDataEntity> tempEvaluateHadsDataList = new ArrayList<EvaluateDataEntity>();

		for (QuestionEntity itemQuestion : arrayHadsQuestionInfo) {
			// Checked for each question, so a null or empty data list leaves the temporary list
			// empty.
			if (mEvaluateResultEntity.evaluateHadsDataList != null
					&& mEvaluateResultEntity.evaluateHadsDataList.size() > 0) {
				for (EvaluateDataEntity itemEvaluateData : mEvaluateResultEntity.evaluateHadsDataList) {
					//如果，相等则加入临时集合并中断循环
					if (itemQuestion.item_id == itemEvaluateData.id) {
						tempEvaluateHadsDataList.add(itemEvaluateData);
						break;
					}
				}
			}
		}

		// With no data list there is nothing to replace. The loop above added nothing in this
		// case.
		if (mEvaluateResultEntity.evaluateHadsDataList == null) {
			return;
		}
		//替换有序集合
		mEvaluateResultEntity.evaluateHadsDataList.clear();
		mEvaluateResultEntity.evaluateHadsDataList.addAll(tempEvaluateHadsDataList);
	}
	
	private void updateView4success() {
		// Anxiety and depression scores are formatted by DoubleUtils and turned into text by
		// concatenation.
		txt_score_hads_anx.setText(DoubleUtils.doubleTrans(mEvaluateResultEntity.hadsscore_anx)
				+ "");
		txt_score_hads_dep.setText(DoubleUtils.doubleTrans(mEvaluateResultEntity.hadsscore_dep)
				+ "");
		// Only the date part of the 14-digit timestamp is shown; the time is dropped.
		txt_datetime.setText(DateUtils.dateConvert(
				mEvaluateResultEntity.createdate, "yyyyMMddHHmmss",
				"yyyy-MM-dd"));
		mMyListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same keys as onCreate reads, so a restore finds the id and patient.
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding controller requests when the page is destroyed.
		mEvaluateReportController.cancelAllTasks();
	}

	private class EvaluateResultUpdateView extends
			BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {
		@Override
		public void onPostExecute(EvaluateResultEntity result) {
			dismissProgressDialog();
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
			// Sorting must precede updateView4success so the notified adapter shows rows in
			// question order.
			sortByQuestionList();
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}

	class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows, so getView only runs while the list exists.
			return mEvaluateResultEntity.evaluateHadsDataList != null ? mEvaluateResultEntity.evaluateHadsDataList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity.evaluateHadsDataList != null ? mEvaluateResultEntity.evaluateHadsDataList
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if (view != null) {
				// A recycled row reuses its tagged holder instead of looking the views up again.
				holder = (ViewHolder) view.getTag();
			} else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.evaluate_sf36_datalist_item, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) view
						.findViewById(R.id.lay_all);
				holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) view
						.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) view
						.findViewById(R.id.txt_result);
				view.setTag(holder);
			}
			// Rows are numbered from 1, so position 0 shows "1." and position 4 shows "5.".
			holder.txt_title.setText((position+1) + ".");
			holder.txt_content
					.setText(mEvaluateResultEntity.evaluateHadsDataList
							.get(position).question);
			holder.txt_result
					.setText(mEvaluateResultEntity.evaluateHadsDataList
							.get(position).answer);
			// Text colours are set to black on every bind, whatever the item layout defines.
			holder.txt_title.setTextColor(Color.BLACK);
			holder.txt_content.setTextColor(Color.BLACK);
			return view;
		}

		class ViewHolder {
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
			RelativeLayout lay_all;
		}
	}

}
