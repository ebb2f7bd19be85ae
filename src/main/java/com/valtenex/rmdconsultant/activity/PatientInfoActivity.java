/*
 * Shows a patient's profile to a doctor and links to the patient's sub-screens. The PatientEntity
 * comes from saved state, then the intent extra, and otherwise is fetched by "patient_id" and
 * built from the server response. initHeads fills the header, and setPatientInfoStatus shows or
 * hides the reminder badges. Taps go to the sub-screens; several first clear a server-side
 * reminder through PatientController. For the examination report and the assessment, two reminder
 * calls are chained through SetRemindUpdateView using the shared fields mRequestCount, mEVaType
 * and mRemindType. The entity with its cleared flags is passed back through setResult so the
 * caller can refresh its badges.
 */
package com.valtenex.rmdconsultant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.view.GlideRoundTransform;
import com.valtenex.rmdconsultant.bean.PatientDetailBean;
import com.valtenex.rmdconsultant.otherpart.activity.AllDiseaseActivity;
import com.valtenex.rmdconsultant.otherpart.activity.CheckReportListActivity;
import com.valtenex.rmdconsultant.otherpart.activity.ConsultRecordActivity;
import com.valtenex.rmdconsultant.otherpart.activity.EvaluateListActivity;
import com.valtenex.rmdconsultant.otherpart.activity.FurtherConsultationOrderActivity;
import com.valtenex.rmdconsultant.otherpart.activity.MedicationActivity;
import com.valtenex.rmdconsultant.otherpart.activity.TrendActivity;
import com.valtenex.rmdconsultant.otherpart.activity.UserUntowarDeffectActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragmentActivity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 患者信息界面
 */
public class PatientInfoActivity extends BaseFragmentActivity {

    /**
     * Key for the PatientEntity extra. It is read from the incoming intent and saved state, and
     * written into every outgoing intent and result intent.
     */
    public static final String KEY_PATIENT_ENTITY = "patient_entity";
    /**
     * Request code for TagManagementActivity. onActivityResult only acts on this code.
     */
    public static final int TAG_MANAGEMENT = 101;
    @BindView(R.id.back)
    View mViewBack;
    @BindView(R.id.next)
    ImageView next;
    /**
     * Not bound by ButterKnife; onCreate assigns it with findViewById.
     */
    TextView title;
    /**
     * Assigned in onCreate. The overridden setContentView adds views into it, so that override
     * only works after the assignment.
     */
    LinearLayout layoutBodyYcode;//这个是作为内容布局的父布局
    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan; //头像
    @BindView(R.id.textview_name_huan_zhuan)
    TextView textviewNameHuanZhuan;//姓名
    @BindView(R.id.textview_sex_huan_zhuan)
    TextView textviewSexHuanZhuan;//性别
    @BindView(R.id.textview_age_huan_zhuan)
    TextView textviewAgeHuanZhuan;//年龄
    @BindView(R.id.textview_address_huan_zhuan)
    TextView textviewAddressHuanZhuan; //地址
    @BindView(R.id.textview_jibing_huan_zhuan)
    TextView textviewJibingHuanZhuan; //疾病名字
    @BindView(R.id.tv_disease_course)
    TextView tvDiseaseCourse; //病程
    @BindView(R.id.tv_all_disease)
    TextView tvAllDisease; //查看所有疾病
    @BindView(R.id.image_case_sharing)
    ImageView imageCaseSharing; //病例分享
    @BindView(R.id.image_send_message)
    ImageView imageSendMessage; //发送消息
    @BindView(R.id.image_referral_consultation)
    ImageView imageReferralConsultation; //转诊会诊
    @BindView(R.id.rll_referral_consultation)
    RelativeLayout rllReferralConsultation; //布局
    @BindView(R.id.image_medication_manage)
    ImageView imageMedicationManage; //药物管理
    @BindView(R.id.image_examination_report)
    ImageView imageExaminationReport; //检查报告
    @BindView(R.id.image_adverse_event)
    ImageView imageAdverseEvent; //不良事件
    @BindView(R.id.image_assessment_report)
    ImageView imageAssessmentReport; //评估问卷

