/*
 * Shows one saved HAQ evaluation result for a patient. onCreate reads the result id and the
 * patient, first from saved state and otherwise from the launching intent, fills the patient
 * header, builds the views, then asks EvaluateReportController for the result. The callback
 * replaces the shared mEvaluateResultEntity with the report built by EvaReportUtil and refreshes
 * the score, description, date and answer list. MyListAdapter reads that same field on every call,
 * so the field has to be reassigned before notifyDataSetChanged runs. onDestroy cancels the
 * controller's pending tasks.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
 * 类描述：HAQ评估报告详情页面
 */
public class EvaluateHAQDetailActivity extends BasePatientActivity {
	private ImageButton title_back;
	private String evaluateresult_id;
	private TextView txt_haq_value, txt_haq_des, txt_datetime;
	private PatientEntity patientEntity;
	private EvaluateReportController mEvaluateReportController;
	private EvaluateResultEntity mEvaluateResultEntity;
	private MyListAdapter mMyListAdapter;
	private AutoHeightListView list_haq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and above the status bar is made translucent; OR-ing the flag into the
		// existing flags keeps any window flags already set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}
		setContentView(R.layout.activity_evaluate_haq_detail);
		setTitle("评估报告详情");
		// Saved state is checked before the intent, so a recreated activity reloads the same
		// record it was showing.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState
					.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(
					EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// Falls back to an empty patient so setPatientInfo always gets a non-null entity.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);
		// initView must run before getData, because the callback writes into the text views and
		// the adapter that initView creates.
		initView();
		getData();
	}

	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// Placeholder entity so the adapter has an object to read while the request is still
		// running.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_haq_value = (TextView) findViewById(R.id.txt_haq_value);
		txt_haq_des = (TextView) findViewById(R.id.txt_haq_des);
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		list_haq = (AutoHeightListView) findViewById(R.id.list_haq);
		mMyListAdapter = new MyListAdapter(EvaluateHAQDetailActivity.this);
		list_haq.setAdapter(mMyListAdapter);
	}

	private void updateView4success() {
		// Concatenating with "" turns the value into text; a null haqresult on the next line would
		// show as the word null.
		txt_haq_value.setText(DoubleUtils.doubleTrans(mEvaluateResultEntity.haqscore) + "");
		txt_haq_des.setText(mEvaluateResultEntity.haqresult + "");
		// createdate is parsed as a 14-digit compact timestamp and shown as a dash-separated date
		// with hours and minutes.
		txt_datetime.setText(DateUtils.dateConvert(
				mEvaluateResultEntity.createdate, "yyyyMMddHHmmss",
				"yyyy-MM-dd HH:mm"));
		mMyListAdapter.notifyDataSetChanged();
	}

	private void getData() {
		// The dialog is dismissed in both callback branches, on success and on error.
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(
				new EvaluateResultUpdateView(), evaluateresult_id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same keys that onCreate reads, so a restore finds them.
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}

	private class EvaluateResultUpdateView extends
			BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {
		@Override
		public void onPostExecute(EvaluateResultEntity result) {
			dismissProgressDialog();
			// The processed report replaces the placeholder. The adapter reads the field, not a
			// copy, so it sees the new list once notified.
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding controller requests when the page is destroyed.
		mEvaluateReportController.cancelAllTasks();
	}

	/**
	 * Binds evaluateHaqDataList rows, one question and answer per row.
	 */
	class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows, so getView is never asked for a position while the list
			// is missing.
			return mEvaluateResultEntity.evaluateHaqDataList != null ? mEvaluateResultEntity.evaluateHaqDataList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity.evaluateHaqDataList != null ? mEvaluateResultEntity.evaluateHaqDataList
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
				// A recycled row reuses the holder stored in its tag, which skips the findViewById
				// lookups.
				holder = (ViewHolder) view.getTag();
			} else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.evaluate_datalist_item, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) view
						.findViewById(R.id.lay_all);
				// Keeps the layout's own padding (left, top, right, bottom) from inflation. A
				// recycled row that was last odd still carries padding_5, and even rows restore
				// these values.
				holder.pad = new int[]{holder.lay_all.getPaddingLeft(), holder.lay_all.getPaddingTop(),
						holder.lay_all.getPaddingRight(), holder.lay_all.getPaddingBottom()};
				holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) view
						.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) view
						.findViewById(R.id.txt_result);
				view.setTag(holder);
			}
			// Rows alternate. Positions 0, 2, 4 get the solid turquoise background with the
			// original padding, and positions 1, 3, 5 get the outline drawable with padding_5 on
			// all sides. Both branches set padding, so a recycled row never keeps the wrong one.
			if (position % 2 == 0) {
				holder.lay_all.setBackgroundColor(mContext.getResources()
						.getColor(R.color.common_bg_turquoise));
				holder.lay_all.setPadding(holder.pad[0], holder.pad[1], holder.pad[2], holder.pad[3]);
			} else {
				holder.lay_all
						.setBackgroundResource(R.drawable.shape_turquoise_line);
				int padding = (int) mContext.getResources().getDimension(
						R.dimen.padding_5);
				holder.lay_all.setPadding(padding, padding, padding, padding);
			}
			
			//隐藏分类
			holder.txt_title.setVisibility(View.GONE);

			// Indexes the list directly. This is only reached when getCount returned a positive
			// size, so the list is non-null here.
			holder.txt_content
					.setText(mEvaluateResultEntity.evaluateHaqDataList
							.get(position).question);
			holder.txt_result
					.setText(mEvaluateResultEntity.evaluateHaqDataList
							.get(position).answer);
			return view;
		}

		class ViewHolder {
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
			RelativeLayout lay_all;
			int[] pad;
		}
	}

}
