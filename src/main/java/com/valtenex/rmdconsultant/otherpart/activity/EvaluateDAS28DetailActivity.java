/*
 * Shows one stored DAS28 evaluation report using the same flow as the other detail screen.
 * onCreate takes the id and patient from the saved state or the intent, hides the inherited
 * btn_new_reservation, then calls initView and getData. EvaluateResultUpdateView receives the
 * loaded entity, normalises it through EvaReportUtil.getEvaluateReport and replaces
 * mEvaluateResultEntity. updateView4success then fills the DAS28 and HAQ scores, the stiffness
 * text, six indicator views, the body and hand selections in EvaluateView2, the date with its
 * time, and the HAQ question list. MyListAdapter reads evaluateHaqDataList from the shared entity
 * each time it is called.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
import com.valtenex.rmdconsultant.otherpart.view.EvaluateView2;
import com.valtenex.rmdconsultant.otherpart.view.ExponentView;

public class EvaluateDAS28DetailActivity extends BasePatientActivity {

    /**
     * Receives the body, left-hand and right-hand selection lists in updateView4success.
     */
    private EvaluateView2 evaluate_view;

    private TextView txt_das28_value, txt_das28_des, txt_haq_value, txt_haq_des, txt_stiff_des, txt_datetime;
    private ExponentView exponentView1, exponentView2, exponentView3, exponentView4, exponentView5, exponentView6;

    private EvaluateReportController mEvaluateReportController;
    /**
     * Empty until the load finishes, so the adapter starts with zero rows. The callback replaces
     * it, and the adapter reads the new value.
     */
    private EvaluateResultEntity mEvaluateResultEntity;
    private MyListAdapter mMyListAdapter;

    private AutoHeightListView list_haq;

    private ImageButton title_back;
    /**
     * Read from the saved state or the intent and saved again in onSaveInstanceState, so
     * recreation reloads the same report.
     */
    private String evaluateresult_id;
    private PatientEntity patientEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the translucent status bar flag on API 19 and above, keeping the window's existing
        // flags.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        setContentView(R.layout.activity_evaluate_das28_detail);
        setTitle("评估报告详情");

        // A saved state wins over the intent, since it holds the values from the previous
        // instance.
        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
        }

        // Guarantees setPatientInfo never gets null.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }
        this.setPatientInfo(patientEntity);
        // Hides the base screen's new-reservation button, which has no use on this report screen.
        btn_new_reservation.setVisibility(View.GONE);
        initView();
        // getData depends on the controller that initView creates, so the order of these two calls
        // matters.
        getData();
    }

    private void initView() {

        mEvaluateReportController = new EvaluateReportController();
        mEvaluateResultEntity = new EvaluateResultEntity();

        txt_das28_value = (TextView) findViewById(R.id.txt_das28_value);
        txt_das28_des = (TextView) findViewById(R.id.txt_das28_des);
        txt_haq_value = (TextView) findViewById(R.id.txt_haq_value);
        txt_haq_des = (TextView) findViewById(R.id.txt_haq_des);
        txt_stiff_des = (TextView) findViewById(R.id.txt_stiff_des);
        evaluate_view = (EvaluateView2) findViewById(R.id.evaluate_view);

        exponentView1 = (ExponentView) findViewById(R.id.exponentView1);
        txt_datetime = (TextView) findViewById(R.id.txt_datetime);

        exponentView1.setStrTitle("压痛关节数");
        exponentView2 = (ExponentView) findViewById(R.id.exponentView2);
        exponentView2.setStrTitle("肿胀关节数");
        exponentView3 = (ExponentView) findViewById(R.id.exponentView3);
        exponentView3.setStrTitle("自我评估分值");

        exponentView4 = (ExponentView) findViewById(R.id.exponentView4);
        exponentView4.setStrTitle("C反应蛋白(CRP)");
        exponentView5 = (ExponentView) findViewById(R.id.exponentView5);
        exponentView5.setStrTitle("血沉(ESR)   ");

        exponentView6 = (ExponentView) findViewById(R.id.exponentView6);
        exponentView6.setStrTitle("医生评估分值");

        list_haq = (AutoHeightListView) findViewById(R.id.list_haq);
        mMyListAdapter = new MyListAdapter(this);
        list_haq.setAdapter(mMyListAdapter);

    }

    /**
     * Fills every view from the loaded entity. The date here includes hours and minutes, unlike
     * the date-only format on the other detail screen.
     */
    private void updateView4success() {
        txt_das28_value.setText("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.das28score));
        txt_das28_des.setText("" + mEvaluateResultEntity.das28result);
        txt_haq_value.setText("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.haqscore));
        txt_haq_des.setText("" + mEvaluateResultEntity.haqresult);

        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed
        // placeholder text instead of a blank.
        if (TextUtils.isEmpty(mEvaluateResultEntity.mssresult)) {
            txt_stiff_des.setText("未记录");
        } else {
            txt_stiff_des.setText(mEvaluateResultEntity.mssresult);
        }

        // These four values are shown even when zero. For example, a tenderCount of 0 still shows
        // doubleTrans(0), unlike ESR and the doctor score below.
        exponentView1.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.tenderCount));
        exponentView2.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.swellingCount));
        exponentView3.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.hotScore));
        exponentView4.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.crpVaule));

        // ESR is shown only when it is strictly positive. Zero or a negative value shows "-".
        if (mEvaluateResultEntity.esrValue > 0) {
            exponentView5.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.esrValue));
        } else {
            exponentView5.setStrValue("-");
        }

        // The doctor score follows the same rule as ESR: any value of 0 or below shows "-".
        if (mEvaluateResultEntity.drEvaScore > 0) {
            exponentView6.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.drEvaScore));
        } else {
            exponentView6.setStrValue("-");
        }

        // Passes the body, left-hand and right-hand joint lists to EvaluateView2 so it can mark
        // the selected joints.
        evaluate_view.setBodySelected(mEvaluateResultEntity.evaluateBodyViewList);
        evaluate_view.setLeftHandSelected(mEvaluateResultEntity.evaluateLeftHandViewList);
        evaluate_view.setRightHandSelected(mEvaluateResultEntity.evaluateRightHandViewList);

        // 评估填写日期
        txt_datetime.setText(DateUtils.dateConvert(
                mEvaluateResultEntity.createdate, "yyyyMMddHHmmss",
                "yyyy-MM-dd HH:mm"));

        // Makes the HAQ list re-read getCount from the new entity.
        mMyListAdapter.notifyDataSetChanged();
    }

    private void getData() {
        showProgressDialog("数据加载中...");
        EvaluateResultUpdateView updateView = new EvaluateResultUpdateView();
        mEvaluateReportController.getPatientValuateResultById(updateView, evaluateresult_id);
    }

    class MyListAdapter extends BaseAdapter {
        private Context mContext;

        public MyListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            int count = 0;
            // A null list gives zero rows, so getView is only called once the list has been
            // loaded.
            count = mEvaluateResultEntity.evaluateHaqDataList != null ? mEvaluateResultEntity.evaluateHaqDataList.size() : 0;
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns null instead of throwing while no list is loaded.
            return mEvaluateResultEntity.evaluateHaqDataList != null ? mEvaluateResultEntity.evaluateHaqDataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                // Inflates with a null parent, which is why the InflateParams lint warning is
                // suppressed.
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.evaluate_datalist_item, null);

                holder = new ViewHolder();

                holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                // Captures the row's layout padding once, at inflation, so even rows can restore
                // it after a recycled odd row has overwritten it with padding_5.
                holder.pad = new int[]{holder.lay_all.getPaddingLeft(), holder.lay_all.getPaddingTop(),
                        holder.lay_all.getPaddingRight(), holder.lay_all.getPaddingBottom()};
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //将数据设置为背景交替
            int mod = position % 2;
            // Alternates the row style. Even positions get the turquoise background and the
            // original padding, odd positions get the outlined drawable with uniform padding. For
            // example, position 2 gives mod 0 and is styled as even. Both branches set the
            // background and the padding because recycled rows keep the previous row's values.
            switch (mod) {
                case 0:
                    holder.lay_all.setBackgroundColor(mContext.getResources().getColor(R.color.common_bg_turquoise));
                    holder.lay_all.setPadding(holder.pad[0], holder.pad[1], holder.pad[2], holder.pad[3]);
                    break;
                default:
                    holder.lay_all.setBackgroundResource(R.drawable.shape_turquoise_line);
                    // getDimension returns pixels as a float, and the cast truncates the fraction.
                    int padd = (int) mContext.getResources().getDimension(R.dimen.padding_5);
                    holder.lay_all.setPadding(padd, padd, padd, padd);
                    break;
            }

            // The item layout has a title view, but this list hides it on every row.
            holder.txt_title.setVisibility(View.GONE);
            holder.txt_content.setText(mEvaluateResultEntity.evaluateHaqDataList.get(position).question);
            holder.txt_result.setText(mEvaluateResultEntity.evaluateHaqDataList.get(position).answer);

            return convertView;
        }

        /**
         * pad holds the left, top, right and bottom padding captured at inflation.
         */
        class ViewHolder {
            RelativeLayout lay_all;
            int[] pad;
            TextView txt_title;
            TextView txt_content;
            TextView txt_result;
        }
    }


    private class EvaluateResultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {


        @Override
        public void onPostExecute(EvaluateResultEntity result) {
            dismissProgressDialog();
            // The normalised result replaces the field that both updateView4success and the
            // adapter read.
            mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
            updateView4success();
        }

        @Override
        public void onException(IException ie) {
            dismissProgressDialog();
            ie.printStackTrace();
            // On failure the entity stays empty, and the user only gets an error toast.
            showErrorToast(ie);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same keys that onCreate reads back on recreation.
        outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
        outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending on this screen's controller.
        mEvaluateReportController.cancelAllTasks();
    }


}