    @BindView(R.id.txt_questionnaire_standard)
    TextView txt_questionnaire_standard;
    @BindView(R.id.txt_test_report_abnormal)
    TextView txt_test_report_abnormal;
    @BindView(R.id.txt_questionnaire_update)
    TextView txt_questionnaire_update;
    @BindView(R.id.txt_untowardeffect_update)
    TextView txt_untowardeffect_update;
    @BindView(R.id.txt_test_report_update)
    TextView txt_test_report_update;
    @BindView(R.id.txt_medicine_update)
    TextView txt_medicine_update;
    @BindView(R.id.image_tag_manger)
    ImageView imageTagManger;
    @BindView(R.id.image_green_channel)
    ImageView imageGreenChannel;
    @BindView(R.id.line_zhuan)
    View lineZhuan;

    @BindView(R.id.rll_qushitu)
    RelativeLayout rllQushitu;//趋势图
    @BindView(R.id.rll_assessment_report)
    RelativeLayout rllAssessmentReport;
    @BindView(R.id.rll_examination_report)
    RelativeLayout rllExaminationReport;
    @BindView(R.id.rll_adverse_event)
    RelativeLayout rllAdverseEvent; //不良事件
    @BindView(R.id.rll_medication_manage)
    RelativeLayout rllMedicationManage;
    @BindView(R.id.rll_tag_manger)
    RelativeLayout rllTagManger;
    @BindView(R.id.rll_send_message)
    RelativeLayout rllSendMessage;
    @BindView(R.id.rll_send_huan_zhuan) //转达按钮
            RelativeLayout rllSendHuanZhuan;
    @BindView(R.id.rll_case_sharing)
    RelativeLayout rllCaseSharing;
    @BindView(R.id.rll_green_channel)
    RelativeLayout rllGreenChannel;


    @BindView(R.id.sll_patient_info)
    public ScrollView sllPatientInfo;
    /**
     * Source of every value shown on screen. It stays null until the network load finishes when
     * the screen opens with only a patient id, which is why several click cases check for null
     * first.
     */
    private PatientEntity mPatientEntity;

    @BindView(R.id.ll_sle_renshen)
    LinearLayout llSleRenshen;
    private ArrayList<UserDiseaseEntity> mUserDiseaseEntity; //疾病集合
    /**
     * Number of reminder requests still outstanding in a chained clear. It is set to 2 before the
     * first call, and each completion decrements it.
     */
    private int mRequestCount;   //请求计数
    /**
     * 0 means no chain is running; the fields are reset to 0 once a chain ends or fails.
     */
    private int mEVaType;   //类型 1.评估问卷 2.检查报告
    /**
     * Remind code of the current chain step: 3 then 5 for the examination report, 4 then 6 for the
     * assessment.
     */
    private int mRemindType;   //提醒任务类型
    private PatientController mPatientController;
    /**
     * Kept as a field so the dialog's button listeners can dismiss it.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppBaseTheme_Light);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // The translucent-status flag is OR'ed into the existing flags so the other window
            // flags are kept. This only runs on KitKat and later.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        // Calls the superclass version directly, because this class overrides setContentView to
        // add into layoutBodyYcode, which is still unassigned here.
        super.setContentView(R.layout.activity_patient_info);
        // Binding has to follow inflation so the @BindView ids resolve to views in this layout.
        ButterKnife.bind(this);
        // Saved state wins over the intent, so after recreation the entity comes back with any
        // reminder flags already cleared on this screen.
        if (savedInstanceState != null) {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) this.getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
        }
        // Used only as a fallback when no entity was passed or saved.
        String patient_id = getIntent().getStringExtra("patient_id");
        mPatientController = new PatientController();
        layoutBodyYcode = (LinearLayout) findViewById(R.id.layout_body_ycode);
        title = (TextView) findViewById(R.id.title);
        // With an entity the header is filled at once; otherwise it is filled when the fetch
        // returns. With neither an entity nor an id, the views keep their layout defaults.
        if (mPatientEntity != null) {
            initHeads(mPatientEntity);
            setPatientInfoStatus();
        } else {
            if (!StringUtils.isEmpty(patient_id)){
                getPatinetInfoById(patient_id);
            }
        }
        title.setText("患者信息");
    }

    /**
     * 根据状态设置界面显示信息
     *
     */
    private void setPatientInfoStatus() {
        // Each flag shows its badge only when it equals 1; any other value hides it. The entity
        // must be non-null, which both callers ensure.
        if (mPatientEntity.getMedicine_remind_status() == 1) {
            txt_medicine_update.setVisibility(View.VISIBLE);
        } else {
            txt_medicine_update.setVisibility(View.GONE);
        }
        if (mPatientEntity.getCheckreport_remind_status() == 1) {
            txt_test_report_update.setVisibility(View.VISIBLE);
        } else {
            txt_test_report_update.setVisibility(View.GONE);
        }
        if (mPatientEntity.getHas_abnormal() == 1) {
            txt_test_report_abnormal.setVisibility(View.VISIBLE);
        } else {
            txt_test_report_abnormal.setVisibility(View.GONE);
        }
        if (mPatientEntity.getUntowardeffect_remind_status() == 1) {
            txt_untowardeffect_update.setVisibility(View.VISIBLE);
        } else {
            txt_untowardeffect_update.setVisibility(View.GONE);
        }
        if (mPatientEntity.getQuestionnaire_remind_status() == 1) {
            txt_questionnaire_update.setVisibility(View.VISIBLE);
        } else {
            txt_questionnaire_update.setVisibility(View.GONE);
        }
        if (mPatientEntity.getHas_standard() == 1) {
            txt_questionnaire_standard.setVisibility(View.VISIBLE);
        } else {
            txt_questionnaire_standard.setVisibility(View.GONE);
        }

        // Sex value 2 shows the SLE entry row; any other value hides it.
        if(mPatientEntity.getSex() == 2){ //女患者 多一个sle入口
            llSleRenshen.setVisibility(View.VISIBLE);
        }else {
            llSleRenshen.setVisibility(View.GONE);
        }

    }

