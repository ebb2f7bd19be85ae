/*
 * Books a follow-up visit for one patient. It shows the patient header from the base class and
 * lets the user pick a date and a start time through picker dialogs. On confirm it builds a
 * yyyyMMddHHmmss start stamp and an end stamp 30 minutes later. addPatientVisit rejects a start
 * earlier than now; otherwise it asks for confirmation and sends the doctor id, patient id and
 * both stamps through PatientVisitController, whose callback closes the screen on success. The
 * patient comes from saved state or the launching intent, and the controller created in initView
 * is released in onDestroy.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.AppSession;
import com.valtenex.rmdconsultant.otherpart.controller.PatientVisitController;
import com.valtenex.rmdconsultant.dialog.ConfirmDialog;
import com.valtenex.rmdconsultant.entity.AddPatientVisit;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.util.DateUtil;
import com.valtenex.rmdconsultant.view.DateSelectDialog;
import com.valtenex.rmdconsultant.view.OnDateSelectListener;
import com.valtenex.rmdconsultant.view.OnTimeSelectListener;
import com.valtenex.rmdconsultant.view.TimeSelectDialog;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;

/**
 * 新增复诊预约
 */
public class AddFurtherConsultationOrderActivity extends BasePatientActivity {

    /**
     * Shows only the fixed 30-minute validity note set in initView; the computed end time is never
     * displayed.
     */
    private TextView txt_consultation_endime;

    private TextView txt_consultation_hosname;

    private Button btn_confirm;

    private DateSelectDialog dateDialog; // 选择日期对话框

    private TimeSelectDialog dtvTime; // 选择时间对话框

    TextView txt_consultation_date;//复诊日期

    TextView txt_consultation_startime;//复诊开始时间

    private PatientEntity patientEntity;

    String dr_id;//当前登录的ID

    String patient_id;//患者ID


    /**
     * Filled on confirm from the date digits, the HH:mm digits and "00", so a date with time 14:30
     * gives the date's yyyyMMdd followed by 143000.
     */
    String visit_time_start; // 预约开始时间

    /**
     * Start plus 60 * 30 * 1000 = 1,800,000 ms, so a 14:30:00 start ends at 15:00:00 on the same
     * day.
     */
    String visit_time_end; // 预约结束时间

