/*
 * Shows one patient's detail screen. The patient entity comes from saved state when the screen is
 * recreated, otherwise from the launching intent. Its four remind statuses decide which "new item"
 * badges are shown. Each resume asks the controller for the unanswered consultation count and
 * writes it into the consultation row. Tapping the medication, check report, adverse event or
 * questionnaire row opens that screen, calls setPatientRemind with a type code, clears the local
 * flag and badge, and sets a RESULT_OK result carrying the entity. Controller tasks are cancelled
 * on destroy.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.PhoneStateUtil;

/**
 * 患者详细信息界面
 */
public class PatientInfoActivity extends BasePatientActivity {
    /**
     * Created in onCreate and then used by onResume, onClick and onDestroy, so it must exist
     * before the first resume.
     */
    private PatientController mPatientController;
    /**
     * Mutated in onClick when a remind flag is cleared, then passed back in results and written in
     * onSaveInstanceState.
     */
    private PatientEntity mPatientEntity;
    private TextView txt_consult_record;//未回复问题的个数
    private TextView txt_medicine;
    private TextView txt_medicine_update;//是否有新的用药提醒
    private TextView txt_test_report_update;//是否有新的检查报告提醒
    private TextView txt_untowardeffect_update;//是否有新的不良事件提醒
    private TextView txt_questionnaire_update;//是否有新的调查问卷提醒

    public static final String KEY_PATIENT_ENTITY = "patient_entity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_info);
        setTitle("患者信息");
        // Saved state takes priority because the saved copy keeps the flags cleared during this
        // session.
        if (savedInstanceState != null) {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
        } else{
            mPatientEntity = (PatientEntity) getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
        }
        setPatientInfo(mPatientEntity);
        mPatientController = new PatientController();
        // Must run after mPatientEntity is set, because it reads the remind statuses. Must also
        // run before setUnanswerCount, which writes into txt_consult_record found here.
        initView();
        // Shows a count of "0" until the request made in onResume returns.
        setUnanswerCount("0");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any opened screen fetches the count again.
        mPatientController.getPatientNnanswerCount(new UpdateView(), SP_AppStatus.getUserId(),
                mPatientEntity.getPatientId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the controller's pending tasks, so requests started here do not outlive the
        // screen.
        mPatientController.cancelAllTasks();
    }

