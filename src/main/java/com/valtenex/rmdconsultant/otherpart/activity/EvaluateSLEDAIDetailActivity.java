/*
 * Shows one SLEDAI evaluation report. onCreate recovers the report id and the patient from saved
 * state or from the intent, builds the views, and getData asks EvaluateReportController for the
 * result. The callback runs the result through EvaReportUtil.getEvaluateReport, then shows the
 * score, the activity text, the date, and the list of answers in the order they arrive. The inner
 * adapter reads mEvaluateResultEntity on every call, so that field is set to an empty entity
 * before the adapter is attached and is replaced by each successful load.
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
import android.widget.ListView;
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

/**
 * 系统性红斑狼疮活动指数评估报告(SLEDAI)评估报告详情 实现评估报告详情展示
 *
 */
public class EvaluateSLEDAIDetailActivity extends BasePatientActivity {

	private EvaluateReportController mEvaluateReportController;

	private TextView txt_datetime;
	private TextView txt_sledai_value;// 活动评分
	private TextView txt_asdas_des;// 疾病活动度
	private ListView list_sledai;

	private MyListAdapter mMyListAdapter;

	private String evaluateresult_id;
	private PatientEntity patientEntity;
	/**
	 * Holds the loaded report; the adapter reads evaluateSleDataList through this field.
	 */
	private EvaluateResultEntity mEvaluateResultEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			localLayoutParams.flags
					|= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		setContentView(R.layout.activity_evaluate_sledai_detail);
		setTitle("评估报告详情");
		// Saved state takes precedence over the intent extras and uses the same keys that
		// onSaveInstanceState writes.
		if (null != savedInstanceState) {
			evaluateresult_id = savedInstanceState
					.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState
					.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(
					EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(
					EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// Falls back to an empty patient so setPatientInfo never receives null.
		if (null == patientEntity) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);
		// initView must run before getData, which uses the controller created there.
		initView();
		getData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// Set before setAdapter because getCount dereferences this field; a null list inside it
		// yields zero rows.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		txt_sledai_value = (TextView) findViewById(R.id.txt_sledai_value);
		txt_asdas_des = (TextView) findViewById(R.id.txt_asdas_des);
		list_sledai = (ListView) findViewById(R.id.list_sledai);
		mMyListAdapter = new MyListAdapter(this);
		list_sledai.setAdapter(mMyListAdapter);
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// The dialog is dismissed in both callback paths.
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(
				new EvaluateResultUpdateView(), evaluateresult_id);
	}

	/**
	 * 更新视图显示数据
	 */
	private void updateView4success() {
		txt_sledai_value
				.setText("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.sledaiscore));
		txt_asdas_des.setText("病情活动度为:  " + mEvaluateResultEntity.sledairesult);
		// createdate is read with pattern yyyyMMddHHmmss and shown as yyyy-MM-dd.
		txt_datetime.setText(DateUtils.dateConvert(
				mEvaluateResultEntity.createdate, "yyyyMMddHHmmss",
				"yyyy-MM-dd"));
		mMyListAdapter.notifyDataSetChanged();
	}

	/**
	 * 数据回调类
	 */
	private class EvaluateResultUpdateView extends
			BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity result) {
			dismissProgressDialog();
			// Unlike the SF-36 screen, the answer list is not reordered here.
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			// On failure the views keep their earlier contents, and only the error toast is shown.
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}

	}

	/**
	 * 列表adapter
	 */
	class MyListAdapter extends BaseAdapter {

		private Context mContext;

		public MyListAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// A null answer list counts as an empty list.
			return mEvaluateResultEntity.evaluateSleDataList == null ? 0
					: mEvaluateResultEntity.evaluateSleDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity.evaluateSleDataList == null ? null
					: mEvaluateResultEntity.evaluateSleDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 构造evaluate_sledai_datalist_item的每一项，显示序号、问题和答案，标红项用红色显示
		 */
		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (null != convertView) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				// Inflated without a parent; the ViewHolder kept as the tag lets recycled rows
				// skip the findViewById calls.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.evaluate_sledai_datalist_item, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) convertView
						.findViewById(R.id.lay_all);
				holder.txt_title = (TextView) convertView
						.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) convertView
						.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) convertView
						.findViewById(R.id.txt_result);
				convertView.setTag(holder);
			}
			// Rows are numbered from one, so position 0 shows "1.".
			holder.txt_title.setText((position + 1) + ".");
			holder.txt_content
					.setText(mEvaluateResultEntity.evaluateSleDataList.get(
							position).question);
			holder.txt_result
					.setText(mEvaluateResultEntity.evaluateSleDataList.get(
							position).answer);
			// Only a redflag equal to 1 turns the number and question red. Any other value resets
			// them to black, which matters because a recycled row may still be red from an earlier
			// item. The answer column's color is never changed.
			if (mEvaluateResultEntity.evaluateSleDataList.get(position).redflag == 1) {
				holder.txt_title.setTextColor(Color.rgb(245, 0, 0));
				holder.txt_content.setTextColor(Color.rgb(245, 0, 0));
			} else {
				holder.txt_title.setTextColor(0xff000000);
				holder.txt_content.setTextColor(0xff000000);
			}
			return convertView;
		}

		/**
		 * 列表项控件缓存
		 */
		class ViewHolder {
			RelativeLayout lay_all;
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the two keys that onCreate reads back when the activity is recreated.
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY,
				patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the tasks started through the controller created in initView.
		mEvaluateReportController.cancelAllTasks();
	}

}
