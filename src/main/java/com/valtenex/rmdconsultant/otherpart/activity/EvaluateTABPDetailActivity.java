/*
 * Shows one TABP evaluation report for a patient. onCreate reads a report id and a PatientEntity
 * from saved state or the launching Intent, initView creates the controller and finds the text
 * views, and getData requests the report by id from EvaluateReportController. The asynchronous
 * result reaches EvaluateResultUpdateView, which stores what EvaReportUtil.getEvaluateReport
 * returns and fills the four TABP fields and the creation date. onSaveInstanceState writes the id
 * and patient back so a recreated activity repeats the same request, and onDestroy cancels the
 * controller's pending tasks.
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

public class EvaluateTABPDetailActivity extends BasePatientActivity {

    private EvaluateReportController mEvaluateReportController;

    private EvaluateResultEntity mEvaluateResultEntity;

    private TextView tv_result_tabp;
    private TextView tv_result_tabp_th;
    private TextView tv_result_tabp_ch;
    private TextView tv_result_tabp_total;
    private TextView tv_create_date;

    private PatientEntity patientEntity;

    private String evaluateresult_id;
    /**
     * Saved state is checked before the Intent, so after recreation the values written by
     * onSaveInstanceState take precedence over the original extras; both sources use the keys
     * defined on EvaluateListActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat) on; OR-ing it into the current flags
        // keeps every flag already set on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_evaluate_tabp_detail);
        this.setTitle("评估报告详情");

        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(
                    EvaluateListActivity.KEY_PATIENT_ENTITY);
        }

        // An absent patient is replaced by an empty PatientEntity, so setPatientInfo and
        // onSaveInstanceState receive a non-null object.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }

        setPatientInfo(patientEntity);
        // 发起新的预约挂号
        btn_new_reservation.setVisibility(View.GONE);

        // initView must run before getData, because getData uses the controller that initView
        // creates.
        initView();
        getData();

    }
    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        mEvaluateResultEntity = new EvaluateResultEntity();

        tv_result_tabp = (TextView) findViewById(R.id.tv_result_tabp);
        tv_result_tabp_th = (TextView) findViewById(R.id.tv_result_tabp_th);
        tv_result_tabp_ch = (TextView) findViewById(R.id.tv_result_tabp_ch);
        tv_result_tabp_total = (TextView) findViewById(R.id.tv_result_tabp_total);
        tv_create_date = (TextView) findViewById(R.id.tv_create_date);

    }


    /**
     * Called only from onPostExecute; the + "" concatenation turns each result field into text
     * whatever its declared type.
     */
    private void updateView4success() {
        tv_result_tabp.setText(mEvaluateResultEntity.tabpresult+"");
        tv_result_tabp_th.setText(mEvaluateResultEntity.tabpresult_th+"");
        tv_result_tabp_ch.setText(mEvaluateResultEntity.tabpresult_ch+"");
        tv_result_tabp_total.setText(mEvaluateResultEntity.tabpresult_total+"");
        // The source pattern yyyyMMddHHmmss describes how createdate is stored; the target pattern
        // yyyy-MM-dd carries only year, month and day.
        tv_create_date.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate,"yyyyMMddHHmmss","yyyy-MM-dd"));
    }

    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(),evaluateresult_id);
    }

    /**
     * Both paths first dismiss the progress dialog opened in getData. On failure the views keep
     * their layout defaults, and the error is printed and shown as a toast.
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
        // The controller is non-null here because onCreate always calls initView before returning.
        mEvaluateReportController.cancelAllTasks();
    }

}