    /**
     * 根据患者id获取患者信息
     * @param patient_id 患者id
     */
    private void getPatinetInfoById(final String patient_id) {
        // The doctor id is DES-encrypted before sending. The vkey and the time parameter come from
        // the same nowtime value, so they share one timestamp.
        String doctor_id = MyApp.getInstance().getDrId();
        String doctor_des_id = EncryptUtil.encryptDES(doctor_id, "CHANGEME");
        String nowtime = Time.getNowtime();
        // Http from the base activity runs the request and delivers the body as a String to this
        // subscriber.
        Http(RetrofitSingleton.getInstance().getApiService().getPatientDetail("EXAMPLE_APP", VKey.getVkey(nowtime),
                nowtime, Constants.VERSION,doctor_des_id,patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // On failure the screen stays unfilled; only a toast is shown.
                ToastUtil.showShort(MyApp.getInstance(), "获取患者信息失败");
            }
            @Override
            public void onNext(String response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    int code = object.getInt("code");
                    // If the message field is missing, this throws JSONException before the code
                    // is checked, and the whole response ends in the catch below.
                    object.getString("message");
                    if (code == 0) {
                        Gson gson = new Gson();
                        PatientDetailBean patientDetailBean = gson.fromJson(response, PatientDetailBean.class);
                        PatientDetailBean.DataBean.DetailBean detailBean = patientDetailBean.getData().getDetail();
                        mPatientEntity = new PatientEntity();
                        mPatientEntity.setPatientId(detailBean.getPatient_id());
                        mPatientEntity.setHeadImg(detailBean.getHeadimg());
                        mPatientEntity.setPatientName(detailBean.getName());
                        // Sex arrives as a string and is parsed so initHeads and
                        // setPatientInfoStatus can compare it with 1 and 2.
                        mPatientEntity.setSex(Integer.parseInt(detailBean.getSex()));
                        mPatientEntity.setBirthday(detailBean.getBirthday());
                        mPatientEntity.setLocation(detailBean.getLocation());
                        mPatientEntity.setReferral_status(detailBean.getReferral_status());
                        mPatientEntity.setConsultation_status(detailBean.getConsultation_status());
                        mPatientEntity.setDisease_course(detailBean.getDisease_course());
                        // Copies each server disease entry field by field into UserDiseaseEntity,
                        // the type that initHeads and AllDiseaseActivity read.
                        ArrayList<UserDiseaseEntity> disease_simple_list = new ArrayList<>();
                        for (int i = 0;i < detailBean.getDisease_simple_list().size();i ++){
                            UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                            PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity2  = detailBean.getDisease_simple_list().get(i);
                            userDiseaseEntity.setDisease_id(userDiseaseEntity2.getDisease_id());
                            userDiseaseEntity.setDisease_name(userDiseaseEntity2.getDisease_name());
                            userDiseaseEntity.setDisease_type(userDiseaseEntity2.getDisease_type());
                            userDiseaseEntity.setOther_disease_name(userDiseaseEntity2.getOther_disease_name());
                            disease_simple_list.add(userDiseaseEntity);
                            }
                        mPatientEntity.setDisease_simple_list(disease_simple_list);
                        // Tags are converted the same way into PatientTagEntity for the entity's
                        // tag list.
                        ArrayList<PatientTagEntity> ptag = new ArrayList<>();
                        for (int i = 0;i < detailBean.getPatient_tag_list().size();i ++){
                            PatientDetailBean.DataBean.DetailBean.PatientTagListBean patientTagListBean = detailBean.getPatient_tag_list().get(i);
                            PatientTagEntity patientTagEntity = new PatientTagEntity();
                            patientTagEntity.setDoctor_id(patientTagListBean.getDoctor_id());
                            patientTagEntity.setTag_id(patientTagListBean.getTag_id());
                            patientTagEntity.setTag(patientTagListBean.getTag());
                            patientTagEntity.setPatient_id(patientTagListBean.getPatient_id());
                            ptag.add(patientTagEntity);
                        }
                        mPatientEntity.setPatient_tag_list(ptag);
                        mPatientEntity.setDisease_course(detailBean.getDisease_course());
                        mPatientEntity.setStar(Integer.parseInt(detailBean.getStar()));
                        // The response sets no reminder status fields here, so
                        // setPatientInfoStatus sees whatever a newly constructed PatientEntity
                        // holds.
                        initHeads(mPatientEntity);
                        setPatientInfoStatus();
                    } else {
                        ToastUtil.showShort(MyApp.getInstance(), object.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the header is not filled.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's layout params, so explicit MATCH_PARENT
        // params are given when the view is added to layoutBodyYcode.
        View body = getLayoutInflater().inflate(layoutResID, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutBodyYcode.addView(body, params);
    }

    /**
     * The parameter shadows the field of the same name, and the body reads only the parameter. A
     * null entity leaves every view unchanged.
     */
    public void initHeads(PatientEntity mPatientEntity) {
        if(mPatientEntity != null) {
            // This first load uses the female default placeholder. For sex 1 or 2 it is loaded
            // again with the matching placeholder; any other sex value keeps this image and leaves
            // the sex text unchanged.
            Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.icon_default_wemon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            textviewNameHuanZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan), mPatientEntity.getPatientName())); //名字
            if (1 == (mPatientEntity.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.man))); //男
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.morennan).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            } else if (2 == (mPatientEntity.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.women))); //女
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.icon_default_wemon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            }
            // Age is computed from the birthday by AgeUtil and formatted as a string into the
            // template.
            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan), String.valueOf(AgeUtil.getAge(mPatientEntity.getBirthday()))));//年龄
            textviewAddressHuanZhuan.setText(mPatientEntity.getLocation()); // 地址
            //一对多 一个患者可以患多个疾病
            StringBuilder stringBuilder = new StringBuilder();
            // Joins disease names with commas and no spaces: for names A and B the result is
            // "A,B". An empty list gives an empty string.
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    stringBuilder.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                } else {
                    stringBuilder.append("," + mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                }
            }
            textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), stringBuilder)); //疾病名字
            String patient_time = "";
            // Both a null course and the literal text "null" count as absent and show an empty
            // course.
            if (mPatientEntity.getDisease_course() == null || mPatientEntity.getDisease_course().equals("null")){
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));//病程 默认空
            }else {
               tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
            }
            // Stored in a field so the click handlers can pass the disease list to
            // AllDiseaseActivity.
            mUserDiseaseEntity = mPatientEntity.getDisease_simple_list();//疾病跳转查看所有
            // The referral and consultation row and its divider are hidden only when both statuses
            // are 0; any non-zero status shows them.
            if(mPatientEntity.getReferral_status() == 0 && mPatientEntity.getConsultation_status() == 0) { //转诊和会诊都是0的时候   不显示转诊和会诊
                rllReferralConsultation.setVisibility(View.GONE);
                lineZhuan.setVisibility(View.GONE);

            }else{
                rllReferralConsultation.setVisibility(View.VISIBLE);
                lineZhuan.setVisibility(View.VISIBLE);
            }
            // Setting this listener replaces the one ButterKnife attached at bind time, so once
            // initHeads has run, taps on this view go here instead of onClick. Request code 0 has
            // no case in onActivityResult.
            tvAllDisease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //查看所有疾病
                    Intent allDiseaseIntent = new Intent(PatientInfoActivity.this,AllDiseaseActivity.class);
                    allDiseaseIntent.putExtra("disease_simple_list",mUserDiseaseEntity);
                    startActivityForResult(allDiseaseIntent, 0);//采用了无结果的activityforresult
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands off the requests started through mPatientController when the activity is
        // destroyed.
        mPatientController.cancelAllTasks();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current entity, including any flags cleared on this screen, so onCreate
        // restores it instead of the original intent extra.
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case TAG_MANAGEMENT:
                // Only RESULT_CODE_BACK counts. The returned entity replaces the field and is
                // forwarded as this screen's own result so the caller gets the updated tags. The
                // header is not redrawn here.
                if (resultCode == TagManagementActivity.RESULT_CODE_BACK) {
                    mPatientEntity = (PatientEntity) data.getSerializableExtra(KEY_PATIENT_ENTITY);
                    Intent intent = new Intent();
                    intent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                    setResult(RESULT_OK, intent);
                }
                break;
        }

        // Request codes other than TAG_MANAGEMENT go straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_all_disease,//所有疾病
            R.id.rll_send_message, //发送消息
            R.id.rll_tag_manger, //标签
            R.id.rll_medication_manage, //药物管理
            R.id.rll_examination_report, //检查报告
            R.id.rll_adverse_event, //不良事件
            R.id.rll_assessment_report, //评估问卷
            R.id.rll_sle_report,//sle
            R.id.rll_qushitu, //趋势图
            R.id.rll_referral_consultation, //转诊按钮
            R.id.rll_case_sharing, //病例分享
            R.id.rll_green_channel,//绿色通道
            R.id.rll_patient_history,//患者健康档案
            R.id.layout_consult_record //转诊会诊患者信息下的日志记录
    })
    public void onClick(View v) {
        // Dispatches every bound view id. Report, adverse-event and medication taps also clear
        // reminders; the other cases just open a screen with the entity.
        switch (v.getId()) {
            case R.id.tv_all_disease: //查看所有疾病
                Intent allDiseaseIntent = new Intent(this,AllDiseaseActivity.class);
                allDiseaseIntent.putExtra("disease_simple_list",mUserDiseaseEntity);
                startActivityForResult(allDiseaseIntent,0);
                break;
            case R.id.rll_send_message:
                Intent sendMessageIntent = new Intent(this, SendMessageActivity.class);
                sendMessageIntent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                startActivity(sendMessageIntent);
                break;
            case R.id.rll_tag_manger:
                Intent intentTagManagemen = new Intent(this, TagManagementActivity.class);
                intentTagManagemen.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                startActivityForResult(intentTagManagemen, TAG_MANAGEMENT);
                break;
            case R.id.rll_medication_manage:
                // Opens the medication screen and sends reminder code 1. The local flag and badge
                // are cleared right away without waiting for the server. When the callback runs
                // with no chain active, mRequestCount drops from 0 to -1 and mEVaType is 0, so it
                // does nothing further.
                if (mPatientEntity == null) break;
                Intent medicationIntent = new Intent(this, MedicationActivity.class);
                medicationIntent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                startActivity(medicationIntent);
                mPatientController.setPatientRemind(new SetRemindUpdateView(), SP_AppStatus.getUserId(), mPatientEntity.getPatientId(), "1");
                mPatientEntity.setMedicine_remind_status(0);
                txt_medicine_update.setVisibility(View.GONE);
                //添加一个跳转回的数据返回参数
                Intent medicationResultIntent = new Intent();
                medicationResultIntent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                // Returns the entity with the cleared flag so the caller can drop its badge.
                setResult(RESULT_OK, medicationResultIntent);
                break;
            case R.id.rll_examination_report://检查报告
                // The examination report screen is not opened here. The two-step chain (code 3,
                // then 5) is set up, and SetRemindUpdateView opens CheckReportListActivity after
                // both calls complete.
                if (mPatientEntity == null) break;
                mRequestCount = 2;
                mEVaType = 2;
                mRemindType = 3;
                mPatientController.setPatientRemind(new SetRemindUpdateView(), SP_AppStatus.getUserId(), mPatientEntity.getPatientId(), "3");
                break;
            case R.id.rll_adverse_event: //不良事件
                if (mPatientEntity == null) break;
                Intent untowardEffectIntent = new Intent(this, UserUntowarDeffectActivity.class);
                untowardEffectIntent.putExtra(PatientInfoActivity.KEY_PATIENT_ENTITY, mPatientEntity);
                startActivity(untowardEffectIntent);
                // Reminder code 2 clears the adverse-event reminder. As with medication, the badge
                // is cleared locally before the request finishes.
                mPatientController.setPatientRemind(new SetRemindUpdateView(),
                        SP_AppStatus.getUserId(),
                        mPatientEntity.getPatientId(),
                        "2"
                );
                mPatientEntity.setUntowardeffect_remind_status(0);
                txt_untowardeffect_update.setVisibility(View.GONE);
                //添加一个跳转回的数据返回参数
                Intent adverseEventResultIntent = new Intent();
                adverseEventResultIntent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                setResult(RESULT_OK, adverseEventResultIntent);
                break;
            case R.id.rll_assessment_report: //评估问卷
                // Starts the assessment chain: code 4 now, code 6 from the callback, then
                // EvaluateListActivity opens once both succeed.
                if (mPatientEntity == null) break;
                mRequestCount = 2;
                mEVaType = 1;
                mRemindType = 4;
                mPatientController.setPatientRemind(new SetRemindUpdateView(),
                        SP_AppStatus.getUserId(),
                        mPatientEntity.getPatientId(),
                        "4");
                break;
            case R.id.rll_sle_report:
                Intent sleRenshenReportIntent = new Intent(this,SleRenshenReportList.class);
                sleRenshenReportIntent.putExtra(PatientInfoActivity.KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(sleRenshenReportIntent);
                break;
            case R.id.rll_qushitu: //趋势图
                Intent trendIntent = new Intent(this, TrendActivity.class);
                trendIntent.putExtra(PatientInfoActivity.KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(trendIntent);
                break;
            case R.id.rll_referral_consultation: //转诊的按钮
                //弹出dialog 选择是 转诊还是会诊
                showbgdialog();
                break;
            case R.id.rll_case_sharing:
               Intent caseShareIntent = new Intent(this,CaseShareActivity.class);
                caseShareIntent.putExtra(PatientInfoActivity.KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(caseShareIntent);
                break;
            case R.id.rll_green_channel:
                Intent greenChannelIntent = new Intent(this,FurtherConsultationOrderActivity.class);
                greenChannelIntent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                startActivity(greenChannelIntent);
                break;
            case R.id.rll_patient_history:
                Intent patientHistoryIntent = new Intent(this,PatientHistoryActivity.class);
                patientHistoryIntent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(patientHistoryIntent);
                break;
            case R.id.layout_consult_record:
                Intent consultRecordIntent = new Intent(this,ConsultRecordActivity.class);
                consultRecordIntent.putExtra(KEY_PATIENT_ENTITY,mPatientEntity);
                startActivity(consultRecordIntent);
                break;
        }

    }

    @OnClick(R.id.rll_case_sharing)
    public void onClick() {
    }

    /**
     * Callback shared by every reminder request. When a chain is active, it uses the shared
     * counters to send the second call and then open the list screen.
     */
    private class SetRemindUpdateView extends BaseController.CommonUpdateViewAsyncCallback<Void> {

        @Override
        public void onPostExecute(Void aVoid) {
            // Examination trace: the count starts at 2 and drops to 1 after code 3, with type 2
            // and remind 3, so code 5 is sent. The next completion takes it to 0 and opens the
            // report list. Assessment trace: 2 becomes 1 with type 1 and remind 4, remind is
            // changed to 6 and code 6 is sent, then 0 opens the questionnaire list.
            --mRequestCount;
            if (mRequestCount > 0) {
                if (mEVaType == 1 && mRemindType == 4) {
                    // Only the assessment path moves mRemindType on. The examination path leaves
                    // it at 3, which this branch never reads again.
                    mRemindType = 6;
                    mPatientController.setPatientRemind(new SetRemindUpdateView(),
                            SP_AppStatus.getUserId(),
                            mPatientEntity.getPatientId(),
                            "6");
                } else if (mEVaType == 2 && mRemindType == 3) {
                    mPatientController.setPatientRemind(new SetRemindUpdateView(),
                            SP_AppStatus.getUserId(),
                            mPatientEntity.getPatientId(),
                            "5");
                }
            } else if (mRequestCount <= 0) {
                // Flags and badges are cleared only after both server calls succeed, unlike
                // medication and adverse event.
                if (mEVaType == 1) {
                    mPatientEntity.setQuestionnaire_remind_status(0);
                    mPatientEntity.setHas_standard(0);
                    txt_questionnaire_update.setVisibility(View.GONE);
                    txt_questionnaire_standard.setVisibility(View.GONE);

                    Intent evaluateListIntent = new Intent(PatientInfoActivity.this, EvaluateListActivity.class);
                    evaluateListIntent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                    startActivity(evaluateListIntent);
                    // The same intent that started EvaluateListActivity is also set as the result,
                    // so the caller receives the entity through it.
                    PatientInfoActivity.this.setResult(RESULT_OK, evaluateListIntent);
                    // Resets to idle, so later single-call reminders fall through both branches
                    // without acting.
                    mRequestCount = 0;
                    mEVaType = 0;
                    mRemindType = 0;
                } else if (mEVaType == 2) {
                    // CheckReportListActivity gets the entity before its flags are cleared on the
                    // next lines.
                    Intent intentActivity = new Intent(PatientInfoActivity.this, CheckReportListActivity.class);
                    intentActivity.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                    startActivity(intentActivity);
                    mPatientEntity.setCheckreport_remind_status(0);
                    mPatientEntity.setHas_abnormal(0);
                    txt_test_report_update.setVisibility(View.GONE);
                    txt_test_report_abnormal.setVisibility(View.GONE);

                    Intent checkReportResultIntent = new Intent();
                    checkReportResultIntent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                    PatientInfoActivity.this.setResult(RESULT_OK, checkReportResultIntent);
                    mRequestCount = 0;
                    mEVaType = 0;
                    mRemindType = 0;
                }
            }
        }

        @Override
        public void onException(IException e) {
            e.printStackTrace();
            // A toast is shown only when a chain was running. Failures of single medication or
            // adverse-event calls, where mEVaType is 0, are only logged.
            if (mEVaType != 0) {
                ToastUtil.showShort(PatientInfoActivity.this, "请求失败，请重试");
            }
            // Resetting the state ends the chain, so no list screen opens and the badges stay as
            // they were.
            mRequestCount = 0;
            mEVaType = 0;
            mRemindType = 0;
        }
    }

    /**
     * 展示转诊和会诊dialog
     */
    public void showbgdialog() {
        // Reuses the dialog_select_image2 layout and relabels its two option views as referral and
        // consultation.
        View v = getLayoutInflater().inflate(R.layout.dialog_select_image2, null);

        TextView takephoto = (TextView) v.findViewById(R.id.tv_teke_picture);
        takephoto.setText("发起转诊");
        TextView select = (TextView) v.findViewById(R.id.tv_select_photo);
        select.setText("发起会诊");
        TextView no = (TextView) v
                .findViewById(R.id.tv_sendContentDialogFragment_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is created without content. Its content view is set after show, and the
        // window is sized after show as well.
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.setCanceledOnTouchOutside(true);
        takephoto.setAlpha(0.85f);
        select.setAlpha(0.85f);
        no.setAlpha(0.85f);
        dialog.show();
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the screen width divided by 1.05: a 1080 px screen gives (int) 1028.57, which
        // is 1028 px.
        lp.width = (int) (dm.widthPixels / 1.05);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(v);
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 blocks a new referral with a toast and keeps the dialog open. Any other
                // status opens doctor selection and dismisses the dialog.
                if (mPatientEntity.getReferral_status() == 2) { //转诊中的
                    ToastUtil.showShort(PatientInfoActivity.this, "正在转诊中");
                } else {
                    Intent intentq = new Intent(PatientInfoActivity.this, SelectDoctorActivity.class);
                    // The whole entity is passed under the extra key "patient_id".
                    intentq.putExtra("patient_id", mPatientEntity);
                    startActivity(intentq);
                    dialog.dismiss();
                }
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for consultation: status 2 shows a toast, and any other status opens
                // consultation doctor selection.
                if (mPatientEntity.getConsultation_status() == 2) { //会诊中的
                    ToastUtil.showShort(PatientInfoActivity.this, "正在会诊中");
                } else {
                    Intent intentq = new Intent(PatientInfoActivity.this, SelectDoctorConsultationActivity.class);
                    intentq.putExtra("patient_id", mPatientEntity);
                    startActivity(intentq);
                    dialog.dismiss();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog. Tapping outside does the same, because
                // setCanceledOnTouchOutside is true.
                dialog.dismiss();
            }
        });

    }
}
