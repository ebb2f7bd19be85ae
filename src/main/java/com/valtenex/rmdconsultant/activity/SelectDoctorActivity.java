/*
 * Lets the user pick a referral doctor from a paged list, narrowed either by free-text search or
 * by a city and then a hospital chosen in drop-down popups, and then opens SendZhuanActivity with
 * that doctor and the patient. Each filter change calls DoctorListPresenter.searchReferralDoctor
 * with key, district_code, hospital_id and a paging cursor. The presenter reaches back through the
 * DoctorView getters to fill the adapters and the no-data label. Paging cursors arrive through
 * EventBus subscribers tagged "hospital" and "doctor". Each new search clears the current
 * selection, so doctor stays null until a row is tapped again.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.ChengshiAdapter;
import com.valtenex.rmdconsultant.adapter.HospitalAdapter;
import com.valtenex.rmdconsultant.adapter.SelectDoctorAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.Citybean;
import com.valtenex.rmdconsultant.bean.DoctorBean;
import com.valtenex.rmdconsultant.bean.HospitalBean;
import com.valtenex.rmdconsultant.bean.PatientBean;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.presenter.DoctorListPresenter;
import com.valtenex.rmdconsultant.view.DoctorView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * onClick serves both as the View.OnClickListener method and as the Butter Knife target for the
 * search, filter and confirm views.
 */
