/*
 * Shows one patient's details and the answers in their medical history questionnaire. onInitView
 * sets up the image fetcher, finds the header views, reads the PatientEntity from the launching
 * intent and wires the all-disease link. onInitData then fills the header from that entity and
 * asks the presenter for the history by patient id. The presenter's callback appends question rows
 * to the content layout. The imgFetcher field is shared by setPatientInfo and the lifecycle
 * methods: it is created before any image loads, flushed on pause and closed on destroy.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.MedicalHistoryBean;
import com.valtenex.rmdconsultant.otherpart.activity.AllDiseaseActivity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.presenter.PatientHistoryActivityPresenter;
import com.valtenex.rmdconsultant.upload.MyCallBack;

import java.util.ArrayList;

public class PatientHistoryActivity extends BaseActivity {
    /**
     * Bound through the ButterKnife annotation rather than findViewById; it is the container that
     * initMedicalData appends question rows to.
     */
    @BindView(R.id.content)
    LinearLayout content;
    protected RadioGroup group_reply;
    private ImageView img_star;
    private TextView txt_sex, txt_age, txt_location, txt_diseases, txt_disease_course, title_txt;
    public LinearLayout layout_head;
    private LinearLayout layout_body;
    protected Button btn_new_reservation;
    protected TextView txt_unreply;
    protected ImageCache.ImageCacheParams cacheParams;
    protected ImageFetcher imgFetcher = null;
    private ImageView img_head;
    private TextView txt_name;
    private PatientEntity patientEntity;

    PatientHistoryActivityPresenter presenter;

    /**
     * Set by setPatientInfo and read only by the all-disease click handler, which forwards it as
     * an intent extra.
     */
    private ArrayList<UserDiseaseEntity> mUserDiseaseEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_history;
    }

    @Override
    protected void onInitView() {
        // Must run before setPatientInfo, which calls imgFetcher and would otherwise hit a null
        // field.
        initImgCache();
        ImageButton back_btn = (ImageButton) findViewById(R.id.title_back);
        group_reply = (RadioGroup) findViewById(R.id.group_reply);
        title_txt = (TextView) findViewById(R.id.title);
        img_head = (ImageView) findViewById(R.id.img_head);
        txt_name = (TextView) findViewById(R.id.txt_name);
        img_star = (ImageView) findViewById(R.id.img_star);
        btn_new_reservation = (Button) findViewById(R.id.btn_new_reservation);
        txt_unreply = (TextView) findViewById(R.id.txt_unreply);
        txt_sex = (TextView) findViewById(R.id.txt_sex);
        txt_age = (TextView) findViewById(R.id.txt_age);
        txt_location = (TextView) findViewById(R.id.txt_location);
        txt_diseases = (TextView) findViewById(R.id.txt_diseases);
        txt_disease_course = (TextView) findViewById(R.id.txt_disease_course);
        layout_body = (LinearLayout) findViewById(R.id.layout_body);
        layout_head = (LinearLayout) findViewById(R.id.ll_head);

        // getExtras() is null when the intent carries no extras, so this activity must be started
        // with a PatientEntity under "patient_entity"; onInitData dereferences the entity without
        // a check.
        patientEntity = (PatientEntity) getIntent().getExtras().getSerializable("patient_entity");
        findViewById(R.id.txt_all_disease).setOnClickListener(v -> {
            Intent intent = new Intent(PatientHistoryActivity.this, AllDiseaseActivity.class);
            // Sends the disease list under AllDiseaseActivity's own key. The list is whatever
            // setPatientInfo last stored, so it is null until that has run.
            intent.putExtra(AllDiseaseActivity.KEY_PATIENT_ENTITY, mUserDiseaseEntity);
            startActivityForResult(intent, 0);
        });
        // Created last in onInitView; onInitData calls it directly, so it must be set by then.
        presenter = new PatientHistoryActivityPresenter(this);
    }

    @Override
    protected void onInitData() {
        setPatientInfo(patientEntity);
        // The presenter answers through MyCallBack. On failure nothing is added, so only the
        // header built from the intent's entity is shown.
        presenter.getData(patientEntity.getPatientId(),new MyCallBack<MedicalHistoryBean>() {
            @Override
            public void callback(MedicalHistoryBean obj) {
                initMedicalData(obj);

            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Appends one heading row with the group's question class for each history group, then one row
     * for each question in that group. Rows are only added and never cleared, so a second call
     * would show every row twice. A null group list or question list makes the enhanced for loop
     * throw NullPointerException.
     */
    private void initMedicalData(MedicalHistoryBean obj){
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        for (MedicalHistoryBean.UserMedicalHistoryListBean bean : obj.getUser_medical_history_list()
             ) {
            // Inflated with a null parent, so layout_* attributes on the item's root are not
            // applied; addView gives it the container's default layout params.
            View question = mInflater.inflate(R.layout.item_question_question, null);
            TextView textView = (TextView) question.findViewById(R.id.tv_question_name);
            textView.setText(bean.getQuestion_class());
            content.addView(question);

            for (MedicalHistoryBean.UserMedicalHistoryListBean.QuestionListBean bb : bean.getQuestion_list()
                 ) {
                View item = mInflater.inflate(R.layout.item_question_item, null);
                TextView itemVi = (TextView) item.findViewById(R.id.tv_question_name);
                // Question and chosen option are joined as content(option). For example, question
                // "Joint pain" with option "Mild" shows "Joint pain(Mild)".
                itemVi.setText(bb.getQuestion_content() + "(" + bb.getOption_content()+")");
                content.addView(item);
            }
        }

    }

    /**
     * 设置病人的基本信息
     *
     * @param patient info
     */
    public void setPatientInfo(PatientEntity patient) {
        // The same list reference is kept for the all-disease click, so that click sends the list
        // from the entity passed most recently.
        mUserDiseaseEntity = patient.getDisease_simple_list();
        // Only sex 1 picks the male placeholder; every other value picks the female one. The
        // placeholder shows while the head image loads.
        if (patient.getSex() == 1) {
            imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_male); // 男默认头像
        } else {
            imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_female); // 女默认头像
        }

        imgFetcher.loadImage(patient.getHeadImg(), img_head, true);
        txt_name.setText((patient.getPatientName()));
        // GONE rather than INVISIBLE, so the star takes no space when star is anything but 1.
        img_star.setVisibility(patient.getStar() == 1 ? View.VISIBLE : View.GONE);

        // Same rule as the placeholder: 1 gives the male text and any other value gives the female
        // text.
        txt_sex.setText(patient.getSex() == 1 ? "男" : "女");
        txt_age.setText(AgeUtil.getAge(patient.getBirthday()) + "岁");
        txt_location.setText(patient.getLocation());

        StringBuilder sb = new StringBuilder();
        // A null list leaves the builder empty and the diseases text blank.
        if (patient.getDisease_simple_list() != null)
            for (UserDiseaseEntity entity : patient.getDisease_simple_list()) {
                // Type 1 entries show their own name. Every other type shows the fixed other
                // label, so several such entries repeat it.
                if (entity.getDisease_type() == 1) {
                    sb.append(entity.getDisease_name());
                    sb.append(",  ");
                } else {
                    sb.append("其他");
                    sb.append(",  ");
                }
            }
        // Each entry ends with a comma and two spaces; trim drops the trailing spaces, which
        // leaves one comma to strip. For example, a type 1 entry "RA" followed by a type 2 entry
        // builds "RA,  其他,  ", trims to "RA,  其他," and ends as "RA,  其他". An empty builder gives
        // "" and nothing is stripped.
        String disease = sb.toString().trim();
        if (disease.endsWith(",")) {
            disease = disease.substring(0, disease.length() - 1);
        }
        txt_diseases.setText(disease);
        txt_disease_course.setText(patient.getDisease_course());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flushed on every pause; pairs with closeCache in onDestroy, after which imgFetcher is
        // not used again here.
        imgFetcher.flushCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imgFetcher.closeCache();
    }

    /**
     * 初始化图片下载
     */
    private void initImgCache() {
        // The cache is named "head" and its memory part gets the 0.2 fraction passed below. These
        // params must be added to the fetcher before setPatientInfo calls loadImage.
        cacheParams = new ImageCache.ImageCacheParams(this, "head");
        cacheParams.setMemCacheSizePercent(this, 0.2f);
        imgFetcher = new ImageFetcher(this, 500);
        imgFetcher.addImageCache(cacheParams);
        // Images appear without a fade animation.
        imgFetcher.setImageFadeIn(false);
    }

}
