/*
 * Displays a single evaluation report, fetched by id, with a result line, a date, and
 * question-and-answer rows. onCreate takes the report id and patient from the saved bundle or the
 * intent, sets up the views, then requests the report asynchronously through
 * EvaluateReportController. On success, the callback runs the entity through
 * EvaReportUtil.getPasPasiReport, assigns it to mEvaluateResultEntity, and refreshes the screen.
 * The list adapter reads that same field directly. The id and patient are saved under the keys
 * onCreate reads, and the controller's tasks are cancelled in onDestroy.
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
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

public class EvaluatePsaPasiDetailActivity extends BasePatientActivity {

    private String evaluateresult_id;
    private PatientEntity patientEntity;
    private EvaluateReportController mEvaluateReportController;
    private EvaluateResultEntity mEvaluateResultEntity;

    private TextView txt_datetime;
    private TextView txt_result;
    private AutoHeightListView list_result;
    private MyListAdapter mMyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // Adds the translucent status flag on API 19 and later while keeping whatever flags
            // the window already had.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_evaluate_psa_pasi_detail);

        setTitle("评估报告详情");

        // On recreation, the saved bundle is used so the values match what onSaveInstanceState
        // stored; otherwise the intent extras are used.
        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);

        }
        // Falls back to an empty patient so setPatientInfo always receives an object from this
        // call.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }
        setPatientInfo(patientEntity);

        // btn_new_reservation is inherited from BasePatientActivity, since this class does not
        // declare it; it is hidden on this screen.
        btn_new_reservation.setVisibility(View.GONE);

        // The order matters: getData calls into the controller that initView constructs.
        initView();
        getData();
    }

    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        // The adapter reads this entity before any data arrives. An empty one keeps getCount
        // working, returning 0 while its list is null.
        mEvaluateResultEntity = new EvaluateResultEntity();
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_result = (TextView) findViewById(R.id.txt_result);
        list_result = (AutoHeightListView) findViewById(R.id.list_result);
        mMyListAdapter = new MyListAdapter(this);
        list_result.setAdapter(mMyListAdapter);
    }

    private void getData() {
        showProgressDialog("数据加载中...");
        // EvaluateResultUpdateView receives the outcome and dismisses this dialog on both success
        // and failure.
        mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(), evaluateresult_id);
    }

    private void updateView4success() {
        // String concatenation makes a null full_result appear as the word null rather than
        // passing null to setText.
        txt_result.setText("" + mEvaluateResultEntity.full_result);
        // Reformats a year-to-second timestamp string to a plain year-month-day date.
        txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
        // Because the adapter has no copy of the rows, this call makes the list re-read the fresh
        // entity.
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
        // Stops any fetch still running through this activity's controller once the activity is
        // destroyed.
        mEvaluateReportController.cancelAllTasks();
    }

    private class EvaluateResultUpdateView extends
            BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

        @Override
        public void onPostExecute(EvaluateResultEntity result) {
            dismissProgressDialog();
            // The transformed report replaces the placeholder. It must be assigned before
            // updateView4success, which reads it together with the adapter.
            mEvaluateResultEntity = EvaReportUtil.getPasPasiReport(result);
            updateView4success();
        }

        @Override
        public void onException(IException ie) {
            dismissProgressDialog();
            ie.printStackTrace();
            // On error, the screen keeps the empty placeholder content and shows a toast.
            showErrorToast(ie);
        }

    }

    /**
     * Backed directly by the activity's mEvaluateResultEntity field, so it always shows whatever
     * entity is currently assigned there.
     */
    class MyListAdapter extends BaseAdapter {
        private Context mContext;

        public MyListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // A null list gives an empty list view rather than an exception.
            return mEvaluateResultEntity.evaluatePsaDataList != null ? mEvaluateResultEntity.evaluatePsaDataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mEvaluateResultEntity.evaluatePsaDataList != null ? mEvaluateResultEntity.evaluatePsaDataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id is not tied to a particular item.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;
            // View holder pattern: a recycled row brings its holder in the tag, and only a newly
            // inflated row does the lookups.
            if (convertView != null) {
                mViewHolder = (ViewHolder) convertView.getTag();
            } else {
                // A null parent is passed, which the InflateParams suppression covers; the root's
                // layout params are then not taken from the list.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_datalist_item2, null);
                mViewHolder = new ViewHolder();
                mViewHolder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                mViewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                mViewHolder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                mViewHolder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
                convertView.setTag(mViewHolder);
            }
            // The title view is hidden, leaving the question and answer as the row's content.
            mViewHolder.txt_title.setVisibility(View.GONE);
            // Positions passed here stay below getCount, which is positive only when the list
            // exists.
            mViewHolder.txt_content.setText(mEvaluateResultEntity.evaluatePsaDataList.get(position).question);
            mViewHolder.txt_result.setText(mEvaluateResultEntity.evaluatePsaDataList.get(position).answer);
            mViewHolder.txt_title.setTextColor(Color.BLACK);
            mViewHolder.txt_content.setTextColor(Color.BLACK);
            return convertView;
        }

        /**
         * Caches the child views of one row.
         */
        class ViewHolder {
            TextView txt_title;// 标题
            TextView txt_content;// 内容
            TextView txt_result;// 结果
            RelativeLayout lay_all;
        }
    }
}
