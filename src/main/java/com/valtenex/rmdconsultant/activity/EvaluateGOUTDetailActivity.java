/*
 * Shows one gout evaluation report for a patient, fetched by its result id. onCreate takes the id
 * and patient from the saved state or the launching intent, builds the views and adapter in
 * initView, then getData starts the request. The EvaluateResultUpdateView callback maps the
 * response into mEvaluateResultEntity, and updateView4success fills the text fields and refreshes
 * the list. MyListAdapter reads its rows from the activity's current mEvaluateResultEntity on
 * every call, so replacing that field and notifying the adapter is enough to redraw the question
 * and answer rows.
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

import com.valtenex.rmdconsultant.otherpart.controller.UpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * 痛风评估报告界面
 */
public class EvaluateGOUTDetailActivity extends BasePatientActivity {
    private MyListAdapter mMyListAdapter;
    private EvaluateReportController mEvaluateReportController;
    /**
     * Starts as an empty entity from initView so the adapter can be queried before data arrives;
     * it is replaced as a whole by the mapped response on success.
     */
    EvaluateResultEntity mEvaluateResultEntity;
    private PatientEntity patientEntity;
    private TextView txt_gout_result_content, txt_datetime;
    private AutoHeightListView list_gout;
    private ImageButton title_back;
    /**
     * Taken from the saved state or the intent in onCreate; it is the only request parameter and
     * is written back in onSaveInstanceState.
     */
    private String evaluateresult_id;
    private ExponentView exponentView1;

    /**
     * Must run after initView, because it uses the controller that initView creates; the progress
     * dialog stays up until one of the callback methods dismisses it.
     */
    private void getData() {
        showProgressDialog("数据加载中...");
        mEvaluateReportController.getEvaluateResult(new EvaluateResultUpdateView(), evaluateresult_id);
    }

    private void initView() {
        // onDestroy uses this controller, and it is set here because onCreate calls initView
        // before anything can be destroyed.
        mEvaluateReportController = new EvaluateReportController();
        mEvaluateResultEntity = new EvaluateResultEntity();
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_gout_result_content = (TextView) findViewById(R.id.txt_gout_result_content);
        exponentView1 = (ExponentView) findViewById(R.id.exponentView1);
        // The gauge title is fixed once; only its value changes when data arrives.
        exponentView1.setStrTitle("血尿酸值");
        list_gout = (AutoHeightListView) findViewById(R.id.list_gout);
        mMyListAdapter = new MyListAdapter(EvaluateGOUTDetailActivity.this);
        list_gout.setAdapter(mMyListAdapter);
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
     * 数据加载成功后更新界面
     */
    final void updateView4success() {
        // Concatenating with an empty string turns the value into a String, so a null goutresult
        // appears as the text null instead of throwing.
        txt_gout_result_content.setText(mEvaluateResultEntity.goutresult + "");
        exponentView1.setStrValue(ScoreFormatter.format(mEvaluateResultEntity.goutUaValue)+"");
        // Reformats the stored 14-digit timestamp, year through seconds, into year-month-day
        // hour:minute, dropping the seconds.
        txt_datetime.setText(DateUtils
                .convertFormat(mEvaluateResultEntity.createdate,
                        "yyyyMMddHHmmss",
                        "yyyy-MM-dd HH:mm"));
        // The adapter reads mEvaluateResultEntity directly, so this makes the list pick up the
        // question list that was just assigned.
        mMyListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_gout_detail);
        setTitle("评估报告详情");
        // A non-null bundle means the activity is being recreated, so the values saved by
        // onSaveInstanceState take precedence over the original intent extras.
        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState
                    .getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState
                    .getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(
                    EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(
                    EvaluateListActivity.KEY_PATIENT_ENTITY);
        }
        // A missing patient is replaced by an empty entity so setPatientInfo never receives null.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }
        setPatientInfo(patientEntity);
        // btn_new_reservation is inherited from BasePatientActivity and is hidden on this screen.
        btn_new_reservation.setVisibility(View.GONE);
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the controller to cancel its outstanding requests once the screen is destroyed.
        mEvaluateReportController.cancelRequests();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the id and patient are saved, not the loaded result, so a recreated screen fetches
        // the report again through getData.
        super.onSaveInstanceState(outState);
        outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY,
                patientEntity);
        outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
    }

    /**
     * 获取数据 接口
     *
     */
    class EvaluateResultUpdateView extends
            UpdateViewAsyncCallback<EvaluateResultEntity> {

        @Override
        public void onPostExecute(EvaluateResultEntity data) {
            dismissProgressDialog();
            // The raw response goes through EvaluateResultMapper before being stored; the view
            // update reads only the converted entity.
            mEvaluateResultEntity = EvaluateResultMapper.convert(data);
            updateView4success();

        }

        @Override
        public void onException(IException exception) {
            // The dialog is dismissed on both the success and failure paths so it does not stay up
            // after a failed load.
            dismissProgressDialog();
            exception.printStackTrace();
            showErrorToast(exception);
        }
    }

    class MyListAdapter extends BaseAdapter {
        private Context mContext;

        public MyListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // A null question list yields zero rows, so the list stays empty until a response
            // supplies data.
            return mEvaluateResultEntity.evaluateGoutDataList != null ? mEvaluateResultEntity.evaluateGoutDataList
                    .size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return mEvaluateResultEntity.evaluateGoutDataList != null ? mEvaluateResultEntity.evaluateGoutDataList
                    .get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions; rows carry no stable identity of their own.
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(final int position, View contentView,
                            ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as its tag; only a new row is inflated
            // and has its child views looked up once.
            if (contentView != null)
                holder = (ViewHolder) contentView.getTag();
            else {
                // Inflated without a parent, which the SuppressLint annotation acknowledges; the
                // list attaches the row itself.
                contentView = LayoutInflater.from(mContext).inflate(
                        R.layout.evaluate_datalist_item, null);
                holder = new ViewHolder();
                holder.lay_all = (RelativeLayout) contentView
                        .findViewById(R.id.lay_all);
                holder.txt_title = (TextView) contentView
                        .findViewById(R.id.txt_title);
                holder.txt_content = (TextView) contentView
                        .findViewById(R.id.txt_content);
                holder.txt_result = (TextView) contentView
                        .findViewById(R.id.txt_result);
                contentView.setTag(holder);
            }
            // Background and padding are set on every bind, not only at inflation; getDimension
            // returns pixels and the int cast drops any fraction.
            holder.lay_all
                    .setBackgroundResource(R.drawable.shape_blue_line);
            int padding_5 = (int) mContext.getResources().getDimension(
                    R.dimen.padding_5);
            holder.lay_all.setPadding(padding_5, padding_5, padding_5,
                    padding_5);
            // The title view is hidden in every row; only the question and answer are shown.
            holder.txt_title.setVisibility(View.GONE);
            // No null check here: the list only requests positions below getCount, which is zero
            // while the list is null.
            holder.txt_content
                    .setText(mEvaluateResultEntity.evaluateGoutDataList
                            .get(position).question);
            holder.txt_result
                    .setText(mEvaluateResultEntity.evaluateGoutDataList
                            .get(position).answer);
            return contentView;
        }
    }

    /**
     * Static so it holds no reference to the activity; one instance is attached to each inflated
     * row as its tag.
     */
    static class ViewHolder {
        RelativeLayout lay_all;
        TextView txt_title;
        TextView txt_content;
        TextView txt_result;
    }
}
