/*
 * Shows one evaluation report fetched by id, adding a score line built from the report's answer
 * scores to the result, date, and question-and-answer list. onCreate gets the report id and
 * patient from the saved bundle or intent, initialises the views, then fetches the report
 * asynchronously via EvaluateReportController. The success callback passes the entity through
 * EvaReportUtil.getPssReport into mEvaluateResultEntity, which updateView4success and the list
 * adapter both read. State is saved under the same keys onCreate reads, and controller tasks are
 * cancelled in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

public class EvaluatePssDetailActivity extends BasePatientActivity {

    private String evaluateresult_id;
    private PatientEntity patientEntity;
    private EvaluateReportController mEvaluateReportController;
    private EvaluateResultEntity mEvaluateResultEntity;

    private LinearLayout score_layout;
    private TextView txt_title_psa_pasi;
    private TextView txt_score_psa_bsa;
    private TextView txt_datetime;
    private TextView txt_evaluate_data;
    private TextView txt_result;
    private AutoHeightListView list_result;
    private MyListAdapter mMyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API 19 and up, the translucent status flag is OR-ed in so existing window flags
        // are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_evaluate_psa_pasi_detail);

        setTitle("评估报告详情");

        // Saved-state values win over the intent when the activity is recreated, keeping the id
        // and patient that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);

        }
        // An empty patient replaces a missing one so setPatientInfo gets a non-null argument here.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }
        setPatientInfo(patientEntity);

        // Hides the inherited btn_new_reservation, which is not declared in this class.
        btn_new_reservation.setVisibility(View.GONE);

        // initView creates the controller that getData uses, so it has to run first.
        initView();
        getData();
    }

    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        // Placeholder entity so the adapter can run before the fetch completes; getCount yields 0
        // while its list is null.
        mEvaluateResultEntity = new EvaluateResultEntity();
        score_layout = (LinearLayout) findViewById(R.id.score_layout);
        txt_score_psa_bsa = (TextView) findViewById(R.id.txt_score_psa_bsa);
        txt_title_psa_pasi = (TextView) findViewById(R.id.txt_title_psa_pasi);
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_evaluate_data = (TextView) findViewById(R.id.txt_evaluate_data);
        txt_result = (TextView) findViewById(R.id.txt_result);
        list_result = (AutoHeightListView) findViewById(R.id.list_result);
        mMyListAdapter = new MyListAdapter(this);
        list_result.setAdapter(mMyListAdapter);
        txt_evaluate_data.setText("ESSPRI评估数据");
    }

    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(), evaluateresult_id);
    }

    private void updateView4success() {
        // Cleared first because each matching score below appends to the current text. For
        // example, scores of type 77 with 3.456 and type 78 with 2.0, in that order, produce
        // "BASDAI 3.46  BASFI 2.00  ".
        txt_title_psa_pasi.setText("");
        // The score area is made visible only when a score list exists; otherwise its visibility
        // is not touched here.
        if (mEvaluateResultEntity.answerscore != null) {
            score_layout.setVisibility(View.VISIBLE);
            for (AnswerScoreEntity as : mEvaluateResultEntity.answerscore) {
                // score types: 78 BASFI, 77 BASDAI, 75 ESSPRI
                switch (as.getType()) {
                    case 78:
                        // %.2f rounds to two decimals using the default locale, so the decimal
                        // separator follows the device locale.
                        txt_title_psa_pasi.setText(txt_title_psa_pasi.getText() + "BASFI " + String.format("%.2f", as.getScore()) + "  ");
                        break;
                    case 77:
                        txt_title_psa_pasi.setText(txt_title_psa_pasi.getText() + "BASDAI " + String.format("%.2f", as.getScore()) + "  ");
                        break;
                    case 75:
                        txt_title_psa_pasi.setText(txt_title_psa_pasi.getText() + "原发性干燥综合征ESSPRI评评分 " + String.format("%.2f", as.getScore()) + " ");
                        break;
                    // Scores of any other type add nothing to the line.
                    default:
                        break;
                }
            }
        }
        // The first entry of answerresult supplies the result text when that list is present and
        // non-empty. Otherwise full_result is used, which shows as the text null if it is null.
        if (mEvaluateResultEntity.answerresult != null && mEvaluateResultEntity.answerresult.size() > 0) {
            txt_result.setText("" + mEvaluateResultEntity.answerresult.get(0).getResult());
        } else {
            txt_result.setText("" + mEvaluateResultEntity.full_result);
        }
        // Drops the time from a year-to-second timestamp, leaving year-month-day.
        txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
        // The adapter re-reads mEvaluateResultEntity only after this notification.
        mMyListAdapter.notifyDataSetChanged();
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
        // Cancels fetches started by this activity's controller when the activity is destroyed.
        mEvaluateReportController.cancelAllTasks();
    }

    private class EvaluateResultUpdateView extends
            BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

        @Override
        public void onPostExecute(EvaluateResultEntity result) {
            dismissProgressDialog();
            // The transformed report must be stored before updateView4success runs, since that
            // method and the adapter read only this field.
            mEvaluateResultEntity = EvaReportUtil.getPssReport(result);
            updateView4success();
        }

        @Override
        public void onException(IException ie) {
            dismissProgressDialog();
            ie.printStackTrace();
            // A failed fetch leaves the placeholder content on screen and reports the error in a
            // toast.
            showErrorToast(ie);
        }

    }

    /**
     * Reads the enclosing activity's current entity on each call instead of holding rows of its
     * own.
     */
    class MyListAdapter extends BaseAdapter {
        private Context mContext;

        public MyListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // No list means no rows.
            return mEvaluateResultEntity.evaluatePsaDataList != null ? mEvaluateResultEntity.evaluatePsaDataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mEvaluateResultEntity.evaluatePsaDataList != null ? mEvaluateResultEntity.evaluatePsaDataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it is not stable across data changes.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;
            // Reuses the holder stored in a recycled row's tag; a new row is inflated and its
            // holder attached instead.
            if (convertView != null) {
                mViewHolder = (ViewHolder) convertView.getTag();
            } else {
                // Inflated without a parent under the InflateParams suppression, so the root's
                // layout params are not resolved against the list.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_datalist_item2, null);
                mViewHolder = new ViewHolder();
                mViewHolder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                mViewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                mViewHolder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                mViewHolder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
                convertView.setTag(mViewHolder);
            }
            // Rows display the question and its answer only; the title view stays hidden.
            mViewHolder.txt_title.setVisibility(View.GONE);
            // Called only for positions below getCount, which is 0 whenever the list is null.
            mViewHolder.txt_content.setText(mEvaluateResultEntity.evaluatePsaDataList.get(position).question);
            mViewHolder.txt_result.setText(mEvaluateResultEntity.evaluatePsaDataList.get(position).answer);
            mViewHolder.txt_title.setTextColor(Color.BLACK);
            mViewHolder.txt_content.setTextColor(Color.BLACK);
            return convertView;
        }

        /**
         * Per-row cache of the child views, filled once at inflation.
         */
        class ViewHolder {
            TextView txt_title;// 标题
            TextView txt_content;// 内容
            TextView txt_result;// 结果
            RelativeLayout lay_all;
        }
    }
}
