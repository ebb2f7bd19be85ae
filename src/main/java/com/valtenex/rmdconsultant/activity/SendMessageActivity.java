/*
 * Shows one patient's profile header above a message list, and sends that patient a typed or
 * dictated message. onInitView reads the PatientEntity from the launching intent and fills the
 * header through setPatientInfo. It then calls initView, which wires the input box, send button
 * and speech button and passes the patient id to presenter.init. sendMessage encrypts the doctor
 * and patient ids and posts the text with a timestamp-derived key. On a zero result code it clears
 * the input and calls presenter.addMessage. The speech dialog is created on first use, kept in a
 * field and cancelled in onDestroy.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity_v1;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.otherpart.activity.AllDiseaseActivity;
import com.valtenex.rmdconsultant.otherpart.dialog.SpeechDictationDialog;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.presenter.SendMessageActivityPresenter;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SendMessageActivity extends BaseActivity_v1 {
    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan;
    @BindView(R.id.textview_name_huan_zhuan)
    TextView txt_name;
    @BindView(R.id.textview_has_huan_zhuan)
    TextView textviewHasHuanZhuan;
    @BindView(R.id.textview_sex_huan_zhuan)
    TextView textviewSexHuanZhuan;
    @BindView(R.id.textview_age_huan_zhuan)
    TextView textviewAgeHuanZhuan;
    @BindView(R.id.textview_address_huan_zhuan)
    TextView textviewAddressHuanZhuan;
    @BindView(R.id.textview_jibing_huan_zhuan)
    TextView textviewJibingHuanZhuan;
    @BindView(R.id.tv_disease_course)
    TextView tvDiseaseCourse;
    @BindView(R.id.tv_all_disease)
    TextView tvAllDisease;
    @BindView(R.id.rll_send_huan_zhuan)
    RelativeLayout rllSendHuanZhuan;
    @BindView(R.id.recyclerview_send_message)
    XRecyclerView recyclerviewSendMessage;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.ll_temp)
    LinearLayout llTemp;
    @BindView(R.id.layout_speech)
    LinearLayout lvSpeech;
    /**
     * Created first in onInitView; initView and the send callback both call into it, so it must
     * exist before initView runs.
     */
    SendMessageActivityPresenter presenter;

    /**
     * Set once from the launching intent; the click handlers and the later sections of
     * setPatientInfo read the patient from this field.
     */
    private PatientEntity mPatientEntity;

    /**
     * Intent extra key under which callers must put a serializable PatientEntity; onInitView reads
     * it without a null check.
     */
    public static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";//patientEntity

    /**
     * Stays null until the first speech click builds it, and is then reused; onDestroy checks for
     * null before cancelling it.
     */
    private SpeechDictationDialog mSpeechDictationDialog = null;     //语音输入dialog


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_message;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Order matters: the field must hold the patient before setPatientInfo and initView read it,
     * and the presenter must exist before initView calls presenter.init.
     */
    @Override
    protected void onInitView() {
        presenter = new SendMessageActivityPresenter(this);
        mPatientEntity = (PatientEntity) getIntent().getSerializableExtra(ARGUMENTS_PATIENT_ENTITY);
        setPatientInfo(mPatientEntity);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSpeechDictationDialog != null) {
            mSpeechDictationDialog.cancelDialog();
        }
    }

    /**
     * Only the image, name, sex, age and address parts use the argument; the disease list, disease
     * course and click handler read mPatientEntity, so that field must already be set.
     */
    public void setPatientInfo(PatientEntity patient) {

        // A sex value of exactly 1 picks the first default avatar and the first label; any other
        // value, including 0, gets the other avatar and label.
        if (patient.getSex() == 1) {
            ImageUtils.loadImageHeader(this.mContext, patient.getHeadImg(), this.imageIconHuanZhuan, R.mipmap.morennan);
        } else {
            ImageUtils.loadImageHeader(this.mContext, patient.getHeadImg(), this.imageIconHuanZhuan, R.mipmap.icon_default_wemon);
        }
        this.txt_name.setText(patient.getPatientName());
        this.textviewSexHuanZhuan.setText(patient.getSex() == 1 ? "男" : "女");
        this.textviewAgeHuanZhuan.setText(AgeUtil.getAge(patient.getBirthday()) + "岁");
        this.textviewAddressHuanZhuan.setText(patient.getLocation());

        // Each entry appends a name and ",  ". For names A and B this gives "A,  B,  "; trim makes
        // it "A,  B,", and the endsWith check strips the final comma to leave "A,  B".
        StringBuilder sb = new StringBuilder();
        if (patient.getDisease_simple_list() != null) {
            for (UserDiseaseEntity entity : patient.getDisease_simple_list()) {
                // Only type 1 shows its own name; every other type adds the same fixed word
                // instead.
                if (entity.getDisease_type() == 1) {
                    sb.append(entity.getDisease_name());
                    sb.append(",  ");
                } else {
                    sb.append("其他");
                    sb.append(",  ");
                }
            }
        }
        String disease = sb.toString().trim();
        if (disease.endsWith(",")) {
            disease = disease.substring(0, disease.length() - 1);
        }
        this.tvDiseaseCourse.setText(disease);
        // Joins every disease name with a bare comma and no trailing separator, so [A, B] becomes
        // "A,B"; a null list leaves it empty before it goes into the string resource.
        StringBuilder s = new StringBuilder();
        if (mPatientEntity.getDisease_simple_list() != null) {
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    s.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                } else {
                    s.append("," + mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                }
            }
        }
        this.textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), s));
        String patient_time = "";
        // Treats both a null course and the literal text "null" as absent, so the resource is
        // filled with an empty string in either case.
        if (mPatientEntity.getDisease_course() != null && !mPatientEntity.getDisease_course().equals("null")) {
            tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
        } else {
            tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));
        }

        // Opens the full disease list with request code 0 and passes the patient's disease list as
        // an extra.
        tvAllDisease.setOnClickListener((View view) -> {
            Intent i = new Intent(mContext, AllDiseaseActivity.class);
            i.putExtra("disease_simple_list", mPatientEntity.getDisease_simple_list());
            startActivityForResult(i, 0);
        });
    }

    private void initView() {
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the untrimmed text, so whitespace alone still marks the send button
                // selected; the click handler then rejects it.
                if (s.length() > 0) {
                    tvSendMessage.setSelected(true);
                } else {
                    tvSendMessage.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is refused here, but the text actually sent below is not
                // trimmed.
                if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
                    ToastUtil.showShort(SendMessageActivity.this, "请输入信息");
                } else {
                    sendMessage(mPatientEntity.getPatientId(), etMessage.getText().toString());
                }
            }
        });

        lvSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeechDictationDialog();
            }
        });

        presenter.init(mPatientEntity.getPatientId());
    }

    /**
     * Both ids are DES-encrypted with the same key before the request is built, and the message
     * text goes out unencrypted.
     */
    private void sendMessage(String paitent_id, String context) {
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String paitent_id_en = EncryptUtil.encryptDES(paitent_id, "YOUR_DES_KEY");
        // One timestamp feeds both the VKey and the time parameter, so the two values stay
        // consistent within a request.
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService()
                .patientCare(
                        "YOUR_APP_ID",
                        VKey.getVkey(nowtime),
                        nowtime,
                        Constants.VERSION,
                        dr_id,
                        paitent_id_en,
                        context

                ).map((String json) -> GsonUtils.fromJson(json, Object.class)), new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "患者关怀", e);
                ToastUtil.showShort(SendMessageActivity.this, "发送失败");
            }

            @Override
            public void onNext(BaseBean<Object> s) {
                Log.e("===", "患者关怀" + s);
                // A code of 0 counts as success; any other code shows the server's own message and
                // leaves the input text in place.
                if (s.getCode() == 0) {
                    ToastUtil.showShort(SendMessageActivity.this, "发送成功");
                    // The input is cleared first, which also unselects the send button through the
                    // text watcher, and then the presenter is told about the new message.
                    etMessage.setText("");
                    presenter.addMessage();
                } else {
                    ToastUtil.showShort(SendMessageActivity.this, s.getMessage());
                }
            }
        });
    }

    /**
     * Exposes the bound message list to code that holds this activity.
     */
    public XRecyclerView getRecyclerview() {
        return this.recyclerviewSendMessage;
    }

    /**
     * 打开语音听写dialog，并检测权限
     */
    private void showSpeechDictationDialog() {
        // The callback goes to the base class permission helper together with RECORD_AUDIO.
        perssionCheckAndDo(new MyCallBack() {

            @Override
            public void callback() {

                if (mSpeechDictationDialog == null) {
                    mSpeechDictationDialog = new SpeechDictationDialog(SendMessageActivity.this);
                }

                // The listener is set again on every open, replacing the previous one on the
                // reused dialog.
                mSpeechDictationDialog.setCompleteRecordButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends the dictation result to the trimmed current text with no
                        // separator, so "hello " plus "world" becomes "helloworld".
                        StringBuffer resultBuffer = new StringBuffer();
                        resultBuffer.append(etMessage.getText().toString().trim());
                        resultBuffer.append(mSpeechDictationDialog.getResult());
                        etMessage.setText(resultBuffer.toString());
                    }
                });
                mSpeechDictationDialog.showDialog();
            }
        }, Manifest.permission.RECORD_AUDIO);

    }
}
