/*
 * Shows a patient's profile card (avatar, name, sex, age, location, comma-joined disease names and
 * disease course) from a PatientEntity passed as a serializable intent extra. onInitData reads the
 * extra and hands it to setPatientInfo, which fills the bound view fields, so those fields must
 * already be bound when it runs. Tapping the all-disease text opens
 * PatientDetailLiveQuestionActivity with the patient's id as the user_id extra. The back key
 * finishes the activity.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.MedicineListAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.GlideRoundTransform;
import com.valtenex.rmdconsultant.bean.RobotReplayBean;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;

import java.util.ArrayList;
import java.util.List;

public class MedicineBuyConsultDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put a serializable PatientEntity; when the extra is
     * absent the entity is null and setPatientInfo leaves every view as laid out.
     */
    public static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";
    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan;
    @BindView(R.id.textview_name_huan_zhuan)
    TextView textviewNameHuanZhuan;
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
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.layout_bottom)
    LinearLayout rlBottom;

    private PatientEntity mPatientEntity;
    private MedicineListAdapter mDrugListAdapter;
    private ArrayList<UserDiseaseEntity> mUserDiseaseEntity;
    private List<RobotReplayBean.RobotAnswerBean> mDrugList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_buy_consult_detail;
    }

    @Override
    protected void onInitView() {

    }



    @Override
    protected void onInitData() {
        // getSerializableExtra returns null for a missing key; a value of another type stored
        // under this key would make the cast throw ClassCastException.
        mPatientEntity = (PatientEntity) getIntent().getSerializableExtra(ARGUMENTS_PATIENT_ENTITY);

        setPatientInfo(mPatientEntity);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press calls finish; auto-repeat events (repeat count
        // above 0) skip it, and every key event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The parameter shadows the field of the same name, so everything below, including the click
     * listener, uses the entity passed to this call rather than the field.
     */
    public void setPatientInfo(final PatientEntity mPatientEntity) {
        if (mPatientEntity != null) {
            //头像
            Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.icon_default_wemon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            textviewNameHuanZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan), mPatientEntity.getPatientName()));

            // Sex code 1 maps to the man string and 2 to the women string; each branch reloads the
            // avatar so the placeholder matches.
            if (1 == mPatientEntity.getSex()) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.man)));
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.morennan).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            } else if (2 == mPatientEntity.getSex()) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.women)));
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.icon_default_wemon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            }
            // The age computed from the birthday is turned into a string before it fills the
            // age_huan_zhuan format.
            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan), String.valueOf(AgeUtil.getAge(mPatientEntity.getBirthday()))));

            textviewAddressHuanZhuan.setText(mPatientEntity.getLocation());
            StringBuilder diseaseNames = new StringBuilder();
            // Joins disease names with commas and no leading separator: names A, B, C give
            // "A,B,C", and an empty list gives an empty string; a null list would throw
            // NullPointerException here.
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    diseaseNames.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                } else {
                    diseaseNames.append("," + mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                }
            }
            textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), diseaseNames));
            String patient_time = "";
            // A course that is null or the literal text "null" counts as absent; both show the
            // patient_time label with an empty value instead.
            if (mPatientEntity.getDisease_course() != null && !mPatientEntity.getDisease_course().equals("null")) {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
            } else {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));
            }
            mUserDiseaseEntity = mPatientEntity.getDisease_simple_list();

            // The listener holds the final parameter, so a tap opens the patient passed to this
            // call even if setPatientInfo runs again later with another one.
            tvAllDisease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                    intent.putExtra("user_id", mPatientEntity.getPatientId());
                    startActivity(intent);
                    // Plays dialog_enter for the incoming screen and no animation (0) for this
                    // one.
                    overridePendingTransition(R.anim.dialog_enter, 0);
                }
            });
        }
    }

}
