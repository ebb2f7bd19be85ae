/*
 * Shows one SLEDAI evaluation report for a patient. The report id and patient come from the saved
 * state bundle after the activity is recreated, or from the launching intent otherwise, and the
 * patient header is filled before anything is fetched. onCreate wires the views and asks
 * EvaluateReportController for the report. The callback passes the result through
 * EvaluateResultMapper, stores it in mEvaluateResultEntity and calls updateView4success. That
 * field is shared state: the score, activity text and date read it directly, and MyListAdapter
 * reads its evaluateSleDataList on every getCount and getView call, so rows change only after
 * notifyDataSetChanged.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class EvaluateSLEDAIDetailActivity extends BasePatientActivity {

    private EvaluateReportController mEvaluateReportController;

    /**
     * Replaced as a whole when a query succeeds. The adapter keeps no copy and always reads
     * through this field, so swapping it and notifying the adapter is enough to refresh the list.
     */
    EvaluateResultEntity mEvaluateResultEntity;
    private MyListAdapter mMyListAdapter;


    private TextView txt_datetime;
    private TextView txt_sledai_value;
    private TextView txt_asdas_des;
    private ListView list_sledai;
    private ImageButton title_back;

    private String evaluateresult_id;// 评估报告id
    private PatientEntity patientEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_sledai_detail);
        setTitle("评估报告详情");
        if (savedInstanceState != null) {// activity被回收时恢复数据
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);

        }
        // A missing patient becomes an empty PatientEntity, so setPatientInfo and
        // onSaveInstanceState never receive null.
        if (patientEntity == null)
            patientEntity = new PatientEntity();
        setPatientInfo(patientEntity);
        // btn_new_reservation belongs to BasePatientActivity; this detail screen hides it.
        btn_new_reservation.setVisibility(View.GONE);
        // initView has to run before getData, because getData uses the controller that initView
        // creates.
        initView();
        getData();
    }

    private void initView() {
        mEvaluateReportController = new EvaluateReportController();
        // A placeholder entity is created before the adapter is attached, so getCount has an
        // object to read before the query returns.
        mEvaluateResultEntity = new EvaluateResultEntity();
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_sledai_value = (TextView) findViewById(R.id.txt_sledai_value);
        txt_asdas_des = (TextView) findViewById(R.id.txt_asdas_des);
        list_sledai = (ListView) findViewById(R.id.list_sledai);
        mMyListAdapter = new MyListAdapter(EvaluateSLEDAIDetailActivity.this);
        list_sledai.setAdapter(mMyListAdapter);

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
     * The progress dialog is dismissed only by the callback, on success or on exception. The query
     * uses evaluateresult_id, which is null if neither the bundle nor the intent held that key.
     */
    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.queryEvaluateResult(new EvaluateResultUpdateView(
                EvaluateSLEDAIDetailActivity.this), evaluateresult_id);
    }

    /**
     * Called only from onPostExecute, after the field has been replaced. Concatenating with ""
     * turns whatever ScoreFormatter.format returns into a string. The closing notifyDataSetChanged
     * makes the list re-read the new entity's question list.
     */
    final void updateView4success() {
        txt_sledai_value.setText("" + ScoreFormatter.format(mEvaluateResultEntity.sledaiscore));
        txt_asdas_des.setText("病情活动度为:  " + mEvaluateResultEntity.sledairesult);
        txt_datetime.setText(DateUtils.convertFormat(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
        mMyListAdapter.notifyDataSetChanged();
    }

    /**
     * Callback for the single report query. Both branches dismiss the progress dialog first, so it
     * cannot stay up. On failure the previous entity and views are left as they were.
     */
    class EvaluateResultUpdateView extends CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

        private final EvaluateSLEDAIDetailActivity activity;

        EvaluateResultUpdateView(final EvaluateSLEDAIDetailActivity activity) {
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
            // As an inner class, this writes the enclosing activity's field, which is the same
            // instance as the activity field held here.
            mEvaluateResultEntity = EvaluateResultMapper.map(result);
            updateView4success();
        }
    }

    /**
     * Row i is element i of evaluateSleDataList, and a null list counts as zero rows.
     */
    class MyListAdapter extends BaseAdapter {

        private Context mContext;

        public MyListAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mEvaluateResultEntity.evaluateSleDataList != null ? mEvaluateResultEntity.evaluateSleDataList
                    .size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mEvaluateResultEntity.evaluateSleDataList != null ? mEvaluateResultEntity.evaluateSleDataList
                    .get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // A row's id is simply its position.
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View convertView, ViewGroup viewgroup) {
            // Rows are recycled through a ViewHolder. A row is inflated only when there is no
            // convertView; its views are then looked up once and kept as the tag, and recycled
            // rows read the tag back.
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_sledai_datalist_item, null);
                holder = new ViewHolder();
                holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
                convertView.setTag(holder);
            }

            // getView is called only for positions below getCount, so the list is non-null here.
            // Numbering is 1-based: position 0 shows "1.".
            holder.txt_title.setText((i + 1) + ".");
            holder.txt_content.setText(mEvaluateResultEntity.evaluateSleDataList.get(i).question);
            holder.txt_result.setText(mEvaluateResultEntity.evaluateSleDataList.get(i).answer);
            // Both branches set a colour because rows are recycled. Without the black branch, a
            // row reused after showing a flagged item would stay red. Only redflag == 1 marks a
            // row, and the answer text is never recoloured.
            if (mEvaluateResultEntity.evaluateSleDataList.get(i).redflag == 1) {
                holder.txt_title.setTextColor(Color.rgb(245, 0, 0));
                holder.txt_content.setTextColor(Color.rgb(245, 0, 0));
            } else {
                holder.txt_title.setTextColor(Color.BLACK);
                holder.txt_content.setTextColor(Color.BLACK);
            }

            return convertView;
        }

        class ViewHolder {
            RelativeLayout lay_all;
            TextView txt_title;
            TextView txt_content;
            TextView txt_result;
        }
    }

    /**
     * Saves the same two keys that onCreate reads back, so a recreated activity queries the same
     * report for the same patient again. The fetched entity itself is not saved.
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
