/*
 * Shows a patient's profile header above a ViewPager of four fragments, each created with the
 * patient id taken from the launching Intent or from saved state. onCreate reads that state first,
 * then builds the tabs, the fragments and the adapter, and then requests the patient detail from
 * the server. The response subscriber fills the header through setPatientInfo and switches one
 * overlay panel between requesting, data and error states. Results for the medicine selection
 * request code go back to the medication record fragment, which also receives the apply-medicine
 * entity.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valtenex.rmdconsultant.bean.UserApplyMedicineEntity;
import com.valtenex.rmdconsultant.fragment.AdverseReactionFragment;
import com.valtenex.rmdconsultant.fragment.CaseReportFragment;
import com.valtenex.rmdconsultant.fragment.InspectionReportFragment2;
import com.valtenex.rmdconsultant.fragment.MedicationRecordFragment3;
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

public class MedicineApplyAuditActivity extends BaseActivity {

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
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.layout_nolist)
    LinearLayout mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;


    /**
     * Request code for the medicine selection screen; onActivityResult forwards results carrying
     * this code to medicationRecordFragment3.
     */
    public static final int INTO_MEDI_SELECT_NAME = 1004;

    /**
     * Kept in its own field as well as at index 0 of mlist so that onActivityResult can reach it
     * directly.
     */
    private MedicationRecordFragment3 medicationRecordFragment3;
    /**
     * Pages in ViewPager order; the adapter's getCount returns this list's size, so it must be
     * filled before the adapter is set.
     */
    private List<Fragment> mlist = new ArrayList();
    /**
     * Page titles indexed by position; this list must keep the same length and order as mlist.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * getInstanceStateData overwrites this empty start value; an Intent without a patient_id extra
     * leaves it null.
     */
    private String mPatientId = "";

    /**
     * Null when neither the Intent nor the saved state carries it; it is passed as is to the
     * medication record fragment.
     */
    private UserApplyMedicineEntity mUserApplyMedicineInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_advise;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this returns, so they must be available by then.
        super.onCreate(savedInstanceState);
        // Must run before initFragment, because every fragment is created with mPatientId and the
        // first one also with mUserApplyMedicineInfo.
        getInstanceStateData(savedInstanceState);
        setFinishOnTouchOutside(true);
        initTabLayout();
        initFragment();
        initAdapter();
        // Only a null id skips the request; an empty id restored from saved state still sends it.
        if (mPatientId != null) {
            // The requesting panel is shown before the call and stays until the subscriber
            // replaces it with the data or error state.
            showRequesting();
            getPatinetInfoById(mPatientId);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the Intent extras so getInstanceStateData reads both
        // sources alike; a null id is stored as null and comes back as "" through getString's
        // default.
        outState.putString("patient_id",mPatientId);
        // The entity is written only when present; otherwise getSerializable returns null on
        // restore, the same as an absent extra.
        if(mUserApplyMedicineInfo!=null){
            outState.putSerializable("user_apply_medicine_info",mUserApplyMedicineInfo);
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key calls finish; repeats with a count above 0 do
        // not, and every event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the medicine selection code is forwarded; other request codes get only the super
        // handling.
        switch (requestCode) {
            case INTO_MEDI_SELECT_NAME:
                medicationRecordFragment3.onActivityResult(requestCode,resultCode,data);
                break;
        }
    }

    /**
     * A fresh start (null bundle) reads the launching Intent; a recreation reads the bundle
     * written in onSaveInstanceState, where a missing id defaults to "" instead of null.
     */
    private void getInstanceStateData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mPatientId = getIntent().getStringExtra("patient_id");
            mUserApplyMedicineInfo = (UserApplyMedicineEntity) getIntent().getSerializableExtra("user_apply_medicine_info");
        } else {
            mPatientId = savedInstanceState.getString("patient_id", "");
            mUserApplyMedicineInfo = (UserApplyMedicineEntity)savedInstanceState.getSerializable("user_apply_medicine_info");
        }
    }

    private void initTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.medication_record));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.case_report));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.inspection_report));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.adverse_reaction));
        // The adapter reads titles from this list by position, so these four entries line up with
        // the four fragments that initFragment adds in the same order.
        mTitles.add("用药记录");
        mTitles.add("疾病评估");
        mTitles.add("检验报告");
        mTitles.add("不良反应");
    }

    private void initFragment() {
        medicationRecordFragment3 = MedicationRecordFragment3.newInstance(mPatientId,mUserApplyMedicineInfo);
        mlist.add(medicationRecordFragment3);
        mlist.add(CaseReportFragment.newInstance(mPatientId));
        mlist.add(InspectionReportFragment2.newInstance(mPatientId));
        mlist.add(AdverseReactionFragment.newInstance(mPatientId));
    }

    private void initAdapter() {
        // getCount and getPageTitle read the activity's lists live, so their sizes must match; a
        // page index beyond mTitles would throw IndexOutOfBoundsException.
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
        adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageScrollStateChanged(int i) {
                super.onExtraPageScrollStateChanged(i);
            }

            @Override
            public void onExtraPageScrolled(int i, float v, int i2) {
                super.onExtraPageScrolled(i, v, i2);
            }

            @Override
            public void onExtraPageSelected(int i) {
                super.onExtraPageSelected(i);
            }
        });
        // The adapter must be set before setupWithViewPager, which takes the tab labels from the
        // adapter's getPageTitle.
        viewpage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpage);
    }

    /**
     * 请求用户详情接口
     */
    private void getPatinetInfoById(String patient_id) {
        _isVisible = false;
        // the doctor id is sent DES-encrypted
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        // The same timestamp is both sent with the request and used to derive vkey, so both come
        // from this one call.
        String now = Time.getNowtime();
        String vkey = VKey.getVkey(now);
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().getPatientDetail("YOUR_APP_ID", vkey, now, Constants.VERSION, dr_id, patient_id), new Subscriber<String>() {
            // onNext sets this when the body has a non-zero code or cannot be parsed, and
            // onCompleted then leaves the error panel in place instead of hiding it.
            private boolean failed;

            @Override
            public void onCompleted() {
                if (!failed) {
                    showData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures reach here without onNext having run, so only the error panel
                // is shown, with no toast.
                showError();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    int code = jsonObject.getInt("code");
                    // The value is not used, but a missing message key throws JSONException here
                    // and takes the catch path even when code is 0.
                    jsonObject.getString("message");
                    // For example, a body with code 0 is parsed again with Gson into
                    // PatientDetailBean; any other code, such as 1, marks failure and toasts the
                    // server's message.
                    if (code == 0) {
                        Gson gson = new Gson();
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);
                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();
                        setPatientInfo(detail);
                        // Posted under the tag "sex" after the header is filled, so subscribers
                        // registered for that tag receive the raw sex value.
                        EventBus.getDefault().post(detail.getSex(),"sex");
                    } else {
                        failed = true;
                        showError();
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    failed = true;
                    showError();
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * A null detail leaves every header view unchanged.
     */
    private void setPatientInfo(PatientDetailBean.DataBean.DetailBean mPatientEntity) {
        if (mPatientEntity != null) {
            // This first load uses the default placeholder and remains when sex is neither "1" nor
            // "2"; the branches below reload the same image with a placeholder chosen by sex.
            Glide.with(this)
                    .load(mPatientEntity.getHeadimg())
                    .centerCrop()
                    .crossFade()
                    .transform(new GlideRoundTransform(this, 10.0F))
                    .placeholder(R.mipmap.icon_default_wemon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageIconHuanZhuan);
            textviewNameHuanZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan), mPatientEntity.getName()));
            // "1" sets the man label and "2" the women label; any other value leaves the sex text
            // as it was.
            if ("1".equals(mPatientEntity.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.man)));
                Glide.with(this)
                        .load(mPatientEntity.getHeadimg())
                        .centerCrop()
                        .crossFade()
                        .transform(new GlideRoundTransform(this, 10.0F))
                        .placeholder(R.mipmap.morennan)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageIconHuanZhuan);
            } else if ("2".equals(mPatientEntity.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.women)));
                Glide.with(this)
                        .load(mPatientEntity.getHeadimg())
                        .centerCrop()
                        .crossFade()
                        .transform(new GlideRoundTransform(this, 10.0F))
                        .placeholder(R.mipmap.icon_default_wemon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageIconHuanZhuan);
            }
            // The integer age is turned into a string with + "" so it fits the string format.
            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan), AgeUtil.getAge(mPatientEntity.getBirthday()) + ""));
            textviewAddressHuanZhuan.setText(mPatientEntity.getLocation());
            StringBuilder s = new StringBuilder();
            // only the first disease is shown
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    s.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                }

            }
            textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), s));

            String patient_time = "";
            // A null course and the literal string "null" are both treated as missing and
            // formatted with the empty patient_time.
            if (mPatientEntity.getDisease_course() != null && !mPatientEntity.getDisease_course().equals("null")) {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
            } else {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));
            }
        }
    }

    /**
     * The requesting and error states both show the panel and hide the refresh button; the data
     * state only hides the panel.
     */
    private void showRequesting() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
        mBtnRefresh.setVisibility(View.GONE);
    }

    private void showData() {
        mViewNoList.setVisibility(View.GONE);
    }

    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("您暂时没有评估趋势数据");
        mBtnRefresh.setVisibility(View.GONE);
    }

    /**
     * Called from both onNext and onError; when onNext has set failed, onCompleted leaves this
     * state in place.
     */
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.GONE);
    }

}
