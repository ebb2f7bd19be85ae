/*
 * Fetches one evaluation result by id and shows four of its scores to two decimals, plus its
 * creation time. The id and patient come from saved state when the activity is recreated, or from
 * the Intent otherwise. initView builds the controller and views before getData starts the lookup.
 * The callback stores the entity after EvaReportUtil.getEvaluateReport has processed it, and
 * updateView4success then fills the views.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;

public class EvaluateEGFRDetailActivity extends BasePatientActivity{

	private EvaluateReportController mEvaluateReportController;

	private EvaluateResultEntity mEvaluateResultEntity;
	private TextView txt_value_egfr,txt_value_cegfr,txt_value_ccr,txt_value_epi;
	private TextView txt_datetime;
	private String evaluateresult_id ;
	private PatientEntity patientEntity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API level 19, and OR-ing it in keeps the window's
		// existing flags.
		if (Build.VERSION.SDK_INT >= 19) {
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
					localLayoutParams.flags);
		}
		setContentView(R.layout.activity_evaluate_egfr_detail);
		setTitle("评估报告详情");

		// On recreation, the values written by onSaveInstanceState take precedence over the Intent
		// extras.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}

		// An empty entity replaces a missing patient, so setPatientInfo and onSaveInstanceState
		// never receive null.
		if(patientEntity == null){
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);

		// initView must run first, because it creates the controller that getData calls and
		// onDestroy cancels.
		initView();
		getData();
	}

	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_value_egfr = (TextView) this.findViewById(R.id.txt_result_egfr);
		txt_value_cegfr = (TextView) this.findViewById(R.id.txt_result_cegfr);
		txt_value_ccr = (TextView) this.findViewById(R.id.txt_result_ccr);
		txt_value_epi = (TextView) this.findViewById(R.id.txt_result_epi);
		txt_datetime = (TextView) this.findViewById(R.id.txt_datetime);
	}
	private void updateView4success() {
		// "%4.2f" rounds to two decimals with a minimum width of four, so 5 shows as 5.00 and
		// 87.456 as 87.46.
		txt_value_egfr.setText(String.format("%4.2f",mEvaluateResultEntity.egfrscore_egfr));
		txt_value_cegfr.setText(String.format("%4.2f",mEvaluateResultEntity.egfrscore_cegfr));
		txt_value_ccr.setText(String.format("%4.2f",mEvaluateResultEntity.egfrscore_ccr));
		txt_value_epi.setText(String.format("%4.2f",mEvaluateResultEntity.egfrscore_epi));
		// The yyyyMMddHHmmss stamp is shown only to the minute, so the seconds are dropped.
		txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
	}

	private void getData() {
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(),evaluateresult_id);
	}

	private class EvaluateResultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity evaluateResultEntity) {
			dismissProgressDialog();
			// The views are filled from the processed copy stored here, not from the raw callback
			// argument.
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(evaluateResultEntity);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			// On failure the placeholder entity stays in place and the score views are left
			// untouched.
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These are the keys onCreate reads back when it gets a non-null Bundle.
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY,patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID,evaluateresult_id);
		super.onSaveInstanceState(outState);
	}


	//释放所有通信内容
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEvaluateReportController.cancelAllTasks();
	}
}
