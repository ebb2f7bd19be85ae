/*
 * Shows one DAS28 evaluation report for a patient: onCreate reads the report id and patient from
 * saved state or the launching intent, fills the patient header, binds the views, then asks
 * EvaluateReportController to load the report. The result arrives in the EvaluateResultUpdateView
 * callback, which hides the progress dialog, maps the entity and calls updateView4success to fill
 * the score texts, the five exponent views, the body and hand selections, the date and the HAQ
 * list. The HAQ list adapter reads mEvaluateResultEntity directly, so replacing that field and
 * calling notifyDataSetChanged refreshes the rows.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valtenex.rmdconsultant.util.ScoreFormatter;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.view.AutoHeightListView;
import com.valtenex.rmdconsultant.view.EvaluateView;
import com.valtenex.rmdconsultant.view.ExponentView;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * @desc   : das28评估报告详情
 */
public class EvaluateDAS28DetailActivity extends BasePatientActivity {
	/**
	 * Report id passed to the controller; onSaveInstanceState writes it under the same key
	 * onCreate reads, so a recreated activity reloads the same report.
	 */
	private String    evaluateresult_id;
	/**
	 * Current report; it starts as an empty entity in initView and is replaced as a whole by the
	 * mapped result, and both updateView4success and the adapter read through this field.
	 */
	EvaluateResultEntity mEvaluateResultEntity;
	private PatientEntity         patientEntity;
	private EvaluateReportController mEvaluateReportController;
	private EvaluateView evaluate_view;
	private TextView txt_das28_value;
	private TextView txt_das28_des;
	private TextView txt_haq_value;
	private TextView txt_haq_des;
	private TextView txt_stiff_des;
	private TextView txt_datetime;
	/** 压痛关节数 */
	private ExponentView exponentView1;
	/** 肿胀关节数 */
	private ExponentView exponentView2;
	/** 自我评估分值 */
	private ExponentView exponentView3;
	/** C反应蛋白 */
	private ExponentView exponentView4;
	/** 血沉 */
	private ExponentView exponentView5;

	private AutoHeightListView list_haq;
	private ImageButton title_back;
	
	private MyListAdapter mMyListAdapter;

	/**
	 * Opens the progress dialog that both callback paths dismiss; the controller must already
	 * exist, so initView has to run first.
	 */
	private void getData() {
		this.showProgressDialog("数据加载中...");
		mEvaluateReportController.loadEvaluateResult(new EvaluateResultUpdateView(), evaluateresult_id);
	}	
	
	private void initView(){
		mEvaluateReportController = new EvaluateReportController();
		// An empty entity gives the adapter something to read before the load finishes; getCount
		// treats a null HAQ list as zero rows.
		mEvaluateResultEntity = new EvaluateResultEntity();
		
		txt_das28_value = (TextView) findViewById(R.id.txt_das28_value);
		txt_das28_des = (TextView) findViewById(R.id.txt_das28_des);
		txt_haq_value = (TextView) findViewById(R.id.txt_haq_value);
		txt_haq_des = (TextView) findViewById(R.id.txt_haq_des);
		txt_stiff_des = (TextView) findViewById(R.id.txt_stiff_des);
		evaluate_view = (EvaluateView) findViewById(R.id.evaluate_view);
		
		exponentView1 = (ExponentView) findViewById(R.id.exponentView1);
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		exponentView1.setStrTitle("压痛关节数");

		exponentView2 = (ExponentView) findViewById(R.id.exponentView2);
		exponentView2.setStrTitle("肿胀关节数");

		exponentView3 = (ExponentView) findViewById(R.id.exponentView3);
		exponentView3.setStrTitle("自我评估分值");

		exponentView4 = (ExponentView) findViewById(R.id.exponentView4);
		exponentView4.setStrTitle("C反应蛋白(CRP)");

		exponentView5 = (ExponentView) findViewById(R.id.exponentView5);
		exponentView5.setStrTitle("血沉(ESR)   ");
		
		list_haq = (AutoHeightListView) findViewById(R.id.list_haq);
		// The adapter is attached before any data arrives and shows rows only once the loaded
		// entity carries a HAQ list.
		mMyListAdapter = new MyListAdapter(this);
		list_haq.setAdapter(mMyListAdapter);
		
		title_back = (ImageButton) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);

		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private   class EvaluateResultUpdateView  extends CommonUpdateViewAsyncCallback<EvaluateResultEntity> {
	

		@Override
		public void onException(IException e) {
			// Closes the dialog opened in getData before logging and showing the error, so a
			// failed load does not leave it up.
			dismissProgressDialog();
			e.printStackTrace();
			showErrorToast(e);
		}

		@Override
		public void onPostExecute(EvaluateResultEntity evaluateResultEntity) {
			dismissProgressDialog();
			
			// The mapped entity replaces the field rather than being copied into it, so the
			// adapter sees the new HAQ list on the next notifyDataSetChanged.
			mEvaluateResultEntity = EvaluateResultMapper.map(evaluateResultEntity);
			
			updateView4success();
		}
	}
	
