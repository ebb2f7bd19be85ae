/*
 * Shows a patient's medicine purchase application so a doctor can accept or reject it. onCreate
 * gets the patient id and application entity from the saved state or the launching intent, then
 * builds four tabbed fragments over a ViewPager, fills a drug list from the application and
 * requests the patient's details from the server. The drug list comes from the applied packages,
 * converted to prescription entities, when review status is "1", and from the attached
 * prescription otherwise. The accept and reject buttons, shown only for status "1", post the
 * review and finish with result code 1 on success. Once the details load they fill the header, and
 * the patient's sex is posted on EventBus under the tag "sex".
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.valtenex.rmdconsultant.fragment.MedicationRecordFragment4;
import com.valtenex.rmdconsultant.otherpart.entity.MedicinePrescriptionEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class MedicineBuyApplyAuditDetalilActivity extends BaseActivity {
    @BindView(R.id.sv_drug)
    ScrollView sv_drug;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.btn_not_use)
    Button btn_not_use;
    @BindView(R.id.btn_use)
    Button btn_use;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan;
    /**
     * Page fragments in tab order; each index must match the same index in mTitles, because the
     * adapter reads both by ViewPager position.
     */
    private List<Fragment> mlist = new ArrayList<>();

    @BindView(R.id.lv_medi_apply)
    MyListView lv_medi_apply;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.textview_name_huan_zhuan)
    TextView textviewNameHuanZhuan;
    @BindView(R.id.textview_sex_huan_zhuan)
    TextView textviewSexHuanZhuan;
    @BindView(R.id.textview_age_huan_zhuan)
    TextView textviewAgeHuanZhuan;
    @BindView(R.id.textview_jibing_huan_zhuan)
    TextView textviewJibingHuanZhuan;
    @BindView(R.id.textview_address_huan_zhuan)
    TextView textviewAddressHuanZhuan;
    @BindView(R.id.textview_has_huan_zhuan)
    TextView textviewHasHuanZhuan;
    @BindView(R.id.tv_disease_course)
    TextView tvDiseaseCourse;
    @BindView(R.id.tv_all_disease)
    TextView tvAllDisease;
    @BindView(R.id.rll_send_huan_zhuan)
    RelativeLayout rllSendHuanZhuan;
    /**
     * Page titles by ViewPager position; after setupWithViewPager these are the tab texts shown.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Starts as "" but becomes null when the launching intent has no "patient_id" extra; the
     * saved-state path falls back to "" instead.
     */
    private String mPatientId = "";
    private UserApplyMedicineEntity mUserApplyMedicineInfo;

    /**
     * Rows for lv_medi_apply; setShowDrugListToToreviewStauts creates and fills this list before
     * setDrugListInfo builds the adapter over it.
     */
    private List<MedicinePrescriptionEntity> mUserMedicinePrescriptionInfo;
    private CommonAdapter mMedicineListAdapter;

    /**
     * Kept in a field so onActivityResult can forward INTO_MEDI_SELECT_NAME results to it.
     */
    private MedicationRecordFragment4 medicationRecordFragment4;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;
    @BindView(R.id.layout_nolist)
    LinearLayout mViewNoList;

    /**
     * Request code; results arriving with it are handed to the medication record fragment.
     */
    public static final int INTO_MEDI_SELECT_NAME = 1004;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_buy_apply_audit_detail;
    }

    @Override
    protected void onInitView() {

    }

    /**
     * Saves both values that getInstanceStateData reads on re-creation; the entity is stored only
     * when non-null, so a null entity restores as null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("patient_id", mPatientId);
        if (mUserApplyMedicineInfo != null) {
            outState.putSerializable("user_apply_medicine_info", mUserApplyMedicineInfo);
        }
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Order matters: the state must be read before initFragment passes it to the fragments, and
     * the drug list must be filled before setDrugListInfo wraps it. The null check skips the
     * request only when the extra was missing; an empty id is still requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getInstanceStateData(savedInstanceState);
        setFinishOnTouchOutside(true);
        initTabLayout();
        initFragment();
        initAdapter();
        setShowDrugListToToreviewStauts();
        setDrugListInfo();
        setMedicineData();
        if (mPatientId != null) {
            showRequesting();
            getPatinetInfoById(mPatientId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity; super.onKeyDown still runs afterwards.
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
        // Only the request code is checked, so the fragment receives the result whatever the
        // result code is.
        switch (requestCode) {
            case INTO_MEDI_SELECT_NAME:
                medicationRecordFragment4.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * A fresh launch reads the intent extras and a re-creation reads the bundle that
     * onSaveInstanceState wrote, under the same keys.
     */
    private void getInstanceStateData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mPatientId = getIntent().getStringExtra("patient_id");
            mUserApplyMedicineInfo = (UserApplyMedicineEntity) getIntent().getSerializableExtra("user_apply_medicine_info");
        } else {
            mPatientId = savedInstanceState.getString("patient_id", "");
            mUserApplyMedicineInfo = (UserApplyMedicineEntity) savedInstanceState.getSerializable("user_apply_medicine_info");
        }
    }

    /**
     * setupWithViewPager in initAdapter rebuilds the tabs from the adapter's page titles, so the
     * texts shown come from mTitles; both lists use the same four pages in the same order.
     */
    private void initTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.medication_record));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.case_report));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.inspection_report));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.adverse_reaction));
        mTitles.add("用药记录");
        mTitles.add("疾病评估");
        mTitles.add("检验报告");
        mTitles.add("不良反应");

    }

    /**
     * Position 0 is the medication record page, which is the only one that also gets the
     * application entity; the other three get just the patient id.
     */
    private void initFragment() {
        medicationRecordFragment4 = MedicationRecordFragment4.newInstance(mPatientId, mUserApplyMedicineInfo);
        mlist.add(medicationRecordFragment4);
        mlist.add(CaseReportFragment.newInstance(mPatientId));
        mlist.add(InspectionReportFragment2.newInstance(mPatientId));
        mlist.add(AdverseReactionFragment.newInstance(mPatientId));

    }

    /**
     * getCount and getPageTitle are read from mlist and mTitles; the page-change listener
     * overrides only call super.
     */
    private void initAdapter() {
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
            public void onExtraPageScrolled(int i, float v, int i1) {
                super.onExtraPageScrolled(i, v, i1);

            }

            @Override
            public void onExtraPageSelected(int i) {
                super.onExtraPageSelected(i);

            }
        });
        viewpage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpage);
    }

    /**
     * The doctor id is DES-encrypted before sending, and the request is signed with a VKey derived
     * from the same timestamp it carries. Network errors and unparsable replies show the error
     * overlay. A non-zero code shows the overlay and a toast with the server message.
     */
    private void getPatinetInfoById(String patient_id) {
        _isVisible = false;
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService()
                .getPatientDetail("YOUR_APP_ID",
                        VKey.getVkey(nowtime),
                        nowtime,
                        Constants.VERSION,
                        dr_id,
                        patient_id
                ), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                showError();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    int code = jsonObject.getInt("code");
                    // The value is discarded, but getString throws JSONException when "message" is
                    // absent, so such a reply takes the catch path even when code is 0.
                    jsonObject.getString("message");
                    if (code == 0) {
                        Gson gson = new Gson();
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);
                        // Gson parses the whole reply again into PatientDetailBean to reach
                        // data.detail.
                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();
                        setPatientInfo(detail);
                        // Subscribers registered for the "sex" tag receive the raw sex value, such
                        // as "1" or "2".
                        EventBus.getDefault().post(detail.getSex(), "sex");
                        showData();

                    } else {
                        showError();
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    showError();
                    e.printStackTrace();
                }
            }
        });
    }

    //设置患者数据信息view
    private void setPatientInfo(PatientDetailBean.DataBean.DetailBean mPatientEntity) {
        // The avatar is loaded first with the default placeholder, then loaded again into the same
        // view with a sex-specific placeholder for "1" or "2". For any other value the first load
        // stays and the sex text is left unset.
        if (mPatientEntity != null) {

            Glide.with(this).load(mPatientEntity.getHeadimg())
                    .centerCrop()
                    .crossFade()
                    .transform(new GlideRoundTransform(this, 10))//圆角
                    .placeholder(R.mipmap.icon_default_wemon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageIconHuanZhuan);
            textviewNameHuanZhuan.setText((String.format(getResources().getString(R.string.name_huan_zhuan), mPatientEntity.getName())));
            if ("1".equals(mPatientEntity.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.man)));
                Glide.with(this).load(mPatientEntity.getHeadimg())
                        .centerCrop()
                        .crossFade()
                        .transform(new GlideRoundTransform(this, 10))//圆角
                        .placeholder(R.mipmap.morennan)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageIconHuanZhuan);
            } else if ("2".equals(mPatientEntity.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.women)));
                Glide.with(this).load(mPatientEntity.getHeadimg())
                        .centerCrop()
                        .crossFade()
                        .transform(new GlideRoundTransform(this, 10))//圆角
                        .placeholder(R.mipmap.icon_default_wemon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageIconHuanZhuan);

            }

            // The age shown is computed by AgeUtil from the birthday string.
            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan), String.valueOf(AgeUtil.getAge(mPatientEntity.getBirthday()))));
            textviewAddressHuanZhuan.setText(mPatientEntity.getLocation());
            StringBuilder s = new StringBuilder();
            // Only index 0 is appended, so the text holds at most the first disease name; an empty
            // list gives an empty name.
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    s.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name() + "");
                }
            }
            textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), s));
            String patient_time = "";
            // Both a real null and the literal string "null" format the course line with an empty
            // value.
            if (mPatientEntity.getDisease_course() == null || mPatientEntity.getDisease_course().equals("null")) {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));
            } else {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
            }
        }
    }

    /**
     * Loading state: the overlay shows the requesting text and the refresh button is hidden.
     */
    private void showRequesting() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
        mBtnRefresh.setVisibility(View.GONE);
    }

    /**
     * Hides the overlay once patient data has been shown.
     */
    private void showData() {
        mViewNoList.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay with a fixed no-data text.
     */
    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("您暂时没有评估趋势数据");
        mBtnRefresh.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay with the request error text; the refresh button stays hidden in every
     * state here.
     */
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the list in place. With status "1", each applied package becomes one row, so two
     * packages give two selected rows with empty usage fields. With any other status, the
     * prescription's medicine list is copied only if it exists and is non-empty. With no entity
     * the list stays empty.
     */
    private void setShowDrugListToToreviewStauts() {
        if (mUserMedicinePrescriptionInfo == null) {
            mUserMedicinePrescriptionInfo = new ArrayList<MedicinePrescriptionEntity>();
        }
        mUserMedicinePrescriptionInfo.clear();
        if (mUserApplyMedicineInfo != null) {
            if (mUserApplyMedicineInfo != null && mUserApplyMedicineInfo.getReview_stauts().equals("1")) {
                if (mUserApplyMedicineInfo.getUserapplymedicinelist() != null && mUserApplyMedicineInfo.getUserapplymedicinelist().size() > 0) {
                    for (UserMedicinePackageEntity itemUserMedicinePackage : mUserApplyMedicineInfo.getUserapplymedicinelist()) {
                        mUserMedicinePrescriptionInfo.add(translatorEntityMedicinePackageToPrescription(itemUserMedicinePackage));
                    }
                }
            } else if (mUserApplyMedicineInfo.getUserprescription() != null &&
                    mUserApplyMedicineInfo.getUserprescription().getUser_medicine_list() != null &&
                    mUserApplyMedicineInfo.getUserprescription().getUser_medicine_list().size() > 0) {
                mUserMedicinePrescriptionInfo.addAll(mUserApplyMedicineInfo.getUserprescription().getUser_medicine_list());
            }
        }
    }

    /**
     * Copies the medicine, common name, spec and package ids and names, marks the row selected
     * with isSelect 1, and sets the entity id and the rate, dose and take-way fields to "".
     */
    private MedicinePrescriptionEntity translatorEntityMedicinePackageToPrescription(UserMedicinePackageEntity itemUserMedicinePackage) {
        MedicinePrescriptionEntity medicinePrescriptionEntity = new MedicinePrescriptionEntity();
        medicinePrescriptionEntity.setId("");
        medicinePrescriptionEntity.setMedicineId(itemUserMedicinePackage.getMedicineId());
        medicinePrescriptionEntity.setMedicineName(itemUserMedicinePackage.getMedicineName());
        medicinePrescriptionEntity.setMedicineCommonId(itemUserMedicinePackage.getMedicineCommonId());
        medicinePrescriptionEntity.setMedicineCommonName(itemUserMedicinePackage.getMedicineCommonName());
        medicinePrescriptionEntity.setMedicineSpecId(itemUserMedicinePackage.getMedicineSpecId());
        medicinePrescriptionEntity.setMedicineSpecName(itemUserMedicinePackage.getMedicineSpecName());
        medicinePrescriptionEntity.setMedicinePackageId(itemUserMedicinePackage.getMedicinePackageId());
        medicinePrescriptionEntity.setMedicinePackageName(itemUserMedicinePackage.getMedicinePackageName());
        medicinePrescriptionEntity.setIsSelect(1);
        medicinePrescriptionEntity.setMedicineUseRateId("");
        medicinePrescriptionEntity.setMedicineUseRateName("");
        medicinePrescriptionEntity.setMedicineUseRateOnceId("");
        medicinePrescriptionEntity.setMedicineUseRateOnceName("");
        medicinePrescriptionEntity.setMedicineTakeWayId("");
        medicinePrescriptionEntity.setMedicineTakeWayName("");
        return medicinePrescriptionEntity;
    }

    private void setDrugListInfo() {
        // Each row shows the medicine name and either spec "x" package, so spec "10mg" and package
        // "box" give "10mgxbox", or the spec alone when the package name is empty.
        mMedicineListAdapter = new CommonAdapter<MedicinePrescriptionEntity>(this, R.layout.item_medicine_apply, mUserMedicinePrescriptionInfo) {

            @Override
            public void convert(ViewHolder holder, MedicinePrescriptionEntity bean, int postion) {
                super.convert(holder, bean, postion);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_spec = holder.getView(R.id.tv_spec);
                tv_name.setText(bean.getMedicineName());
                if (!TextUtils.isEmpty(bean.getMedicinePackageName())) {
                    tv_spec.setText(bean.getMedicineSpecName() + "x" + bean.getMedicinePackageName());
                } else {
                    tv_spec.setText(bean.getMedicineSpecName());
                }
            }
        };
        lv_medi_apply.setAdapter(mMedicineListAdapter);
    }

    private void setMedicineData() {
        // The buttons are hidden by default and shown only when an entity exists with status "1",
        // so the review calls always have a non-null entity.
        layout_bottom.setVisibility(View.GONE);
        if (mUserApplyMedicineInfo != null) {
            if (mUserApplyMedicineInfo.getReview_stauts().equals("1")) {
                layout_bottom.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mUserApplyMedicineInfo.getApply_time())) {
                // Converts the stored time from yyyyMMddHHmmss to yyyy-MM-dd HH:mm for display; an
                // empty time clears the field.
                tv_apply_time.setText(DateUtils.dateConvert(mUserApplyMedicineInfo.getApply_time(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
            } else {
                tv_apply_time.setText("");
            }
        }
        btn_not_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Review status 2 rejects the application.
                reviewUserApplyMedicine(2);//2:不采用
            }
        });
        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Review status 1 accepts the application.
                reviewUserApplyMedicine(1);//1：采用
            }
        });
    }

    /**
     * Posts the decision for this application. The doctor id is sent as-is, the blank parameter is
     * an empty string and the JSON array is sent as "[]".
     */
    private void reviewUserApplyMedicine(int review_status) {
        JSONArray jsonArray = new JSONArray();
        String drid = MyApp.getInstance().getDrId();

        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService()
                .reviewuserapplymedicine("YOUR_APP_ID",
                        VKey.getVkey(nowtime),
                        nowtime,
                        Constants.VERSION,
                        String.valueOf(drid),
                        String.valueOf(mUserApplyMedicineInfo.getId()),
                        String.valueOf(review_status),
                        "",
                        jsonArray.toString()
                ), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError" + e.toString());
                // Network failures show a toast with the exception message, and the screen stays
                // open so the doctor can try again.
                Toast.makeText(mContext, "操作失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(String bean) {
                Log.e("===", "消息类型");
                String msg = "";
                try {
                    JSONObject jsonObject = new JSONObject(bean.toString());
                    int code = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (code == 0) {
                        // Result code 1 tells the caller the review was accepted by the server
                        // before this screen closes.
                        setResult(1, new Intent());
                        finish();
                    } else {
                        Toast.makeText(mContext, "" + msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // msg is still "" here if parsing failed before "message" was read, so the
                    // toast may be empty.
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