    private void initView(){
        txt_consult_record = (TextView) findViewById(R.id.txt_consult_record);
        txt_medicine_update = (TextView) findViewById(R.id.txt_medicine_update);
        txt_test_report_update = (TextView) findViewById(R.id.txt_test_report_update);
        txt_untowardeffect_update = (TextView) findViewById(R.id.txt_untowardeffect_update);
        txt_questionnaire_update = (TextView)findViewById(R.id.txt_questionnaire_update);

        txt_medicine = (TextView) findViewById(R.id.txt_medicine);

        // Only the value 1 shows a badge; any other value, including the 0 set after a tap, hides
        // it.
        if(mPatientEntity.getMedicine_remind_status()==1){
            txt_medicine_update.setVisibility(View.VISIBLE);
        } else{
            txt_medicine_update.setVisibility(View.GONE);
        }
        if(mPatientEntity.getCheckreport_remind_status()==1){
            txt_test_report_update.setVisibility(View.VISIBLE);
        } else{
            txt_test_report_update.setVisibility(View.GONE);
        }
        if(mPatientEntity.getUntowardeffect_remind_status()==1){
            txt_untowardeffect_update.setVisibility(View.VISIBLE);
        } else{
            txt_untowardeffect_update.setVisibility(View.GONE);
        }
        if(mPatientEntity.getQuestionnaire_remind_status()==1){
            txt_questionnaire_update.setVisibility(View.VISIBLE);
        } else{
            txt_questionnaire_update.setVisibility(View.GONE);
        }

        //如果从登陆进入看有没有用药改变，有改变变为1
        //这个页面看到操作再变为0
        findViewById(R.id.layout_consult_record).setOnClickListener(this);
        // Every row routes to onClick below; ids not handled there fall through to the base
        // class's onClick.
        findViewById(R.id.layout_medicine).setOnClickListener(this);
        findViewById(R.id.layout_test_report).setOnClickListener(this);
        findViewById(R.id.layout_untowardeffect).setOnClickListener(this);
        findViewById(R.id.layout_questionnaire).setOnClickListener(this);
        findViewById(R.id.layout_trend).setOnClickListener(this);
        findViewById(R.id.layout_appointment).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_consult_record:
                //会话记录
                intent = new Intent(this,ConsultRecordActivity.class);
                // ConsultRecordActivity gets the entity but no remind call; the count refreshes
                // through onResume on return.
                intent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(intent);
                break;

            case R.id.layout_medicine:
                intent = new Intent(this,MedicationActivity.class);
                intent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(intent);
                //选择后返回到此页面则消除界面上的更新标记
                mPatientController.setPatientRemind(new SetRemindUpdateView(),SP_AppStatus.getUserId(),
                        mPatientEntity.getPatientId(),"1");
                // The local flag and badge are cleared right away without waiting for
                // SetRemindUpdateView, whose success handler does nothing. A failed request
                // therefore still leaves the badge hidden here.
                mPatientEntity.setMedicine_remind_status(0);
                txt_medicine_update.setVisibility(View.GONE);
                //提交返回时带回更新后的状态
                Intent intent1 = new Intent();
                intent1.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                // The result intent carries the entity with the flag at 0, so the caller receives
                // the updated statuses when this screen closes. A later tap replaces the result.
                setResult(RESULT_OK,intent1);
                break;
            case R.id.layout_test_report:
                intent = new Intent(this,CheckReportListActivity.class);
                intent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(intent);
                mPatientController.setPatientRemind(new SetRemindUpdateView(),SP_AppStatus.getUserId(),
                        mPatientEntity.getPatientId(),"3");
                mPatientEntity.setCheckreport_remind_status(0);
                txt_test_report_update.setVisibility(View.GONE);
                //提交返回时带回更新后的状态
                Intent intent2 = new Intent();
                intent2.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                setResult(RESULT_OK,intent2);
                break;
            case R.id.layout_untowardeffect:
                intent = new Intent(this,UserUntowarDeffectActivity.class);
                intent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(intent);
                mPatientController.setPatientRemind(new SetRemindUpdateView(),SP_AppStatus.getUserId(),
                        mPatientEntity.getPatientId(),"2");
                mPatientEntity.setUntowardeffect_remind_status(0);
                txt_untowardeffect_update.setVisibility(View.GONE);
                //提交返回时带回更新后的状态
                Intent intent3 = new Intent();
                intent3.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                setResult(RESULT_OK,intent3);
                break;
            case R.id.layout_trend:
                // The trend screen opens only when PhoneStateUtil reports a connection; otherwise
                // a toast is shown and nothing starts.
                if(!PhoneStateUtil.hasInternet(this)) {
                    showMsgToast("您尚未连接网络，请连接后查看");
                }else{
                    intent = new Intent(this,TrendActivity.class);
                    // Uses TrendActivity's own key, which holds the same string as
                    // KEY_PATIENT_ENTITY.
                    intent.putExtra(TrendActivity.ARGUMENTS_PATIENT_ENTITY,mPatientEntity);
                    startActivity(intent);
                }
                break;

            case R.id.layout_questionnaire:
                // Unlike the other reminder rows, this one clears the flag before starting the
                // screen. The entity placed in the intent therefore already holds status 0.
                mPatientController.setPatientRemind(new SetRemindUpdateView(),SP_AppStatus.getUserId(),
                        mPatientEntity.getPatientId(),"4");
                mPatientEntity.setQuestionnaire_remind_status(0);
                txt_questionnaire_update.setVisibility(View.GONE);
                intent = new Intent(this,EvaluateListActivity.class);
                intent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(intent);
                // The result reuses the launch intent, which carries the entity under
                // KEY_PATIENT_ENTITY, the same key the other result intents use.
                setResult(RESULT_OK,intent);
                break;

            case R.id.layout_appointment:
                // Appointment only opens its screen; it touches no reminder and sets no result.
                intent = new Intent(this,FurtherConsultationOrderActivity.class);
                intent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(intent);

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Fills the patient_consult_record format string with the count; for example, "3" from
     * UpdateView is placed where the resource's format argument sits.
     */
    private void setUnanswerCount(String count) {
        txt_consult_record.setText(
                getString(R.string.patient_consult_record, count));
    }
    /**
     * Callback for setPatientRemind: success is ignored and failures are only printed.
     */
    private class SetRemindUpdateView extends BaseController.CommonUpdateViewAsyncCallback<Void>{

        @Override
        public void onPostExecute(Void aVoid) {

        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Callback for the unanswered count: the returned string goes straight into setUnanswerCount,
     * and any exception resets the display to "0".
     */
    private class UpdateView extends BaseController.CommonUpdateViewAsyncCallback<String> {
        @Override
        public void onPostExecute(String s) {
            setUnanswerCount(s);
        }

        @Override
        public void onException(IException ie) {
            setUnanswerCount("0");
            ie.printStackTrace();
        }
    }

}
