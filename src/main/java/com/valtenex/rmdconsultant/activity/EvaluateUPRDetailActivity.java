/*
 * Shows the UPR value of one evaluation report. onCreate reads the report id and patient from the
 * saved bundle or the launching intent, fills the patient header, builds the views and starts one
 * query through EvaluateReportController. The result passes through EvaluateResultMapper into
 * mEvaluateResultEntity. updateView4success then writes the formatted uprscore, a fixed "mg/24h"
 * unit label and the reformatted creation time.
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
import com.valtenex.rmdconsultant.util.ScoreFormatter;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

public class EvaluateUPRDetailActivity extends BasePatientActivity {

    private EvaluateReportController mEvaluateReportController;

    EvaluateResultEntity mEvaluateResultEntity;


    private TextView txt_datetime;
    private TextView txt_haq_value;
    private TextView txt_haq_des;
    private ImageButton title_back;

    private String evaluateresult_id;// 评估报告id
    private PatientEntity patientEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_upr_detail);
        setTitle("评估报告详情");
        if (savedInstanceState != null) {// activity被回收时恢复数据
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);

        }
        // A null patient is replaced by an empty PatientEntity, so the header and the saved state
        // never receive null.
        if (patientEntity == null)
            patientEntity = new PatientEntity();
        setPatientInfo(patientEntity);
        // Hides the reservation button inherited from BasePatientActivity.
        btn_new_reservation.setVisibility(View.GONE);
        initView();
        // Must follow initView, which creates the controller this query uses.
        getData();
    }

    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        // Empty placeholder kept until the query succeeds. Nothing on this screen reads it before
        // updateView4success.
        mEvaluateResultEntity = new EvaluateResultEntity();

        txt_haq_value = (TextView) findViewById(R.id.txt_haq_value);
        txt_haq_des = (TextView) findViewById(R.id.txt_haq_des);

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

    /**
     * The progress dialog is dismissed by the callback in either branch. evaluateresult_id is null
     * if neither the bundle nor the intent carried it.
     */
    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.queryEvaluateResult(new EvaluateResultUpdateView(EvaluateUPRDetailActivity.this),
                evaluateresult_id);
    }

    /**
     * Reads only the mapped entity. txt_haq_des carries the unit label rather than a description.
     * The date is turned from a fourteen-digit timestamp pattern into a date-and-minute display
     * pattern.
     */
    final void updateView4success() {
        txt_haq_value.setText("" + ScoreFormatter.format(mEvaluateResultEntity.uprscore));
        txt_haq_des.setText("mg/24h");
        txt_datetime.setText(DateUtils.convertFormat(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss",
                "yyyy-MM-dd HH:mm"));
    }

    /**
     * Callback for the report query. On an exception the dialog is dismissed, the error is toasted
     * and the views keep their layout defaults.
     */
    class EvaluateResultUpdateView extends CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

        private final EvaluateUPRDetailActivity activity;

        EvaluateResultUpdateView(final EvaluateUPRDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onException(final IException exception) {
            this.activity.dismissProgressDialog();
            exception.printStackTrace();
            this.activity.showErrorToast(exception);
        }

        @Override
        public void onPostExecute(final EvaluateResultEntity result) {
            this.activity.dismissProgressDialog();
            // Writes the enclosing activity's field, which is the same activity the callback was
            // built with.
            mEvaluateResultEntity = EvaluateResultMapper.map(result);
            updateView4success();
        }
    }

    /**
     * Persists the two keys onCreate restores, so recreation repeats the query for the same
     * report. The fetched values are not saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
        outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
    }

    /**
     * Calls cancel on the report controller after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEvaluateReportController.cancel();
    }
}
