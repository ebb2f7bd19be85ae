/*
 * Shows one evaluation report for a patient: its score, conclusion, date and a numbered list of
 * questions and answers. onCreate restores the report id and patient from saved state or the
 * intent and fills the patient header. initView then sets up the views with an empty
 * EvaluateResultEntity, and getData asks EvaluateReportController for the report by id. The
 * EvaluateResultUpdateView callback passes the response through EvaReportUtil, replaces
 * mEvaluateResultEntity and calls updateView4success, which fills the text views and refreshes
 * MyListAdapter, whose rows read that same field.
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
import com.valtenex.rmdconsultant.otherpart.util.DoubleUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

/**
 * 	评估报告详细页面
 */
public class EvaluateOADetailActivity extends  BasePatientActivity {

	// 用户信息
	private PatientEntity				patientEntity;
	/**
	 * Report id sent to the controller and kept across recreation under
	 * EvaluateListActivity.KEY_EVA_ID.
	 */
	private String evaluateresult_id;
	
	// 评估报告详细界面
	private TextView				txt_datetime;		// 评估时间
	private TextView				txt_score;			// 评估分数
	private TextView				txt_result;			// 评估结论
	private AutoHeightListView		list_result;		// 结果LIST
	private MyListAdapter			mMyListAdapter;		// 结果LIST适配器
	
	private EvaluateReportController  	mEvaluateReportController;	// 评估报告[inner]
	private EvaluateResultEntity		mEvaluateResultEntity;		// 评估结果详细信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}
		setContentView(R.layout.activity_evaluate_oa_detail);
		setTitle("评估报告详情");
				
		// Saved state takes precedence over the intent, so a recreated activity reloads the same
		// report.
		if (savedInstanceState != null) { // Re-init.
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// A missing patient becomes an empty PatientEntity, so setPatientInfo is never given null.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();
		}

		setPatientInfo(patientEntity);
		// btn_new_reservation belongs to BasePatientActivity and is hidden on this page.
		btn_new_reservation.setVisibility(View.GONE);
	
		initView();
		getData();
	}
 
	/** 
	 * 初始化界面
	 */
	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// An empty entity lets the adapter be bound before the request returns; getCount yields 0
		// while its evaluateOaDataList is null.
		mEvaluateResultEntity = new EvaluateResultEntity();
		
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		txt_score = (TextView) findViewById(R.id.txt_score);
		txt_result = (TextView) findViewById(R.id.txt_result);

		list_result = (AutoHeightListView) findViewById(R.id.list_result);
		mMyListAdapter = new MyListAdapter(this);
		list_result.setAdapter(mMyListAdapter);
	}
	
	/** 
	 * 从服务器获取评估详情数据
	 */
	private void getData() {
		// initView must run first because this call uses the controller it creates; the dialog
		// stays up until either callback dismisses it.
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(),evaluateresult_id);
	}
	
	/** 
	 * 显示报告评估详情数据
	 */
	private void updateView4success() {
		//评估分数
		txt_score.setText("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.oascore));
		//评估结论
		txt_result.setText("" + mEvaluateResultEntity.oaresult);
		//评估时间
	    txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
	    //评估详细信息
	    mMyListAdapter.notifyDataSetChanged();
	}

	/**
	 * 页面跳转前保存页面信息
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The controller created in initView is told to cancel its tasks once the activity is
		// destroyed.
		mEvaluateReportController.cancelAllTasks();
	}
		
	/**
	 * 从服务器获取评估报告回调
	 * @see :{@link EvaluateOADetailActivity#getData()}
	 */
	private class EvaluateResultUpdateView extends 	BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity result) {
			// 隐藏对话框
			dismissProgressDialog();
			// The field is replaced rather than updated, and the adapter reads it on every call,
			// so updateView4success only needs notifyDataSetChanged to show the new rows.
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			// On failure the dialog is dismissed and an error toast is shown, and
			// mEvaluateResultEntity keeps the empty entity from initView.
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}
	
	/**
	 * 评估报告详情适配器
	 * @see EvaluateOADetailActivity#initView()
	 */
	class MyListAdapter extends BaseAdapter {
		
		private Context mContext;
		
		public MyListAdapter(Context context){
			mContext = context;
		}

		@Override
		public int getCount() {
			// The null guard covers the placeholder entity from initView as well as a report
			// without data rows.
			return mEvaluateResultEntity.evaluateOaDataList != null ? mEvaluateResultEntity.evaluateOaDataList.size():0;
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity.evaluateOaDataList != null ? mEvaluateResultEntity.evaluateOaDataList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their tagged ViewHolder, while new rows are inflated with a null
			// parent, which is why InflateParams is suppressed.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			}else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_datalist_item2, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
				holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
				convertView.setTag(holder);
			}
			// Numbering is one-based, so position 0 shows "1." and position 4 shows "5.".
			holder.txt_title.setText((position + 1) + ".");
			holder.txt_content.setText(mEvaluateResultEntity.evaluateOaDataList.get(position).question);
			holder.txt_result.setText(mEvaluateResultEntity.evaluateOaDataList.get(position).answer);
		
			// Title and question are set to black on every bind, while the result text keeps
			// whatever color the layout gives it.
			holder.txt_title.setTextColor(Color.BLACK);
			holder.txt_content.setTextColor(Color.BLACK);
			
			return convertView;
		}

		class ViewHolder {
			RelativeLayout lay_all;			// 整个布局
			TextView txt_title;				// 【题号】
			TextView txt_content;			// 【题目】
			TextView txt_result;		// 【结果】
		}
	}
}
