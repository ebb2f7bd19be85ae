/*
 * Shows a patient's details in a bottom-anchored window that takes 80% of the screen height, with
 * a header of patient facts above four tabbed record pages. At startup the window is sized, and
 * the tab titles and four fragments are built for the user_id passed in the intent. A
 * FragmentViewPagerAdapter then links those pages to the ViewPager and TabLayout. onInitData next
 * asks the server for the patient detail; a successful reply is copied from PatientDetailBean into
 * a PatientEntity, shown by initHeads, and the patient's sex is posted on the EventBus under the
 * tag "sex". Closing, by the back key or by touching outside the window, slides the window down.
 */
package com.valtenex.rmdconsultant.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.FragmentViewPagerAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.GlideRoundTransform;
import com.valtenex.rmdconsultant.bean.PatientDetailBean;
import com.valtenex.rmdconsultant.fragment.AdverseReactionFragment;
import com.valtenex.rmdconsultant.fragment.CaseReportFragment;
import com.valtenex.rmdconsultant.fragment.InspectionReportFragment;
import com.valtenex.rmdconsultant.fragment.MedicationRecordFragment4;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class PatientDetailLiveQuestionActivity2 extends BaseActivity {

    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan;
    @BindView(R.id.textview_name_huan_zhuan)
    TextView textviewNameHuanZhuan;
    @BindView(R.id.textview_sex_huan_zhuan)
    TextView textviewSexHuanZhuan;
    @BindView(R.id.textview_age_huan_zhuan)
    TextView textviewAgeHuanZhuan;
    @BindView(R.id.textview_address_huan_zhuan)
    TextView textviewAddressHuanZhuan;
    @BindView(R.id.textview_jibing_huan_zhuan)
    TextView textviewJibingHuanZhuan;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    /**
     * Patient id from the user_id extra; when it is null the detail request is skipped, but the
     * fragments are still created with null.
     */
    private String mUserId;
    /**
     * Pages for the ViewPager in tab order; the page at index i pairs with the title at index i in
     * mTitles.
     */
    private List<Fragment> mlist = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Set only when the detail request returns code 0, and null before that.
     */
    private PatientEntity mPatientEntity;
    @BindView(R.id.textview_has_huan_zhuan)
    TextView textviewHasHuanZhuan;
    @BindView(R.id.tv_disease_course)
    TextView tvDiseaseCourse;
    @BindView(R.id.tv_all_disease)
    TextView tvAllDisease;
    @BindView(R.id.rll_send_huan_zhuan)
    RelativeLayout rllSendHuanZhuan;
    /**
     * The disease list of the last patient shown; it is the same list object that mPatientEntity
     * holds.
     */
    private ArrayList<UserDiseaseEntity> mUserDiseaseEntity;

    @Override
    protected int getLayoutId() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        // Anchors the window to the bottom at full screen width and 80% of screen height; on a
        // 1080x1920 display that is 1080 by 1536 pixels, and the int cast drops any fraction.
        p.gravity = Gravity.BOTTOM;
        p.height = (int) (d.getHeight() * 0.8);   //高度设置为屏幕的0.8
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        getWindow().setAttributes(p);
        // Makes any part of the window that the layout does not draw transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return R.layout.activity_patitent_detail_live_question;
    }

    @Override
    protected void onInitView() {
        // Touching outside the window closes the activity through the overridden finish, so the
        // slide-down animation still plays.
        setFinishOnTouchOutside(true);
        // Must be read before initFragment, because every page is created with this id.
        mUserId = getIntent().getStringExtra("user_id");
        // Titles and pages are built before the adapter, because its getCount and getPageTitle
        // read mlist and mTitles directly.
        initTabLayout();
        initFragment();
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewpage, mlist) {
            @Override
            public int getCount() {
                return mlist.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        };
        // Each override only passes the call on to the default behaviour, so no page change is
        // handled here.
        adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageScrollStateChanged(int state) {
                super.onExtraPageScrollStateChanged(state);
            }

            @Override
            public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onExtraPageSelected(int position) {
                super.onExtraPageSelected(position);
            }
        });
        viewpage.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles shown come from
        // mTitles through getPageTitle, not from the tabs added in initTabLayout.
        tabLayout.setupWithViewPager(viewpage);
    }

    private void initFragment() {
        // This order fixes the page order and must match mTitles: medication record, disease
        // assessment, inspection report, adverse reaction. The medication page gets null as its
        // second argument.
        mlist.add(MedicationRecordFragment4.newInstance(mUserId, null));
        mlist.add(CaseReportFragment.newInstance(mUserId));
        mlist.add(InspectionReportFragment.newInstance(mUserId));
        mlist.add(AdverseReactionFragment.newInstance(mUserId));
    }

    private void initTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.medication_record));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.case_report));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.inspection_report));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.adverse_reaction));

        // Kept parallel to mlist; getPageTitle(i) returns mTitles.get(i), so every page needs a
        // title at the same index.
        mTitles.add("用药记录");
        mTitles.add("疾病评估");
        mTitles.add("检验报告");
        mTitles.add("不良反应");
    }

    @Override
    protected void onInitData() {
        // Without a user_id the header views keep their layout defaults.
        if (mUserId != null) {
            getPatinetInfoById(mUserId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key calls finish; repeats have a count above 0. The
        // event is still passed to the default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The transition is set after super.finish so that it applies to this exit: the other
        // screen does not move while this window slides out to the bottom.
        super.finish();
        //退出时向下滑出
        overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_bottom);
    }

    private void getPatinetInfoById(String patient_id) {
        // The doctor id is DES-encrypted before it is sent. The request also carries the current
        // time and a key that VKey derives from that same time, so both come from one
        // Time.getNowtime call.
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        // The response body arrives as a String in onNext; a failure arrives in onError.
        Http(RetrofitSingleton.getInstance().getApiService().getPatientDetail("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, dr_id, patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failure is only logged and shown as a short toast, and the header stays as it
                // was.
                ToastUtil.showShort(MyApp.getInstance(), "获取患者信息失败");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // Code 0 means success, and any other code shows the server's message as a
                    // toast. A body without code or message throws JSONException, which is only
                    // logged, so nothing is shown.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("message");
                    if (code == 0) {
                        Gson gson = new Gson();
                        // The same body is read again with Gson into the full PatientDetailBean
                        // after the status check passes.
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);
                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();

                        // Copies the server's detail into a new PatientEntity; sex and star arrive
                        // as strings and are turned into ints with Integer.parseInt.
                        mPatientEntity = new PatientEntity();
                        mPatientEntity.setPatientId(detail.getPatient_id());
                        mPatientEntity.setHeadImg(detail.getHeadimg());
                        mPatientEntity.setPatientName(detail.getName());
                        mPatientEntity.setSex(Integer.parseInt(detail.getSex()));
                        mPatientEntity.setBirthday(detail.getBirthday());
                        mPatientEntity.setLocation(detail.getLocation());
                        mPatientEntity.setReferral_status(detail.getReferral_status());
                        mPatientEntity.setConsultation_status(detail.getConsultation_status());
                        mPatientEntity.setDisease_course(detail.getDisease_course());

                        // Turns each server disease item into a UserDiseaseEntity with the same
                        // id, name, type and other name; an empty server list gives an empty list.
                        ArrayList<UserDiseaseEntity> list = new ArrayList<>();
                        for (int i = 0; i < detail.getDisease_simple_list().size(); i++) {
                            UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                            PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity2 = detail.getDisease_simple_list().get(i);
                            userDiseaseEntity.setDisease_id(userDiseaseEntity2.getDisease_id());
                            userDiseaseEntity.setDisease_name(userDiseaseEntity2.getDisease_name());
                            userDiseaseEntity.setDisease_type(userDiseaseEntity2.getDisease_type());
                            userDiseaseEntity.setOther_disease_name(userDiseaseEntity2.getOther_disease_name());
                            list.add(userDiseaseEntity);
                        }
                        mPatientEntity.setDisease_simple_list(list);

                        ArrayList<PatientTagEntity> patient_tag_list = new ArrayList<>();
                        // Doctor id, tag id and patient id arrive as strings and are turned into
                        // Integers with Integer.valueOf.
                        for (int i = 0; i < detail.getPatient_tag_list().size(); i++) {
                            PatientDetailBean.DataBean.DetailBean.PatientTagListBean patientTagListBean = detail.getPatient_tag_list().get(i);
                            PatientTagEntity patientTagEntity = new PatientTagEntity();
                            patientTagEntity.setDoctor_id(Integer.valueOf(patientTagListBean.getDoctor_id()));
                            patientTagEntity.setTag_id(Integer.valueOf(patientTagListBean.getTag_id()));
                            patientTagEntity.setTag(patientTagListBean.getTag());
                            patientTagEntity.setPatient_id(Integer.valueOf(patientTagListBean.getPatient_id()));
                            patient_tag_list.add(patientTagEntity);
                        }
                        mPatientEntity.setPatient_tag_list(patient_tag_list);
                        mPatientEntity.setDisease_course(detail.getDisease_course());
                        mPatientEntity.setStar(Integer.parseInt(detail.getStar()));
                        // The header is drawn before the sex is posted. Subscribers for the tag
                        // "sex" get the raw string from the server, the same value that was parsed
                        // above.
                        initHeads(mPatientEntity);
                        EventBus.getDefault().post(detail.getSex(), "sex");
                    } else {
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Fills the header views from the given entity and does nothing when it is null. It reads only
     * its argument, so it can redraw the header for any entity.
     */
    public void initHeads(PatientEntity mPatientEntity) {
        if (mPatientEntity != null) {
            // The first load uses icon_default_wemon as its placeholder. For sex 1 or 2, a second
            // load into the same view replaces it with a placeholder for that sex. Any other sex
            // value keeps this load and leaves the sex text unchanged.
            Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10))
                    .placeholder(R.mipmap.icon_default_wemon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            textviewNameHuanZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan), mPatientEntity.getPatientName()));
            if (1 == mPatientEntity.getSex()) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.man)));
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10))
                        .placeholder(R.mipmap.morennan)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            } else if (2 == mPatientEntity.getSex()) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.women)));
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10))
                        .placeholder(R.mipmap.icon_default_wemon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            }

            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan), String.valueOf(AgeUtil.getAge(mPatientEntity.getBirthday()))));
            textviewAddressHuanZhuan.setText(mPatientEntity.getLocation());
            StringBuilder s = new StringBuilder();
            // Joins disease names with commas: names A, B and C give "A,B,C", and an empty list
            // puts an empty string into the formatted text.
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    s.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                } else {
                    s.append("," + mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                }
            }
            textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), s));
            String patient_time = "";
            // A course that is null or the literal string "null" is shown as an empty value in the
            // patient_time format.
            if (mPatientEntity.getDisease_course() == null || mPatientEntity.getDisease_course().equals("null")) {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));
            } else {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
            }


            // Keeps the shown patient's disease list in a field so it stays available after this
            // call.
            mUserDiseaseEntity = mPatientEntity.getDisease_simple_list();
        }

    }

}
