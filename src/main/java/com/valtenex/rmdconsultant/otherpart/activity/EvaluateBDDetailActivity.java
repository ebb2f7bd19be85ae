/*
 * Shows one stored evaluation report on a detail screen. onCreate reads the report id and the
 * patient from the saved state or the launching intent, builds the views, and asks
 * EvaluateReportController to load the report in the background. The result comes back through
 * EvaluateResultUpdateView, which passes it through EvaReportUtil.getEvaluateReport, replaces the
 * shared mEvaluateResultEntity and calls updateView4success to fill the scores, the two lab
 * values, the date and the question list. MyListAdapter reads that same field on every call, so
 * the list stays empty until the load finishes and notifyDataSetChanged runs. onSaveInstanceState
 * keeps the id and patient so a recreated screen reloads the same report, and onDestroy cancels
 * the controller's tasks.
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
import android.widget.ImageView;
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
import com.valtenex.rmdconsultant.otherpart.view.ExponentView;

public class EvaluateBDDetailActivity extends BasePatientActivity {


    /**
     * Created in initView. getData needs it to start the request, and onDestroy needs it to cancel
     * that request.
     */
    private EvaluateReportController mEvaluateReportController;
    /**
     * Starts as an empty entity so the adapter can be attached before any data exists. The
     * callback replaces it, and the adapter always reads this field rather than a copy of it.
     */
    private EvaluateResultEntity mEvaluateResultEntity;

    private TextView txt_datetime, txt_bd_value_bdcaf, txt_bd_value_emrai, txt_bd_des;
    private ExponentView exponentView1, exponentView2;

    private AutoHeightListView list_asdas;

    /**
     * Id of the report to load. It is read from the saved state or the intent, and written back in
     * onSaveInstanceState under the same key.
     */
    private String evaluateresult_id;
    private PatientEntity patientEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from API 19. It is OR-ed into the current flags so that
        // flags already set on the window are kept.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_evaluate_bd_detail);
        setTitle("评估报告详情");

        // Saved state takes priority over the intent, so a recreated activity uses what
        // onSaveInstanceState stored.
        if (savedInstanceState != null) {
            evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
        } else {
            evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
        }

        // A missing patient is replaced by an empty entity, so setPatientInfo always receives an
        // object.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }

        this.setPatientInfo(patientEntity);
        // initView must run before getData, because getData uses the controller created here and
        // the callback writes into the views found here.
        initView();
        getData();
    }

    private MyListAdapter mMyListAdapter;

    private void initView() {

        mEvaluateReportController = new EvaluateReportController();
        mEvaluateResultEntity = new EvaluateResultEntity();

        txt_datetime = (TextView) findViewById(R.id.txt_datetime);
        txt_bd_value_bdcaf = (TextView) findViewById(R.id.txt_bd_value_bdcaf);
        txt_bd_value_emrai = (TextView) findViewById(R.id.txt_bd_value_emrai);
        txt_bd_des = (TextView) findViewById(R.id.txt_asdas_des);

        exponentView1 = (ExponentView) findViewById(R.id.exponentView1);
        exponentView1.setStrTitle("C反应蛋白(CRP)");
        exponentView2 = (ExponentView) findViewById(R.id.exponentView2);
        exponentView2.setStrTitle("血沉(ESR)   ");

        list_asdas = (AutoHeightListView) findViewById(R.id.list_asdas);
        mMyListAdapter = new MyListAdapter(this);
        list_asdas.setAdapter(mMyListAdapter);
    }

    /**
     * The progress dialog shown here is dismissed by both the success path and the failure path of
     * the callback.
     */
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
            // A null list counts as zero rows. The ListView therefore never asks getView for a row
            // until the loaded list exists, which lets getView index the list directly.
            count = mEvaluateResultEntity.evaluateBdDataList != null ? mEvaluateResultEntity.evaluateBdDataList.size() : 0;
            return count;
        }

        @Override
        public Object getItem(int position) {
            if (mEvaluateResultEntity.evaluateBdDataList != null) {
                return mEvaluateResultEntity.evaluateBdDataList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id, so ids are not stable across data changes.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Inflates and looks up the child views only for new rows. Recycled rows get their
            // holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.evaluate_bd_datalist_item, null);

                holder = new ViewHolder();

                holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txt_result = (TextView) convertView.findViewById(R.id.txt_result);
                holder.layout_expression = convertView.findViewById(R.id.layout_expression);
                holder.img_info1 = (ImageView) convertView.findViewById(R.id.img_info1);
                holder.img_info2 = (ImageView) convertView.findViewById(R.id.img_info2);
                holder.img_info3 = (ImageView) convertView.findViewById(R.id.img_info3);
                holder.img_info4 = (ImageView) convertView.findViewById(R.id.img_info4);
                holder.img_info5 = (ImageView) convertView.findViewById(R.id.img_info5);
                holder.img_info6 = (ImageView) convertView.findViewById(R.id.img_info6);
                holder.img_info7 = (ImageView) convertView.findViewById(R.id.img_info7);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //第一行特殊处理
            holder.txt_title.setText((position + 1) + ".");
            // The title above is one-based, so position 0 shows "1." and the question from index
            // 0.
            holder.txt_content.setText(mEvaluateResultEntity.evaluateBdDataList.get(position).question);

            // The colours are set again on every bind because a recycled row may carry another
            // row's state.
            holder.txt_title.setTextColor(Color.BLACK);
            holder.txt_content.setTextColor(Color.BLACK);

            // The first row shows a row of seven expression icons instead of a text answer. Later
            // rows hide the icons and show the answer text. Both branches set both visibilities so
            // that recycled rows switch cleanly.
            if (position == 0) {
                holder.txt_result.setVisibility(View.GONE);
                holder.layout_expression.setVisibility(View.VISIBLE);
                // Icons are changed only when the first entry's id equals 239.
                if (mEvaluateResultEntity.evaluateBdDataList.get(position).id == 239) {
                    // The answer string is parsed as an integer that picks the icon to mark. For
                    // example, answer "3" sets img_info3 to its selected image. Values outside 1
                    // to 7 change no icon.
                    int item_id = Integer.valueOf(mEvaluateResultEntity.evaluateBdDataList.get(position).answer);
                    switch (item_id) {
                        case 1:
                            holder.img_info1.setImageResource(R.mipmap.icon_bd_expression_1_selected);
                            break;
                        case 2:
                            holder.img_info2.setImageResource(R.mipmap.icon_bd_expression_2_selected);
                            break;
                        case 3:
                            holder.img_info3.setImageResource(R.mipmap.icon_bd_expression_3_selected);
                            break;
                        case 4:
                            holder.img_info4.setImageResource(R.mipmap.icon_bd_expression_4_selected);
                            break;
                        case 5:
                            holder.img_info5.setImageResource(R.mipmap.icon_bd_expression_5_selected);
                            break;
                        case 6:
                            holder.img_info6.setImageResource(R.mipmap.icon_bd_expression_6_selected);
                            break;
                        case 7:
                            holder.img_info7.setImageResource(R.mipmap.icon_bd_expression_7_selected);
                            break;
                    }
                }
            } else {
                holder.txt_result.setVisibility(View.VISIBLE);
                holder.layout_expression.setVisibility(View.GONE);
                holder.txt_result.setText(mEvaluateResultEntity.evaluateBdDataList.get(position).answer);
            }
            return convertView;
        }

        /**
         * Caches the child views so that findViewById runs once per inflated row.
         */
        class ViewHolder {
            RelativeLayout lay_all;
            TextView txt_title;
            TextView txt_content;
            TextView txt_result;
            ImageView img_info1;
            ImageView img_info2;
            ImageView img_info3;
            ImageView img_info4;
            ImageView img_info5;
            ImageView img_info6;
            ImageView img_info7;

            View layout_expression;
        }
    }

    /**
     * Runs only after a successful load and fills every field from the replaced
     * mEvaluateResultEntity.
     */
    private void updateView4success() {

        //报告共通部分
        txt_bd_value_bdcaf.setText("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.bdscore_bdcaf));
        // Scores are formatted by DoubleUtils.doubleTrans and turned into strings by concatenating
        // them with "".
        txt_bd_value_emrai.setText("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.bdscore_emrai));
        txt_bd_des.setText("" + mEvaluateResultEntity.bdresult);

        //默认值
        exponentView1.setStrValue("-");
        // Both lab views start as "-" and show a value only when it is strictly positive. For
        // example, a bdCrpValue of 0 stays "-", while 12.5 shows doubleTrans(12.5).
        exponentView2.setStrValue("-");

        if (mEvaluateResultEntity.bdCrpValue > 0) {
            exponentView1.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.bdCrpValue));
        }
        if (mEvaluateResultEntity.bdEsrValue > 0) {
            exponentView2.setStrValue("" + DoubleUtils.doubleTrans(mEvaluateResultEntity.bdEsrValue));
        }

        // 评估填写日期
        txt_datetime.setText(DateUtils.dateConvert(
                mEvaluateResultEntity.createdate, "yyyyMMddHHmmss",
                "yyyy-MM-dd"));

        // Makes the list read getCount again from the new entity. Without this call the question
        // rows would not appear.
        mMyListAdapter.notifyDataSetChanged();
    }

    /**
     * Each path dismisses the progress dialog first, so the dialog closes whether the load
     * succeeds or fails.
     */
    private class EvaluateResultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {


        @Override
        public void onPostExecute(EvaluateResultEntity result) {
            dismissProgressDialog();
            // The raw result is passed through EvaReportUtil before it replaces the field that
            // updateView4success and the adapter read.
            mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
            updateView4success();

        }

        @Override
        public void onException(IException ie) {
            dismissProgressDialog();
            // On failure the entity stays the empty one from initView, and the user only sees an
            // error toast.
            ie.printStackTrace();
            showErrorToast(ie);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
        outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still held by the controller created in initView.
        mEvaluateReportController.cancelAllTasks();
    }

}
