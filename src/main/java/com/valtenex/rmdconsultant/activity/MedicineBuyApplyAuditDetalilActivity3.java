/*
 * Shows one patient's medicine-continuation application for a doctor to approve or reject. The
 * patient id and application entity come from the launching intent, or from the saved bundle after
 * recreation. onCreate builds the drug list from the entity, binds it to a list adapter, shows the
 * apply time and the review buttons, then fetches the patient's details from the server and fills
 * the header views. Both buttons confirm in a dialog and then post the decision; a server code of
 * 0 returns result 1 to the caller and closes the screen.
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
import com.valtenex.rmdconsultant.utils.DialogUtils;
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

/**
 * The views bound by BindView are read right after super.onCreate in onCreate. mPatientId,
 * mUserApplyMedicineInfo and mUserMedicinePrescriptionInfo are the state shared by the load,
 * display and review steps.
 */
public class MedicineBuyApplyAuditDetalilActivity3 extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpage)
    ViewPager viewpage;

    /**
     * 加载中的布局
     */
    @BindView(R.id.layout_nolist)
    LinearLayout mViewNoList;

    /**
     * 加载, 无列表，失败后的显示布局
     */
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;

    /**
     * 加载按钮
     */
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;

    @BindView(R.id.lv_medi_apply)
    MyListView lv_medi_apply;
    @BindView(R.id.btn_not_use)
    Button btn_not_use;
    @BindView(R.id.btn_use)
    Button btn_use;

    /**
     * Pages for the view pager, kept index-aligned with mTitles, because the adapter reads page i
     * from this list and its title from mTitles at the same index.
     */
    private List<Fragment> mlist = new ArrayList<>();

    /**
     * Page titles returned by getPageTitle. They must be added in the same order as the fragments
     * in mlist.
     */
    private List<String> mTitles = new ArrayList<>();

    /**
     * Kept as a separate reference so onActivityResult can forward the medicine-selection result
     * to this one page.
     */
    private MedicationRecordFragment4 medicationRecordFragment4;

    /**
     * patient_id
     */
    private String mPatientId = "";

    @BindView(R.id.rll_send_huan_zhuan)
    RelativeLayout rllSendHuanZhuan;//基本信息

    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan;//头像

    @BindView(R.id.textview_name_huan_zhuan)
    TextView textviewNameHuanZhuan;//名字

    @BindView(R.id.textview_sex_huan_zhuan)
    TextView textviewSexHuanZhuan;//性别

    @BindView(R.id.textview_age_huan_zhuan)
    TextView textviewAgeHuanZhuan;//年龄

    @BindView(R.id.textview_address_huan_zhuan)
    TextView textviewAddressHuanZhuan;//所在地

    @BindView(R.id.textview_has_huan_zhuan)
    TextView textviewHasHuanZhuan;

    @BindView(R.id.textview_jibing_huan_zhuan)
    TextView textviewJibingHuanZhuan;//疾病

    @BindView(R.id.tv_all_disease)
    TextView tvAllDisease;

    @BindView(R.id.tv_disease_course)
    TextView tvDiseaseCourse;

    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    /**
     * Application under review, taken from the intent or the saved bundle. Its review status
     * decides which medicine list is shown and whether the approve and reject bar appears.
     */
    private UserApplyMedicineEntity mUserApplyMedicineInfo;

    /**
     * Adapter over mUserMedicinePrescriptionInfo, created once in setDrugListInfo.
     */
    private CommonAdapter mMedicineListAdapter;
    /**
     * Rows shown in the drug list. The list is created and filled by
     * setShowDrugListToToreviewStauts before setDrugListInfo builds the adapter over it.
     */
    private List<MedicinePrescriptionEntity> mUserMedicinePrescriptionInfo;

    @BindView(R.id.sv_drug)
    ScrollView sv_drug;
    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.btn_detail)
    Button btnDetail;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;

    /**
     * Request code matched in onActivityResult to route the result to the medication record page.
     */
    public static final int INTO_MEDI_SELECT_NAME = 1004;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_buy_apply_audit_detail3;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are used below, so the base setup in super.onCreate must run before any of these
        // steps.
        super.onCreate(savedInstanceState);
        // Restores mPatientId and mUserApplyMedicineInfo first, because every following step reads
        // them.
        getInstanceStateData(savedInstanceState);
        setFinishOnTouchOutside(true);//点击空白区域，关闭该界面

        // The rows must be filled before setDrugListInfo hands the list to the adapter. Otherwise
        // the list view starts with no rows.
        setShowDrugListToToreviewStauts();
        setDrugListInfo();
        setMedicineData();

        // Shows the loading overlay until the patient request ends in showData or showError.
        if (mPatientId != null) {
            showRequesting();
            getPatinetInfoById(mPatientId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that getInstanceStateData reads back, so a recreated activity reloads
        // the same patient and application.
        outState.putString("patient_id", mPatientId);
        if (mUserApplyMedicineInfo != null)
            outState.putSerializable("user_apply_medicine_info", mUserApplyMedicineInfo);
    }


    @Override
    protected void onInitData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Repeat count 0 means only the first press of a held back key finishes the
                // screen; auto-repeated key events do nothing here.
                if (event.getRepeatCount() == 0) {
                    finish();
                }
                break;
            default:
                break;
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
        switch (requestCode) {
            case INTO_MEDI_SELECT_NAME:
                // Only the medicine-selection request code is passed on. The fragment's own
                // handler receives the original request code, result code and data.
                medicationRecordFragment4.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * With no saved bundle this is a fresh launch, so values come from the intent extras.
     * Otherwise they come from the bundle written by onSaveInstanceState, and a missing patient id
     * there becomes an empty string.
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
     * Adds four tabs from string resources and four matching Chinese titles to mTitles, in the
     * same order as initFragment adds its pages.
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
     * Creates the four pages in tab order. Only the medication record page also receives the
     * application entity; the other pages get just the patient id.
     */
    private void initFragment() {
        medicationRecordFragment4 = MedicationRecordFragment4.newInstance(mPatientId, mUserApplyMedicineInfo);
        mlist.add(medicationRecordFragment4);
        mlist.add(CaseReportFragment.newInstance(mPatientId));
        mlist.add(InspectionReportFragment2.newInstance(mPatientId));
        mlist.add(AdverseReactionFragment.newInstance(mPatientId));
    }

    private void initAdapter() {

        // The anonymous subclass takes its page count from mlist and its titles from mTitles. Both
        // lists must therefore be filled, with equal sizes, before the pager asks for pages.
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewpage, mlist) {
            @Override
            public int getCount() {
                return mlist.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        };

        // Each override only calls the base implementation, so page changes add no behaviour of
        // their own here.
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageScrolled(int i, float v, int i2) {
                super.onExtraPageScrolled(i, v, i2);
            }

            @Override
            public void onExtraPageSelected(int position) {
                super.onExtraPageSelected(position);
            }

            @Override
            public void onExtraPageScrollStateChanged(int state) {
                super.onExtraPageScrollStateChanged(state);
            }
        });

        viewpage.setAdapter(fragmentViewPagerAdapter);
        // Called after setAdapter so the tab layout can read the pager's adapter, and with it the
        // titles from getPageTitle.
        tabLayout.setupWithViewPager(viewpage);
    }

    /**
     * 得到病人信息
     */
    private void getPatinetInfoById(String patient_id) {
        // Flag inherited from BaseActivity, cleared before the request starts.
        _isVisible = false;
        // The doctor id is DES-encrypted with EncryptUtil before it is sent.
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "changeme");
        // One timestamp feeds both VKey.getVkey and the time parameter, so the key and the time
        // sent with it come from the same value.
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getPatientDetail("EXAMPLEAPP", VKey.getVkey(nowtime), nowtime, Constants.VERSION,
                dr_id, patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                showError();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // The server wraps every reply in a code and a message. Only code 0 is treated
                    // as success; any other code shows the error overlay and toasts the server's
                    // message.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("message");
                    if (code == 0) {
                        Gson gson = new Gson();
                        // The raw reply is parsed twice: once with JSONObject to read the code,
                        // and again with Gson into the full bean to get the patient detail.
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);
                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();

                        setPatientInfo(detail);
                        // Hides the loading overlay only after the header views are filled.
                        showData();

                        //发送性别事件
                        EventBus.getDefault().post(detail.getSex(), "sex");
                    } else {
                        showError();
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }

                } catch (JSONException e1) {
                    // A reply that is not valid JSON, or lacks code or message, lands here and
                    // shows the error overlay.
                    showError();
                    e1.printStackTrace();
                }

            }
        });
    }

    private void setPatientInfo(PatientDetailBean.DataBean.DetailBean mPatientEntity) {
        // With a null detail nothing is bound, so the header keeps its layout defaults.
        if (mPatientEntity != null) {
            //头像
            Glide.with(this)
                    .load(mPatientEntity.getHeadimg())
                    .centerCrop()
                    .crossFade()
                    .transform(new GlideRoundTransform(this, 10))
                    .placeholder(R.mipmap.icon_default_wemon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageIconHuanZhuan);
            //姓名
            textviewNameHuanZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan), mPatientEntity.getName()));
            //性别
            if ("1".equals(mPatientEntity.getSex())) {
                // Sex "1" shows the male label and reloads the avatar with the male placeholder,
                // and sex "2" shows the female label with the female placeholder. For any other
                // value no sex text is set, and the first avatar load above, with its default
                // placeholder, is the one that stays.
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.man)));

                //头像
                Glide.with(this)
                        .load(mPatientEntity.getHeadimg())
                        .centerCrop()
                        .crossFade()
                        .transform(new GlideRoundTransform(this, 10))
                        .placeholder(R.mipmap.morennan)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageIconHuanZhuan);

            } else if ("2".equals(mPatientEntity.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.women)));
                //头像
                Glide.with(this)
                        .load(mPatientEntity.getHeadimg())
                        .centerCrop()
                        .crossFade()
                        .transform(new GlideRoundTransform(this, 10))
                        .placeholder(R.mipmap.icon_default_wemon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageIconHuanZhuan);
            }


            //年龄
            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan), String.valueOf(AgeUtil.getAge(mPatientEntity.getBirthday()))));
            //所在地
            textviewAddressHuanZhuan.setText(mPatientEntity.getLocation());


            //疾病，只显示第一个
            StringBuilder s = new StringBuilder();
            // Only index 0 is appended, so a list with names A and B shows just A. An empty list
            // formats an empty string into the disease label.
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    s.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                }
            }
            textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), s));

            String patient_time = "";
            // The server may send the literal text "null". Both a real null and that text show an
            // empty disease course instead.
            if (mPatientEntity.getDisease_course() != null && !mPatientEntity.getDisease_course().equals("null")) {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
            } else {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));
            }

            //头像
            Glide.with(this)
                    .load(mPatientEntity.getHeadimg())
                    .centerCrop()
                    .crossFade()
                    .transform(new GlideRoundTransform(this, 10))
                    .placeholder(R.mipmap.morennan)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatar);

            // Loads the avatar into the second header view, always with the male placeholder,
            // regardless of sex.
            name.setText("姓名： " + mPatientEntity.getName());

            // Opens the patient detail screen, passing this screen's patient id under the extra
            // key "user_id".
            btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MedicineBuyApplyAuditDetalilActivity3.this, PatientDetailLiveQuestionActivity2.class);
                    intent.putExtra("user_id", mPatientId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.dialog_enter, 0);
                }
            });
        }
    }


    /**
     * The overlay is a single view reused for the loading, error and empty states. Each state sets
     * its own text and hides the refresh button.
     */
    private void showRequesting() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
        mBtnRefresh.setVisibility(View.GONE);
    }

    /**
     * Hiding the overlay reveals the content beneath it.
     */
    private void showData() {
        mViewNoList.setVisibility(View.GONE);
    }

    /**
     * Same overlay as showError, with a fixed Chinese "no data" message.
     */
    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("您暂时没有数据");
        mBtnRefresh.setVisibility(View.GONE);
    }

    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.GONE);
    }

    /**
     * Clears the list on every call so that repeated calls never append duplicate rows, then fills
     * it according to the review status. With review status "1", each package entry is converted
     * into a prescription row. With any other status, the prescription's medicine list is copied
     * as it is. If no application entity is present, the list stays empty.
     */
    private void setShowDrugListToToreviewStauts() {

        if (mUserMedicinePrescriptionInfo == null)
            mUserMedicinePrescriptionInfo = new ArrayList<>();

        mUserMedicinePrescriptionInfo.clear();
        if (mUserApplyMedicineInfo == null) {
            return;
        }

        if (mUserApplyMedicineInfo != null) {
            if (mUserApplyMedicineInfo.getReview_stauts().equals("1")) {
                if (mUserApplyMedicineInfo.getUserapplymedicinelist() != null && mUserApplyMedicineInfo.getUserapplymedicinelist().size() > 0) {
                    for (UserMedicinePackageEntity itemUserMedicinePackage : mUserApplyMedicineInfo.getUserapplymedicinelist()) {
                        mUserMedicinePrescriptionInfo.add(translatorEntityMedicinePackageToPrescription(itemUserMedicinePackage));
                    }
                }
            } else {
                if (mUserApplyMedicineInfo.getUserprescription() != null && mUserApplyMedicineInfo.getUserprescription().getUser_medicine_list() != null
                        && mUserApplyMedicineInfo.getUserprescription().getUser_medicine_list().size() > 0)
                    mUserMedicinePrescriptionInfo.addAll(mUserApplyMedicineInfo.getUserprescription().getUser_medicine_list());
            }
        }
    }

    /**
     * Copies the id and name of the medicine, its common name, spec and package, plus the amount,
     * from a package entry. It marks the row as selected with 1 and sets the row id, use-rate,
     * once-dose and take-way fields to empty strings.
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
        medicinePrescriptionEntity.setMedicineAmount(itemUserMedicinePackage.getAmount());
        medicinePrescriptionEntity.setMedicineUseRateId("");
        medicinePrescriptionEntity.setMedicineUseRateName("");
        medicinePrescriptionEntity.setMedicineUseRateOnceId("");
        medicinePrescriptionEntity.setMedicineUseRateOnceName("");
        medicinePrescriptionEntity.setMedicineTakeWayId("");
        medicinePrescriptionEntity.setMedicineTakeWayName("");
        return medicinePrescriptionEntity;
    }


    private void setDrugListInfo() {
        // Each row shows the medicine name, the spec, and the amount. A package name is joined to
        // the spec with "x", so spec "10mg" and package "box" display as "10mgxbox". With an empty
        // package name the spec is shown alone.
        mMedicineListAdapter = new CommonAdapter<MedicinePrescriptionEntity>(this, R.layout.item_medicine_apply, mUserMedicinePrescriptionInfo) {

            @Override
            public void convert(ViewHolder holder, MedicinePrescriptionEntity bean, int postion) {
                super.convert(holder, bean, postion);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_spec = (TextView) holder.getView(R.id.tv_spec);
                TextView tv_count = (TextView) holder.getView(R.id.tv_count);
                tv_name.setText(bean.getMedicineName());
                if (!TextUtils.isEmpty(bean.getMedicinePackageName())) {
                    tv_spec.setText(bean.getMedicineSpecName() + "x" + bean.getMedicinePackageName());
                } else {
                    tv_spec.setText(bean.getMedicineSpecName());
                }
                tv_count.setText(bean.getMedicineAmount());
            }
        };
        lv_medi_apply.setAdapter(mMedicineListAdapter);
    }

    private void setMedicineData() {
        // Hidden by default, so the approve and reject bar is shown only when the application has
        // review status "1".
        layout_bottom.setVisibility(View.GONE);
        if (mUserApplyMedicineInfo != null) {
            if (mUserApplyMedicineInfo.getReview_stauts().equals("1")) {
                layout_bottom.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(mUserApplyMedicineInfo.getApply_time())) {
                // The stored apply time uses the pattern yyyyMMddHHmmss and is shown as yyyy-MM-dd
                // HH:mm, which drops the seconds. An empty value clears the text view.
                tv_apply_time.setText(DateUtils.dateConvert(mUserApplyMedicineInfo.getApply_time(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
            } else {
                tv_apply_time.setText("");
            }
        }

        btn_not_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection only happens after the user confirms in the dialog. Choosing the
                // second button does nothing.
                DialogUtils.showDialog(mContext, "确认不同意延续用药申请？", "确认", "再想想", new DialogUtils.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        MedicineBuyApplyAuditDetalilActivity3.this.reviewUserApplyMedicine(2);//拒绝
                    }

                    @Override
                    public void noListener() {

                    }
                });
            }
        });

        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval likewise waits for confirmation, and sends status 1 where rejection
                // sends 2.
                DialogUtils.showDialog(mContext, "确认同意延续用药申请？", "同意", "取消", new DialogUtils.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        MedicineBuyApplyAuditDetalilActivity3.this.reviewUserApplyMedicine(1);//同意
                    }

                    @Override
                    public void noListener() {
                    }
                });
            }
        });
    }

    /**
     * Posts the decision for this application: 1 for approve and 2 for reject, as passed by the
     * two button handlers. The doctor id is sent without encryption here, unlike in
     * getPatinetInfoById. An empty string and an empty JSON array "[]" fill the last two
     * parameters.
     */
    private void reviewUserApplyMedicine(int review_status) {
        JSONArray jsonArray = new JSONArray();

        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().reviewuserapplymedicine("EXAMPLEAPP", VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid)
                , String.valueOf(mUserApplyMedicineInfo.getId()), String.valueOf(review_status), "", jsonArray.toString()), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError" + e.toString());
                // A network or transport failure only shows a toast with the error message; the
                // screen stays open so the user can try again.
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

                    // On success, result code 1 tells the calling screen that a review was made,
                    // and finish then closes this screen. Any other code keeps the screen open and
                    // toasts the server's message.
                    if (code == 0) {
                        setResult(1, new Intent());
                        finish();
                    } else {
                        Toast.makeText(mContext, "" + msg, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    // If parsing fails before the message is read, msg is still empty and the
                    // toast shows no text.
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
