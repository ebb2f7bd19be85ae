/*
 * Shows one ASDAS evaluation report for a patient. onCreate reads the report id and the patient
 * from the intent on first creation or from saved state on recreation, sets the patient header,
 * builds the views and calls getData. getData asks EvaluateReportController for the result; on
 * success the result goes through EvaluateResultMapper.map into mEvaluateResultEntity, and
 * updateView4success fills in the score, the description, the CRP and ESR values, and the date,
 * then refreshes the list. MyListAdapter reads its question and answer rows straight from the
 * activity's current mEvaluateResultEntity, so it shows whatever entity that field holds when it
 * draws. onDestroy cancels the controller's tasks.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.valtenex.rmdconsultant.view.ExponentView;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

public class EvaluateASDASDetailActivity extends BasePatientActivity {
    private ImageButton title_back;
    private TextView txt_asdas_value, txt_asdas_des, txt_datetime;
    private ExponentView exponentView1, exponentView2;
    private AutoHeightListView list_asdas;
    private EvaluateReportController mEvaluateReportController;
    /**
     * initView sets this to an empty entity so the adapter can read it before any data arrives.
     * getData later replaces it with the mapped result.
     */
    EvaluateResultEntity mEvaluateResultEntity;

    private MyListAdapter mMyListAdapter;

    private String evaluateresult_id;

    private PatientEntity patientEntity;

    /**
     * The progress dialog shown here is dismissed in both the success callback and the failure
     * callback.
     */
    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.getEvaluateResult(new CommonUpdateViewAsyncCallback<EvaluateResultEntity>() {

            @Override
            public void onPostExecute(EvaluateResultEntity result) {
                dismissProgressDialog();
                // The entity is replaced as a whole. Because the adapter reads the list through
                // this field, the notifyDataSetChanged call in updateView4success makes it show
                // the new rows.
                mEvaluateResultEntity = EvaluateResultMapper.map(result);
                updateView4success();
            }

            @Override
            public void onException(IException exception) {
                dismissProgressDialog();
                exception.printStackTrace();
                showErrorToast(exception);
            }
        }, evaluateresult_id);
    }

    private void initView() {
        // The controller and the placeholder entity are created before the adapter is set, because
        // the adapter reads activity.mEvaluateResultEntity as soon as the list lays out.
        mEvaluateReportController = new EvaluateReportController();
        mEvaluateResultEntity = new EvaluateResultEntity();
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_asdas_value = (TextView) findViewById(R.id.txt_asdas_value);
        txt_asdas_des = (TextView) findViewById(R.id.txt_asdas_des);
        exponentView1 = (ExponentView) findViewById(R.id.exponentView1);
        exponentView1.setStrTitle("C反应蛋白(CRP)");
        exponentView2 = (ExponentView) findViewById(R.id.exponentView2);
        exponentView2.setStrTitle("血沉(ESR)   ");
        list_asdas = (AutoHeightListView) findViewById(R.id.list_asdas);
        // The activity is passed twice: once as the owner of the data the adapter reads, and once
        // as the Context used for inflation and resources.
        mMyListAdapter = new MyListAdapter(EvaluateASDASDetailActivity.this, EvaluateASDASDetailActivity.this);
        list_asdas.setAdapter(mMyListAdapter);
        title_back = (ImageButton) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EvaluateASDASDetailActivity.this.finish();
            }
        });

    }

    final void updateView4success() {
        // Appending "" turns each value into a String for setText. A null asdasresult would
        // therefore be shown as the text "null".
        txt_asdas_value.setText(ScoreFormatter.format(mEvaluateResultEntity.asdasscore) + "");
        txt_asdas_des.setText(mEvaluateResultEntity.asdasresult + "");
        exponentView1.setStrValue(ScoreFormatter.format(mEvaluateResultEntity.asdasCrpValue) + "");
        exponentView2.setStrValue(ScoreFormatter.format(mEvaluateResultEntity.asdasEsrValue) + "");
        // createdate is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm, so a 14-digit
        // timestamp loses its seconds on screen.
        txt_datetime.setText(DateUtils.formatDate(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
        mMyListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_asdas_detail);
        setTitle("评估报告详情");
        // On first creation the id and patient come from the intent. On recreation they come from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        }
        // A missing patient is replaced with an empty PatientEntity, so setPatientInfo always
        // receives a non-null object.
        if (patientEntity == null) patientEntity = new PatientEntity();
        setPatientInfo(patientEntity);
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the controller's tasks, including the request started in getData if it is
        // still pending.
        mEvaluateReportController.cancelTasks();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
        outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
    }

    /**
     * The adapter is a static nested class, so it holds the activity through an explicit field and
     * reads the data list through it.
     */
    static class MyListAdapter extends BaseAdapter {
        private Context mContext;
        private final EvaluateASDASDetailActivity activity;

        public MyListAdapter(EvaluateASDASDetailActivity evaluateASDASDetailActivity, Context context) {
            activity = evaluateASDASDetailActivity;
            mContext = context;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView is not called before the data has loaded.
            return activity.mEvaluateResultEntity.evaluateAsdasDataList != null
                    ? activity.mEvaluateResultEntity.evaluateAsdasDataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (activity.mEvaluateResultEntity.evaluateAsdasDataList != null)
                return activity.mEvaluateResultEntity.evaluateAsdasDataList.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_datalist_item, null);
                holder = new ViewHolder(this);
                holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
                convertView.setTag(holder);
            }

            // Rows alternate: even positions (0, 2, …) get the solid font_skyblue colour, and odd
            // positions get the shape_blue_line drawable with padding_5 on all four sides.
            if (position % 2 == 0) {
                holder.lay_all.setBackgroundColor(mContext.getResources().getColor(R.color.font_skyblue));
            } else {
                holder.lay_all.setBackgroundResource(R.drawable.shape_blue_line);
                int p = (int) mContext.getResources().getDimension(R.dimen.padding_5);
                holder.lay_all.setPadding(p, p, p, p);
            }
            // The title view is hidden, so each row shows only its question and its answer.
            holder.txt_title.setVisibility(View.GONE);
            holder.txt_content.setText(activity.mEvaluateResultEntity.evaluateAsdasDataList.get(position).question);
            holder.txt_result.setText(activity.mEvaluateResultEntity.evaluateAsdasDataList.get(position).answer);
            return convertView;
        }

        /**
         * Holds a row's views in the convertView tag, so recycled rows skip the findViewById
         * lookups.
         */
        static class ViewHolder {
            RelativeLayout lay_all;
            TextView txt_title, txt_content, txt_result;
            final MyListAdapter adapter;

            ViewHolder(MyListAdapter mMyListAdapter) {
                adapter = mMyListAdapter;
            }
        }
    }
}