    PatientVisitController mPatientVisitController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_further);
        setTitle("新增复诊预约");
        // Saved state is checked first so a recreated screen keeps the patient it had, rather than
        // rereading the intent.
        if (savedInstanceState != null) {
            patientEntity = (PatientEntity) savedInstanceState
                    .getSerializable("patient_entity");
        } else {
            patientEntity = (PatientEntity) getIntent().getSerializableExtra(
                    "patient_entity");
        }
        // A blank entity keeps setPatientInfo and getPatientId from working on null; patient_id is
        // then whatever the blank entity returns.
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }
        setPatientInfo(patientEntity);
        // The header's new-booking button from the base class is hidden on this screen.
        btn_new_reservation.setVisibility(View.GONE);
        // Requires the session to hold a logged-in doctor when the screen is created.
        dr_id=AppSession.getInstance().getDoctor().getId();
        patient_id=patientEntity.getPatientId();
        // initView must run before setOnListener, because the listeners are attached to the views
        // it looks up.
        initView();
        setOnListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("patient_entity", patientEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller exists only after initView, which onCreate always calls.
        mPatientVisitController.release();
    }

    private void initView(){
        mPatientVisitController = new PatientVisitController();
        txt_consultation_date=(TextView)findViewById(R.id.txt_consultation_date);
        txt_consultation_startime=(TextView)findViewById(R.id.txt_consultation_startime);
        txt_consultation_endime=(TextView)findViewById(R.id.txt_consultation_endime);
        txt_consultation_endime.setText("*复诊预约在开始时间起30分钟内有效");
        txt_consultation_hosname=(TextView)findViewById(R.id.txt_consultation_hosname);
        btn_confirm=(Button)findViewById(R.id.btn_confirm);
        txt_consultation_hosname.setText(AppSession.getInstance().getDoctor().getPlace_name());

    }
    private void setOnListener(){
        // 复诊日期
        txt_consultation_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Today, in the dialog's yyyyMMdd form, is the earliest selectable date; the
                    // maximum is passed empty.
                    showDateDialog(txt_consultation_date,
                            TimeHelper.getCurrentDateStr("yyyyMMdd"),
                            "");
            }
        });
        // 复诊开始时间
        txt_consultation_startime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start times are limited to 07:00–18:30, so with the 30-minute window the latest
                // end is 19:00 and never crosses midnight.
                showTimeDialog(txt_consultation_startime,
                        "07:00", "18:30");
            }
        });

        // 确认按钮
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields are checked here, but each picker fills the other field when it is
                // empty, so one pick usually satisfies both checks.
                if (TextUtils.isEmpty(txt_consultation_date.getText().toString().trim())) {
                    showMsgToast("请输入预约日期!");
                } else if (TextUtils.isEmpty(txt_consultation_startime.getText().toString().trim())) {
                    showMsgToast("请输入预约时间!");
                } else {
                    // The field shows yyyy-MM-dd; it is converted back to yyyyMMdd to build the
                    // stamp.
                    String date = DateUtil.convertFormat(txt_consultation_date.getText()
                            .toString().trim(), "yyyy-MM-dd", "yyyyMMdd");
                    visit_time_start = date + txt_consultation_startime.getText().toString().trim().replace(":", "")
                            + "00";
                    // 预约结束时间为开始时间后30分钟
                    visit_time_end = DateUtil.addMillis("yyyyMMddHHmmss", visit_time_start,
                            60 * 30 * 1000L);
                    // The check that the start is not in the past happens inside addPatientVisit,
                    // not here.
                    addPatientVisit();
                }
            }
        });
    }
    /**
     * 动态显示日期的对话框
     *
     * @param tv       日期、时间控件
     * @param minValue 最小日期
     * @param maxValue 最大日期
     */
    final void showDateDialog(final TextView tv, final String minValue,
                              final String maxValue) {
        // Any open picker is dismissed before a new one replaces the field, so two date pickers
        // are not shown at once.
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }

        dateDialog = new DateSelectDialog(this, R.style.dialog);
        dateDialog.setMinValue(minValue);
        dateDialog.setMaxValue(maxValue);
        dateDialog.setCurrentValue(tv.getText().toString().trim());
        dateDialog.build();
        dateDialog.setOnDateSelectListener(new OnDateSelectListener() {

            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String dateStr, int year1, int month1, int day1) {
                // The dialog reports yyyyMMdd; the field stores yyyy-MM-dd, which the confirm
                // handler converts back.
                String date = DateUtil.convertFormat(
                        dateStr,
                        "yyyyMMdd",
                        "yyyy-MM-dd");
                tv.setText(date);
                //   yyyy-MM-dd
                if (TextUtils.isEmpty(txt_consultation_startime.getText().toString().trim())) {
                    txt_consultation_startime.setText("09:00");
                }
            }
        });
        dateDialog.show();
    }
    /**
     * 动态显示时间的对话框
     *
     * @param tv       时间控件
     * @param minValue 最小时间
     * @param maxValue 最大时间
     */
    final void showTimeDialog(final TextView tv, final String minValue,
                              final String maxValue) {
        if (dtvTime != null && dtvTime.isShowing()) {
            dtvTime.dismiss();
        }

        dtvTime = new TimeSelectDialog(this, R.style.dialog);
        dtvTime.setMinValue(minValue);
        dtvTime.setMaxValue(maxValue);
        // An empty time field opens the picker at 09:00.
        if (TextUtils.isEmpty(tv.getText().toString().trim())) {
            dtvTime.setCurrentValue("09:00");
        } else {
            dtvTime.setCurrentValue(tv.getText().toString().trim());
        }
        dtvTime.build();
        dtvTime.setOnTimeSelectListener(new OnTimeSelectListener() {

            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String timeStr, int hour, int minute, int second) {
                tv.setText(timeStr);
                // Picking a time first fills in today's date, so the date is never left empty
                // after a time is chosen.
                if (TextUtils.isEmpty(txt_consultation_date.getText()
                        .toString().trim())) {
                    String nowDate = TimeHelper.getCurrentDateStr("yyyy-MM-dd");
                    txt_consultation_date.setText(nowDate);
                }
            }
        });
        dtvTime.show();
    }

    final void addPatientVisit(){

        // The digits run from year down to second, so comparing the two stamps as longs gives
        // chronological order; for example, 14:29:59 gives …142959, which is less than …143000.
        long now = Long.parseLong(TimeHelper
                .getCurrentDateStr("yyyyMMddHHmmss"));
        // A start equal to the current second passes; only strictly earlier starts are rejected.
        if (Long.parseLong(visit_time_start) < now) {
            showMsgToast("您预约的时间已经过期，请重新选择预约时间！");
            return;
        }else {
            ConfirmDialog myDialog = new ConfirmDialog(this);
            myDialog.setMessage("您是否确认发送复诊预约？");
            myDialog.setNegativeButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            myDialog.setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent only from the positive button, using the stamps computed
                    // on the last confirm click.
                    mPatientVisitController.addPatientVisit(new AddPatientVisitUpdateView(AddFurtherConsultationOrderActivity.this), dr_id,
                            patient_id, visit_time_start, visit_time_end);
                }
            });
            myDialog.show();
        }

    }
    /**
     * 新增复诊预约回调
     */
    private class AddPatientVisitUpdateView extends CommonUpdateViewAsyncCallback<AddPatientVisit> {

        /**
         * The callback reaches the screen through this reference to show toasts and finish.
         */
        private final AddFurtherConsultationOrderActivity activity;

        AddPatientVisitUpdateView(AddFurtherConsultationOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onException(IException e) {//错误返回
            e.printStackTrace();
            // On failure the screen stays open, so the user can retry with the same fields.
            activity.showErrorToast(e);
        }

        @Override
        public void onPostExecute(AddPatientVisit t) {
            activity.showMsgToast("预约成功");
            // RESULT_OK tells the caller that a booking was created before this screen closes.
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

}
