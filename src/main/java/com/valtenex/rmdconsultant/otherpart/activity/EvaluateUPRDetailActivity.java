/*
 * Shows a single UPR evaluation report: the report id and patient come from saved state or the
 * Intent, the report is fetched asynchronously through EvaluateReportController, and the callback
 * fills a value, a fixed unit label and the creation date. onCreate must call initView before
 * getData, because getData needs the controller that initView creates. The id and patient are
 * written back on save, and pending controller tasks are cancelled on destroy.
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
import com.valtenex.rmdconsultant.otherpart.util.DoubleUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;

public class EvaluateUPRDetailActivity extends BasePatientActivity {

    private EvaluateReportController mEvaluateReportController;

    private EvaluateResultEntity mEvaluateResultEntity;

    private TextView txt_haq_value;
    private TextView txt_haq_des;
    private TextView txt_datetime;

    private PatientEntity patientEntity;

    private String evaluateresult_id;
    /**
     * Restored state is preferred over the Intent extras; when no patient arrives from either, an
     * empty PatientEntity stands in so later calls never receive null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OR-ing keeps existing window flags while adding the translucent status bar, which needs
        // API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_evaluate_upr_detail);
        this.setTitle("评估报告详情");

        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(
                    EvaluateListActivity.KEY_PATIENT_ENTITY);
        }

        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }

        setPatientInfo(patientEntity);
        // 发起新的预约挂号
        btn_new_reservation.setVisibility(View.GONE);

        initView();
        getData();

    }
    /**
     * The empty EvaluateResultEntity only fills the field until onPostExecute replaces it with the
     * fetched report.
     */
    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        mEvaluateResultEntity = new EvaluateResultEntity();

        txt_haq_value = (TextView) findViewById(R.id.txt_haq_value);
        txt_haq_des = (TextView) findViewById(R.id.txt_haq_des);
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
    }

    /**
     * uprscore is formatted by DoubleUtils.doubleTrans before display, and the unit text is always
     * mg/24h regardless of the result; createdate is converted from the stored yyyyMMddHHmmss form
     * to yyyy-MM-dd.
     */
    private void updateView4success() {
        txt_haq_value.setText(DoubleUtils.doubleTrans(mEvaluateResultEntity.uprscore)+"");
        txt_haq_des.setText("mg/24h");
        txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate,"yyyyMMddHHmmss","yyyy-MM-dd"));
    }
    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(),evaluateresult_id);
    }
    /**
     * Success dismisses the dialog, swaps in the processed report and refreshes the views; failure
     * dismisses the dialog, prints the stack trace and shows an error toast without touching the
     * views.
     */
    private class EvaluateResultUpdateView
            extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

        @Override
        public void onPostExecute(EvaluateResultEntity result) {
            dismissProgressDialog();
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
        outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown; the controller always exists here since initView
        // runs unconditionally in onCreate.
        mEvaluateReportController.cancelAllTasks();
    }

}