public class SelectDoctorActivity extends BaseActivity implements DoctorView,View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    private TextView tvCancel;
    @BindView(R.id.recyclerview_select_doctor_zhuan)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rll_hospital)
    RelativeLayout rllHospital;
    @BindView(R.id.et_search1)
    EditText etSearch1;
    @BindView(R.id.ll_search1)
    LinearLayout llSearch1;
    @BindView(R.id.et_search2)
    EditText etSearch2;
    @BindView(R.id.ll_search2)
    LinearLayout llSearch2;
    @BindView(R.id.ll_city_hospital)
    LinearLayout llCityHospital;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.iamge_jiantou_chengshi)
    ImageView iamgeChengshi;
    @BindView(R.id.image_jiantou_yiyuan)
    ImageView iamgeYiYuan;
    private SelectDoctorAdapter selectDoctorAdapter;
    /**
     * Backing list for selectDoctorAdapter, created in onInitData.
     */
    private List<DoctorBean.DataBean.DoctorListBean> list;
    /**
     * Reassigned in showHospitalPopWindow, after which it refers to the popup list's manager
     * rather than the doctor list's.
     */
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.rll_city)
    RelativeLayout rllCity;
    @BindView(R.id.btn_ok_yisheng)
    Button btnOkYisheng;
    /**
     * Built from dialog_auth in onInitData; its tvCancel view dismisses it.
     */
    private AlertDialog dialog;
    /**
     * Shared by the city and hospital popups; each open overwrites it, so an item listener
     * dismisses whichever popup was created last.
     */
    private PopupWindow popupWindow;
    private GridView gridView;
    /**
     * Hospital list inside the hospital popup; null until that popup is first opened, and returned
     * by getXRecyclerView.
     */
    private XRecyclerView xRecyclerView;
    private List<Citybean.DataBean.DoctorCityListBean> city;
    private ChengshiAdapter cityAdaper;
    private List<HospitalBean.DataBean.HospitalListBean> hospital;
    private HospitalAdapter hospitalAdapter;
    /**
     * District filter: "0" at start and after tapping et_search1, otherwise the province code of
     * the chosen city.
     */
    private String district_code = "0";
    private DoctorListPresenter doctorListPresenter;
    @BindView(R.id.tv_huanzhe_search2)
    TextView tvHuanzheSearch2;
    /**
     * Hospital paging cursor set by the "hospital" event; while it is null, hospital load-more
     * sends nothing.
     */
    private String last_sort_id;
    /**
     * Doctor paging cursor from the "doctor" event; 0 asks for the first page.
     */
    private int last_sort_id_doctor = 0;
    private String key = "";
    /**
     * "0" at start and after tapping et_search1, "" after a city is picked, otherwise the chosen
     * hospital's id.
     */
    private String hospital_id = "0";
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private PatientEntity mPatientEntity;
    /**
     * Filled from mPatientEntity on start, or read from the "patient" extra on the first confirm
     * if still null.
     */
    private PatientBean.DataBean.PatientListBean patient;
    /**
     * Doctor row last tapped; null means nothing is selected and the confirm button refuses to
     * continue.
     */
    private DoctorBean.DataBean.DoctorListBean doctor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_doctor;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.select_doctor);
        // The inherited _isVisible flag is true for this first request and is set false before
        // pull-refresh and load-more requests.
        _isVisible = true;
        back.setVisibility(View.VISIBLE);
        doctorListPresenter = new DoctorListPresenter(this);
        // First page (cursor 0) with an empty key and district and hospital both "0".
        doctorListPresenter.searchReferralDoctor(key, district_code, hospital_id, 0);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mRecyclerView.setLoadingMoreEnabled(true);
        // Refresh restarts at cursor 0; load-more passes last_sort_id_doctor, which
        // updoctorWithMode keeps current. Both reuse the current key and filter fields.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                _isVisible = false;
                    doctorListPresenter.searchReferralDoctor(key, district_code, hospital_id, 0);
            }

            @Override
            public void onLoadMore() {
               _isVisible = false;
                    doctorListPresenter.searchReferralDoctor(key, district_code, hospital_id, last_sort_id_doctor);
            }
        });
        // When started with a PatientEntity under "patient_id", it is converted at once so confirm
        // can pass it on as a patient bean.
        mPatientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_id");
        if (mPatientEntity != null) {
            getPatinetInfoById(mPatientEntity);
        }
    }

    /**
     * Builds a new hospital popup on every open, with a fresh empty list and a fresh
     * hospitalAdapter that the presenter reaches through getHospitalAdapter.
     */
    private void showHospitalPopWindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.hospital_layout, null);
        xRecyclerView = (XRecyclerView) popupWindowView.findViewById(R.id.recyclerview_hosiptal);
        xRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        //初始化数据
        hospital = new ArrayList<HospitalBean.DataBean.HospitalListBean>();
        hospitalAdapter = new HospitalAdapter(mContext, hospital);
        xRecyclerView.setAdapter(hospitalAdapter);
        // Full screen width, matching parent height, and focusable. The non-null background lets
        // outside touches dismiss it on older platform versions.
        popupWindow = new PopupWindow(popupWindowView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Puts the hospital arrow back to its down icon however the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iamgeYiYuan.setImageResource(R.mipmap.xiangxia);
            }
        });
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-refresh reloads the first hospital page for the current district.
                if (district_code != null) {
                    doctorListPresenter.getHospitalList(district_code);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more needs the cursor from the "hospital" event; without it, or without a
                // district, no request is made.
                if (last_sort_id != null && district_code != null) {
                    _isVisible = false;
                    doctorListPresenter.getHospitalListLordMore(district_code, last_sort_id);
                }
            }
        });
        popupWindow.showAsDropDown(rllHospital);
        hospitalAdapter.setOnReclerViewItemListener(new HospitalAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int position, HospitalBean.DataBean.HospitalListBean itemsBean) {
                // Picking a hospital keeps the current district and search text, reruns the doctor
                // search from cursor 0, and then clears the row highlight with setallno(-1), the
                // stored doctor and the button's ready colour.
                hospital_id = itemsBean.getHospital_id();
                tvHospitalName.setText(itemsBean.getHospital_name());
                popupWindow.dismiss();
                key = etSearch2.getText().toString().trim();
                doctorListPresenter.searchReferralDoctor(key, district_code, hospital_id, 0);
                selectDoctorAdapter.setallno(-1);
                doctor=null;
                btnOkYisheng.setBackgroundColor(getResources().getColor(R.color.btnStart));
            }
        });
    }


    /**
     * Builds a new city grid popup on every open; its list starts empty and is filled through
     * getCityAdapter.
     */
    private void showPopWindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.chengshi_layout, null);
        gridView = (GridView) popupWindowView.findViewById(R.id.gridview_chengshi);
        //初始化数据
        city = new ArrayList<Citybean.DataBean.DoctorCityListBean>();
        cityAdaper = new ChengshiAdapter(mContext, city);
        gridView.setAdapter(cityAdaper);
        popupWindow = new PopupWindow(popupWindowView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iamgeChengshi.setImageResource(R.mipmap.xiangxia);
            }
        });
        cityAdaper.setOnGridViewItemListener(new ChengshiAdapter.OnGridViewItemListener() {
            @Override
            public void ItemListener(int position, Citybean.DataBean.DoctorCityListBean city) {
                tvCityName.setText(city.getName());
                // The label goes back to its placeholder text, since a hospital from the previous
                // city no longer applies.
                tvHospitalName.setText("医院");
                popupWindow.dismiss();
                // The city's province code becomes the district. This search sends an empty
                // hospital filter, and hospital_id is cleared to match.
                district_code = city.getProvince_code();
                hospital_id = "";
                key = etSearch2.getText().toString().trim();
                doctorListPresenter.searchReferralDoctor(key, district_code, "", 0);
                // As with a hospital pick, the selection and the button colour are reset because
                // the list content changes.
                selectDoctorAdapter.setallno(-1);
                doctor=null;
                btnOkYisheng.setBackgroundColor(getResources().getColor(R.color.btnStart));
            }
        });
        popupWindow.showAsDropDown(rllCity);
    }

    @Override
    protected void onInitData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(mContext);
