/*
 * Shows one evaluation report, fetched by its id, as a header line with a result, a date, and a
 * list of question-and-answer rows. onCreate reads the report id and patient from saved state or
 * the launching intent, builds the views, then starts an asynchronous fetch through
 * EvaluateReportController. The callback passes the fetched entity through
 * EvaReportUtil.getPasReport, stores it in mEvaluateResultEntity, and refreshes the header and
 * list. The adapter reads that shared field on every call rather than keeping its own copy.
 * onSaveInstanceState writes the same two keys onCreate reads, and onDestroy cancels the
 * controller's tasks.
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

public class EvaluatePsaDetailActivity extends BasePatientActivity {

    private String evaluateresult_id;
    private PatientEntity patientEntity;
    private EvaluateReportController mEvaluateReportController;
    private EvaluateResultEntity mEvaluateResultEntity;

    private TextView txt_datetime;
    private TextView txt_evaluate_data;
    private TextView txt_result;
    private AutoHeightListView list_result;
    private MyListAdapter mMyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // OR-ing keeps any flags already set and adds a translucent status bar; the check
            // limits this to API 19 and later.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_evaluate_psa_pasi_detail);

        setTitle("评估报告详情");

        // A non-null bundle means the activity is being recreated, so the values written by
        // onSaveInstanceState take priority over the original intent extras.
        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);

        }
        // An empty patient stands in when none was passed, so setPatientInfo is never called with
        // null from here.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }
        setPatientInfo(patientEntity);

        // btn_new_reservation is not declared in this class, so it comes from BasePatientActivity;
        // it is hidden on this report screen.
        btn_new_reservation.setVisibility(View.GONE);

        // initView must run before getData, because getData uses the controller that initView
        // creates.
        initView();
        getData();
    }

    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        // An empty placeholder entity lets the adapter dereference mEvaluateResultEntity before
        // the fetch returns. While its list field is null, getCount reports 0 rows.
        mEvaluateResultEntity = new EvaluateResultEntity();
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_evaluate_data = (TextView) findViewById(R.id.txt_evaluate_data);
        txt_result = (TextView) findViewById(R.id.txt_result);
        list_result = (AutoHeightListView) findViewById(R.id.list_result);
        mMyListAdapter = new MyListAdapter(this);
        list_result.setAdapter(mMyListAdapter);
        txt_evaluate_data.setText("PASI评估数据");
    }

    private void getData() {
        showProgressDialog("数据加载中...");
        // The result arrives in EvaluateResultUpdateView. Both of its callbacks dismiss the dialog
        // shown above.
        mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(), evaluateresult_id);
    }

    private void updateView4success() {
        // Concatenating with "" hands setText a String whatever full_result holds; a null value
        // would display as the text null.
        txt_result.setText("" + mEvaluateResultEntity.full_result);
        // Converts a 14-digit year-to-second timestamp to year-month-day, so the time of day is
        // dropped.
        txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
        // The adapter holds no copy of the data, so this notification is what makes the list
        // re-read the newly assigned entity.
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
        // Cancels the fetches this activity's controller started once the activity is torn down.
        mEvaluateReportController.cancelAllTasks();
    }

    private class EvaluateResultUpdateView extends
            BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

        @Override
        public void onPostExecute(EvaluateResultEntity result) {
            dismissProgressDialog();
            // Replaces the placeholder with the transformed report. updateView4success and the
            // adapter both read this field, so it must be assigned before the refresh.
            mEvaluateResultEntity = EvaReportUtil.getPasReport(result);
            updateView4success();
        }

        @Override
        public void onException(IException ie) {
            dismissProgressDialog();
            ie.printStackTrace();
            // On failure, the header and list stay in their placeholder state and only an error
            // toast is shown.
            showErrorToast(ie);
        }

    }

    /**
     * Reads mEvaluateResultEntity from the enclosing activity on every call, so swapping that
     * field and calling notifyDataSetChanged is enough to update the rows.
     */
    class MyListAdapter extends BaseAdapter {
        private Context mContext;

        public MyListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // A null list yields 0 rows instead of throwing.
            return mEvaluateResultEntity.evaluatePsaDataList != null ? mEvaluateResultEntity.evaluatePsaDataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mEvaluateResultEntity.evaluatePsaDataList != null ? mEvaluateResultEntity.evaluatePsaDataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id, so ids do not follow items if the list changes.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;
            // Recycled rows carry their ViewHolder in the tag, which skips the findViewById
            // lookups. Only freshly inflated rows build a new holder.
            if (convertView != null) {
                mViewHolder = (ViewHolder) convertView.getTag();
            } else {
                // Inflates with a null parent, which the lint suppression above allows; the row
                // root's layout params are then not resolved against the list.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_datalist_item2, null);
                mViewHolder = new ViewHolder();
                mViewHolder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                mViewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                mViewHolder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                mViewHolder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
                convertView.setTag(mViewHolder);
            }
            // Each row shows only the question and its answer; the title view is hidden.
            mViewHolder.txt_title.setVisibility(View.GONE);
            // The list asks only for positions below getCount, which is non-zero only when the
            // list is non-null.
            mViewHolder.txt_content.setText(mEvaluateResultEntity.evaluatePsaDataList.get(position).question);
            mViewHolder.txt_result.setText(mEvaluateResultEntity.evaluatePsaDataList.get(position).answer);
            mViewHolder.txt_title.setTextColor(Color.BLACK);
            mViewHolder.txt_content.setTextColor(Color.BLACK);
            return convertView;
        }

        /**
         * Holds the row's child views, found once when the row is inflated.
         */
        class ViewHolder {
            TextView txt_title;// 标题
            TextView txt_content;// 内容
            TextView txt_result;// 结果
            RelativeLayout lay_all;
        }
    }
}
