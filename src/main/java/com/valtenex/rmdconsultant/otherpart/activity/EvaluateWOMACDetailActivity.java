/*
 * Shows one WOMAC evaluation report: a score, a result text, the creation date and a list of
 * question/answer rows. onCreate takes the report id and patient from saved state or the Intent,
 * initView wires the views and a list adapter, and getData starts the asynchronous request. When
 * EvaluateResultUpdateView receives the report it replaces mEvaluateResultEntity and calls
 * updateView4success, which refreshes the text views and tells the adapter to redraw. The adapter
 * holds no copy of the data; every call reads mEvaluateResultEntity.evaluateWomacDataList, so
 * replacing the entity and calling notifyDataSetChanged is enough to show new rows.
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
import com.valtenex.rmdconsultant.otherpart.util.DoubleUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

public class EvaluateWOMACDetailActivity extends BasePatientActivity {

    private EvaluateReportController mEvaluateReportController;

    private EvaluateResultEntity mEvaluateResultEntity;

    private TextView txt_datetime;
    private TextView txt_score;
    private TextView txt_result;
    private AutoHeightListView list_result;

    private PatientEntity patientEntity;

    private String evaluateresult_id;

    private MyListAdapter mMyListAdapter;
    /**
     * Saved state wins over Intent extras after recreation; a missing patient becomes an empty
     * PatientEntity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is OR-ed in only on API 19 and above, keeping all other
        // window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_evaluate_womac_detail);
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
     * The empty entity set here keeps the adapter's getCount at 0 until the report arrives, as
     * long as its list field is null at construction.
     */
    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        mEvaluateResultEntity = new EvaluateResultEntity();

        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_score = (TextView) findViewById(R.id.txt_score);
        txt_result = (TextView) findViewById(R.id.txt_result);
        list_result = (AutoHeightListView) findViewById(R.id.list_result);

        // The adapter is attached before any data exists; it shows rows only once
        // updateView4success signals a change.
        mMyListAdapter = new MyListAdapter(this);
        list_result.setAdapter(mMyListAdapter);
    }
    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(),evaluateresult_id);

    }
    /**
     * notifyDataSetChanged is needed because the adapter reads the replaced entity only when asked
     * to redraw; without it the list would keep its earlier rows.
     */
    private void updateView4success() {
        txt_score.setText(DoubleUtils.doubleTrans(mEvaluateResultEntity.womacscore)+"");
        txt_result.setText(mEvaluateResultEntity.womacresult+"");
        txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate,"yyyyMMddHHmmss","yyyy-MM-dd"));
        mMyListAdapter.notifyDataSetChanged();
    }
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
        // initView always runs in onCreate, so the controller is set before this point.
        mEvaluateReportController.cancelAllTasks();
    }

    /**
     * Reads rows straight from the enclosing activity's mEvaluateResultEntity, one row per entry
     * of evaluateWomacDataList.
     */
    class MyListAdapter extends BaseAdapter {

        private Context mContext;
        public MyListAdapter(Context context) {
            mContext = context;
        }

        /**
         * A null list counts as zero rows, so the list stays empty both before the data arrives
         * and when the report has no WOMAC entries.
         */
        @Override
        public int getCount() {
            return mEvaluateResultEntity.evaluateWomacDataList !=null?mEvaluateResultEntity.evaluateWomacDataList.size():0;
        }

        @Override
        public Object getItem(int position) {
            return mEvaluateResultEntity.evaluateWomacDataList !=null?mEvaluateResultEntity.evaluateWomacDataList.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, because the entries carry no id that is used here.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so the child views are
            // looked up only once per inflated row.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // Inflating with a null parent is what the InflateParams suppression covers.
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.evaluate_datalist_item2, null);
                holder = new ViewHolder();
                holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
                convertView.setTag(holder);
            }
            // The title view is hidden on every bind, including recycled rows.
            holder.txt_title.setVisibility(View.GONE);
            // The list is non-null here, since getCount returns a positive count only when it
            // exists; each row shows the entry's question and its answer.
            holder.txt_content.setText(mEvaluateResultEntity.evaluateWomacDataList.get(position).question);
            holder.txt_result.setText(mEvaluateResultEntity.evaluateWomacDataList.get(position).answer);
            holder.txt_title.setTextColor(Color.BLACK);
            holder.txt_content.setTextColor(Color.BLACK);
            return convertView;
        }

        /**
         * Caches the row's child views so that binding a recycled row needs no findViewById calls.
         */
        class ViewHolder {
            RelativeLayout lay_all;
            TextView txt_title;
            TextView txt_content;
            TextView txt_result;
        }
    }
}