	final void updateView4success(){
		txt_das28_value.setText(""+ScoreFormatter.format(mEvaluateResultEntity.das28score));
		txt_das28_des.setText(""+mEvaluateResultEntity.das28result);
		txt_haq_value.setText(""+ScoreFormatter.format(mEvaluateResultEntity.haqscore));
		txt_haq_des.setText(""+mEvaluateResultEntity.haqresult);
		// TextUtils.isEmpty is true for both null and zero-length text, so either case shows the
		// unrecorded placeholder instead of a blank.
		if(TextUtils.isEmpty(mEvaluateResultEntity.mssresult)){
			txt_stiff_des.setText("未记录");
		}else{
			txt_stiff_des.setText(mEvaluateResultEntity.mssresult);
		}
		
		exponentView1.setStrValue(""+ScoreFormatter.format(mEvaluateResultEntity.tenderCount));
		exponentView2.setStrValue(""+ScoreFormatter.format(mEvaluateResultEntity.swellingCount));
		exponentView3.setStrValue(""+ScoreFormatter.format(mEvaluateResultEntity.hotScore));
		exponentView4.setStrValue(""+ScoreFormatter.format(mEvaluateResultEntity.crpVaule));
		exponentView5.setStrValue(""+ScoreFormatter.format(mEvaluateResultEntity.esrValue));
		
		evaluate_view.setBodySelected(mEvaluateResultEntity.evaluateBodyViewList);
		evaluate_view.setLeftHandSelected(mEvaluateResultEntity.evaluateLeftHandViewList);
		evaluate_view.setRightHandSelected(mEvaluateResultEntity.evaluateRightHandViewList);
		
		// Reformats the creation stamp from compact yyyyMMddHHmmss into yyyy-MM-dd HH:mm, dropping
		// the seconds.
		txt_datetime.setText(DateUtils.convertDate(mEvaluateResultEntity.createdate,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm"));
		
		// Called last so the list redraws from the newly assigned entity.
		mMyListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_das28_detail);
		this.setTitle("评估报告详情");

		// Saved state wins over the intent so a recreated activity keeps the values written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// An empty patient keeps setPatientInfo from receiving null when neither source carried
		// one.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();

		}
		this.setPatientInfo(patientEntity);

		btn_new_reservation.setVisibility(View.GONE);
		// initView must run before getData because getData uses the controller that initView
		// creates.
		initView();
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller created in initView, which onCreate always runs before this can
		// be reached.
		mEvaluateReportController.release();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);// 保存病人
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}
	
	
	private class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		/**
		 * Counts rows from the current entity's HAQ list, returning 0 while that list is null.
		 */
		public int getCount() {
			int count = 0;
			if (mEvaluateResultEntity.evaluateHaqDataList != null) {
				count = mEvaluateResultEntity.evaluateHaqDataList.size();
			}
			return count;
		}

		public Object getItem(int position) {
			return mEvaluateResultEntity.evaluateHaqDataList == null ? null : mEvaluateResultEntity.evaluateHaqDataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the holder tagged on a recycled view; only a freshly inflated view looks up its
		 * children and records the layout's original padding. Rows alternate by position: even
		 * rows (0, 2, ...) get the sky-blue color with the original padding restored, odd rows (1,
		 * 3, ...) get the shape_blue_line drawable with padding_5 on every side. Restoring the
		 * saved padding matters because a recycled view may still carry odd-row padding. Reading
		 * the HAQ list here assumes it is non-null, which holds whenever getCount returned a
		 * positive size.
		 */
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_datalist_item, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
				holder.paddingLeft = holder.lay_all.getPaddingLeft();
				holder.paddingTop = holder.lay_all.getPaddingTop();
				holder.paddingRight = holder.lay_all.getPaddingRight();
				holder.paddingBottom = holder.lay_all.getPaddingBottom();
				holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
				convertView.setTag(holder);
			}
			if (position % 2 == 0) {
				holder.lay_all.setBackgroundColor(mContext.getResources().getColor(R.color.font_skyblue));
				holder.lay_all.setPadding(holder.paddingLeft, holder.paddingTop, holder.paddingRight, holder.paddingBottom);
			} else {
				holder.lay_all.setBackgroundResource(R.drawable.shape_blue_line);
				int padding = (int) mContext.getResources().getDimension(R.dimen.padding_5);
				holder.lay_all.setPadding(padding, padding, padding, padding);
			}

			// The title view is hidden on every row, leaving only the question and its answer.
			holder.txt_title.setVisibility(View.GONE);
			holder.txt_content.setText(mEvaluateResultEntity.evaluateHaqDataList.get(position).question);
			holder.txt_result.setText(mEvaluateResultEntity.evaluateHaqDataList.get(position).answer);
			
			return convertView;
		}


		/**
		 * Caches the child views and the inflated padding per row view so recycled rows skip the
		 * lookups and can restore the padding.
		 */
		private class ViewHolder {
			public RelativeLayout lay_all;
			public int paddingLeft, paddingTop, paddingRight, paddingBottom;
			public TextView txt_title;
			public TextView txt_content;
			public TextView txt_result;
		}
	}
}