//        将布局实例化
        View mDialogView = inflater.inflate(R.layout.dialog_auth, null);
//      自定义控件的初始化
        TextView tv_content = (TextView) mDialogView.findViewById(R.id.tv_title);
        tvCancel = (TextView) mDialogView.findViewById(R.id.tv_exit);
        builder.setView(mDialogView);
//      dialog的创建
        dialog = builder.create();
        //初始化数据
        list = new ArrayList<DoctorBean.DataBean.DoctorListBean>();
        selectDoctorAdapter = new SelectDoctorAdapter(mContext, list);
        mRecyclerView.setAdapter(selectDoctorAdapter);
        selectDoctorAdapter.setOnReclerViewItemListener(new SelectDoctorAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int position, DoctorBean.DataBean.DoctorListBean doctorListBean) {
                selectDoctorAdapter.setSelectItem(position);
                //记住点击的item
                doctor=doctorListBean;
                btnOkYisheng.setBackgroundColor(getResources().getColor(R.color.btnEnd));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public SelectDoctorAdapter getDoctorAdapter() {
        return selectDoctorAdapter;
    }

    @Override
    public ChengshiAdapter getCityAdapter() {
        return cityAdaper;
    }

    @Override
    public HospitalAdapter getHospitalAdapter() {
        return hospitalAdapter;
    }

    /**
     * Null until showHospitalPopWindow has run once.
     */
    @Override
    public XRecyclerView getXRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public XRecyclerView getXRecyclerViewCan() {
        return mRecyclerView;
    }

    @Override
    public TextView getNoDataTag() {
        return tv_no_data_tag;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.et_search1, R.id.et_search2, R.id.tv_huanzhe_search2, R.id.rll_city, R.id.rll_hospital,R.id.btn_ok_yisheng})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to the second search bar, hides the city and hospital row, and puts both
            // filters back to their start values of "0".
            case R.id.et_search1:
                llSearch1.setVisibility(View.GONE);
                llSearch2.setVisibility(View.VISIBLE);
                llCityHospital.setVisibility(View.GONE);
                district_code = "0";
                hospital_id = "0";
                break;
            case R.id.et_search2:
                llCityHospital.setVisibility(View.GONE);
                break;
            case R.id.tv_huanzhe_search2:
                // Trimmed input, so "  heart " becomes "heart"; whitespace alone becomes "" and
                // only shows a toast.
                key = etSearch2.getText().toString().trim();
                if (!"".equals(key) && key != null) {
                    // Text search sends empty district and hospital filters, but the fields keep
                    // their values, so later refresh and load-more still pass district_code and
                    // hospital_id.
                    doctorListPresenter.searchReferralDoctor(key, "", "", 0);
                } else {
                    ToastUtil.showShort(mContext, "请输入搜索词");
                }
                // Whether or not a search ran, the filter row is shown again and the selection is
                // cleared.
                llCityHospital.setVisibility(View.VISIBLE);
                selectDoctorAdapter.setallno(-1);
                doctor=null;
                btnOkYisheng.setBackgroundColor(getResources().getColor(R.color.btnStart));
                break;
            case R.id.rll_city:
                // The popup, and with it cityAdaper and its empty list, exists before
                // getDoctorCityList is requested.
                showPopWindow();
                _isVisible = true;
                doctorListPresenter.getDoctorCityList();
                iamgeChengshi.setImageResource(R.mipmap.chengshi_up);
                break;
            case R.id.rll_hospital:
                // A chosen city with a null province code leaves this tap doing nothing.
                if (district_code != null) {
                    doctorListPresenter.getHospitalList(district_code);
                    showHospitalPopWindow();
                    iamgeYiYuan.setImageResource(R.mipmap.chengshi_up);
                }
                break;
            case R.id.btn_ok_yisheng:
                // The intent is built before the check, but it starts only when a doctor is
                // chosen; otherwise a toast asks for a choice.
                Intent it=new Intent(mContext,SendZhuanActivity.class);
                it.putExtra("doctor",doctor);
                if (patient ==null){
                    patient= (PatientBean.DataBean.PatientListBean) getIntent().getSerializableExtra("patient");
                }
                it.putExtra("patient", patient);
                if (doctor==null){
                    ToastUtil.showShort(mContext,"请选择医生");
                }else {
                    startActivity(it);
                }
                break;
        }
    }

    /**
     * Runs on the posting thread (POST mode) for events tagged "hospital", keeping the hospital
     * load-more cursor current.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "hospital")
    private void upDefaultWithMode(HospitalBean.DataBean.HospitalListBean hospitalListBean) {
        last_sort_id = hospitalListBean.getLast_sort_id();
    }

    /**
     * Same for events tagged "doctor", feeding onLoadMore of the main list.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "doctor")
    private void updoctorWithMode(DoctorBean.DataBean.DoctorListBean doctorListBean) {
        last_sort_id_doctor = doctorListBean.getLast_sort_id();
    }
    /**
     * Copies the entity into a patient bean. Age is computed from the birthday by AgeUtil, and sex
     * and disease type become strings by concatenation, so a sex of 1 is stored as "1".
     */
    private void getPatinetInfoById(PatientEntity detail) {
        patient = new PatientBean.DataBean.PatientListBean();
        patient.setPatient_id(detail.getPatientId());
        patient.setAge("" + AgeUtil.getAge(detail.getBirthday()));
        patient.setHeadimg(detail.getHeadImg());
        patient.setName(detail.getPatientName());
        patient.setLocation(detail.getLocation());
        patient.setSex("" + detail.getSex());
        patient.setDisease_course(detail.getDisease_course());
        List<PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean> list = new ArrayList<>();
        // The bound comes from detail and each item from mPatientEntity; the one caller passes
        // mPatientEntity, so both are the same list.
        for (int i = 0; i < detail.getDisease_simple_list().size(); i++) {
            PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean userDiseaseEntity = new PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean();
            UserDiseaseEntity userDiseaseEntity1 = mPatientEntity.getDisease_simple_list().get(i);
            userDiseaseEntity.setDisease_id(userDiseaseEntity1.getDisease_id());
            userDiseaseEntity.setDisease_name(userDiseaseEntity1.getDisease_name());
            userDiseaseEntity.setDisease_type(userDiseaseEntity1.getDisease_type() + "");
            userDiseaseEntity.setOther_disease_name(userDiseaseEntity1.getOther_disease_name());
            list.add(userDiseaseEntity);
        }
        patient.setDisease_simple_list(list);
    }
}
