/*
 * Shows one eGFR evaluation report: onCreate takes the report id and patient from saved state or
 * the launching intent, fills the patient header, binds four text views and asks
 * EvaluateReportController to load the report. The EvaluateResultUpdateView callback dismisses the
 * progress dialog, maps the result into mEvaluateResultEntity and calls updateView4success, which
 * prints the eGFR, cEGFR and CCR scores and the creation time. onSaveInstanceState writes the id
 * and patient back so recreation reloads the same report.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.util.EvaluateResultMapper;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * @desc   : egfr评估报告详情
 */
public class EvaluateEGFRDetailActivity extends BasePatientActivity {
	private String    evaluateresult_id;
	EvaluateResultEntity mEvaluateResultEntity;
	private PatientEntity         patientEntity;
	private EvaluateReportController mEvaluateReportController;
	private TextView txt_value_egfr;
	private TextView txt_value_cegfr;
	private TextView txt_value_ccr;
	private TextView txt_datetime;

	private ImageButton title_back;

	
	/**
	 * Opens the progress dialog that either callback path closes; the controller must already
	 * exist, so initView runs first.
	 */
	private void getData() {
		this.showProgressDialog("数据加载中...");
		mEvaluateReportController.loadEvaluateResult(new EvaluateResultUpdateView(), evaluateresult_id);
	}	
	
	private void initView(){
		mEvaluateReportController = new EvaluateReportController();
		mEvaluateResultEntity = new EvaluateResultEntity();
		
		txt_value_egfr = (TextView) findViewById(R.id.txt_result_egfr);
		txt_value_cegfr = (TextView) findViewById(R.id.txt_result_cegfr);
		txt_value_ccr = (TextView) findViewById(R.id.txt_result_ccr);
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		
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
			// Closes the dialog on failure too, then logs the exception and shows it as a toast.
			dismissProgressDialog();
			e.printStackTrace();
			showErrorToast(e);
		}

		@Override
		public void onPostExecute(EvaluateResultEntity evaluateResultEntity) {
			dismissProgressDialog();
			
			mEvaluateResultEntity = EvaluateResultMapper.map(evaluateResultEntity);
			
			updateView4success();
		}
	}
	
	final void updateView4success(){
		// %4.2f prints two decimals with a minimum width of four, so 5 becomes 5.00 and 123.456
		// becomes 123.46; the decimal separator follows the default locale.
		txt_value_egfr.setText(String.format("%4.2f",mEvaluateResultEntity.egfrscore_egfr));
		txt_value_cegfr.setText(String.format("%4.2f",mEvaluateResultEntity.egfrscore_cegfr));
		txt_value_ccr.setText(String.format("%4.2f",mEvaluateResultEntity.egfrscore_ccr));
		// Converts the yyyyMMddHHmmss creation stamp to yyyy-MM-dd HH:mm, dropping the seconds.
		txt_datetime.setText(DateUtils.convertDate(mEvaluateResultEntity.createdate,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm"));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_egfr_detail);
		this.setTitle("评估报告详情");

		// Saved state is preferred over the intent; an absent patient becomes an empty one so
		// setPatientInfo never gets null.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		if (patientEntity == null) {
			patientEntity = new PatientEntity();

		}
		this.setPatientInfo(patientEntity);

		btn_new_reservation.setVisibility(View.GONE);
		// initView must precede getData, which uses the controller created there.
		initView();
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Relies on initView having created the controller during onCreate.
		mEvaluateReportController.release();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);// 保存病人
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}
	

}
