/*
 * Lets the user pick a doctor for a consultation, then forwards that doctor and a patient to
 * SendZhuanConsultationActivity. Every doctor query goes through
 * DoctorListPresenter.searchConsultationDoctor with a keyword, district code, hospital id and
 * paging cursor. The presenter writes results back through the DoctorView getters, which hand over
 * the adapters, lists and no-data label. The city and hospital pop-ups narrow those filters, and
 * each choice reruns the search from page 0 and clears the selected doctor. EventBus subscribers
 * tagged "doctor" and "hospital" keep the load-more cursors current.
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
 * 选择医生页面
 */
public class SelectDoctorConsultationActivity extends BaseActivity implements DoctorView, View.OnClickListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.rll_city)
    RelativeLayout rllCity;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.rll_hospital)
    RelativeLayout rllHospital;
    @BindView(R.id.et_search1)
    EditText etSearch1;
    @BindView(R.id.ll_search1)
    LinearLayout llSearch1;
    @BindView(R.id.et_search2)
    EditText etSearch2;
    @BindView(R.id.tv_huanzhe_search2)
    TextView tvHuanzheSearch2;
    @BindView(R.id.ll_search2)
    LinearLayout llSearch2;
    @BindView(R.id.ll_city_hospital)
    LinearLayout llCityHospital;
    @BindView(R.id.recyclerview_select_doctor_zhuan)
    XRecyclerView mRecyclerView;
    @BindView(R.id.btn_ok_yisheng)
    Button btnOkYisheng;
    @BindView(R.id.iamge_jiantou_chengshi)
    ImageView iamgeChengshi;
    @BindView(R.id.image_jiantou_yiyuan)
    ImageView iamgeYiYuan;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    /**
     * Shared by the city and hospital pop-ups, and each show replaces it. The item listeners
     * dismiss whichever pop-up was opened last.
     */
    private PopupWindow popupWindow;
    private DoctorListPresenter doctorListPresenter;
    private ChengshiAdapter cityAdaper;
    private HospitalAdapter hospitalAdapter;
    private SelectDoctorAdapter selectDoctorAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Starts at "0", takes the chosen city's province code, and goes back to "0" when the user
     * switches to keyword search.
     */
    private String district_code="0";
    private String last_sort_id;//最后排序ID，用于上拉加载更多的参数
    /**
     * Paging cursor for the doctor list. Refreshes and new filters pass 0 instead, which asks for
     * the first page.
     */
    private int last_sort_id_doctor=0;
    /**
     * List inside the hospital pop-up. It is null until that pop-up is first shown, and
     * getXRecyclerView returns it as is.
     */
    private XRecyclerView xRecyclerView;
    private GridView gridView;
    private List<DoctorBean.DataBean.DoctorListBean> list;
    private List<Citybean.DataBean.DoctorCityListBean> city;
    private List<HospitalBean.DataBean.HospitalListBean> hospital;
    /**
     * Keyword sent with every doctor search. It is "" until the user types into etSearch2.
     */
    private String key="";
    /**
     * "0" at start and after switching to keyword mode, "" after a city pick, and the chosen
     * hospital's id after a hospital pick.
     */
    private String hospital_id="0";
    /**
     * Built in onInitData from dialog_auth; its cancel text dismisses it.
     */
    private AlertDialog dialog;
    private TextView tvCancel;
    /**
     * Doctor currently chosen in the list. While it is null, the confirm button shows a toast
     * instead of navigating.
     */
    private DoctorBean.DataBean.DoctorListBean doctor;
    /**
     * Patient passed to the next screen. It is built from the PatientEntity extra in onInitView,
     * or else read from the "patient" extra on the first confirm.
     */
    private PatientBean.DataBean.PatientListBean patient;
    private PatientEntity mPatientEntity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_doctor;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.select_doctor);
        tv_no_data_tag.setText("暂无可会诊的医生");
        this._isVisible=true;
        back.setVisibility(View.VISIBLE);
        doctorListPresenter = new DoctorListPresenter(this);
        // First load uses an empty keyword, district "0", hospital "0" and cursor 0.
        doctorListPresenter.searchConsultationDoctor(key,district_code,hospital_id,0);
        mRecyclerView.setHasFixedSize(true);
        // showHospitalPopWindow later reassigns this field to the pop-up's manager. mRecyclerView
        // keeps the manager set here.
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The base flag is false for pull-to-refresh and load-more requests. It is true
                // for the first load and the city list.
                _isVisible=false;
                doctorListPresenter.searchConsultationDoctor(key,district_code,hospital_id,0);
            }

            @Override
            public void onLoadMore() {
                _isVisible=false;
                // Passes the cursor from the latest "doctor" event, so the next page follows the
                // last loaded one.
                doctorListPresenter.searchConsultationDoctor(key,district_code,hospital_id,last_sort_id_doctor);
            }
        });
        // The extra named "patient_id" holds a whole PatientEntity, which is cast here.
        mPatientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_id");
        if(mPatientEntity!=null){
            // Converting it now fills patient, so the confirm button forwards this patient and
            // skips the "patient" extra.
            getPatinetInfoById(mPatientEntity);
        }
    }

    /**
     * Inflates a new hospital list with an empty adapter each time it opens. The presenter fills
     * it through getHospitalAdapter and getXRecyclerView.
     */
    private void showHospitalPopWindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.hospital_layout, null);
        xRecyclerView = (XRecyclerView) popupView.findViewById(R.id.recyclerview_hosiptal);
        xRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        hospital = new ArrayList<>();
        hospitalAdapter = new HospitalAdapter(mContext, hospital);
        xRecyclerView.setAdapter(hospitalAdapter);
        // Full screen width and match-parent height. Setting a background drawable lets outside
        // touches dismiss the window.
        popupWindow = new PopupWindow(popupView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the down arrow that was swapped to chengshi_up when the popup opened.
                iamgeYiYuan.setImageResource(R.mipmap.xiangxia);
            }
        });
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first hospital page for the current district.
                if (district_code != null) {
                    doctorListPresenter.getHospitalList(district_code);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more needs both the cursor from a "hospital" event and a district; if
                // either is missing, nothing is requested.
                if (last_sort_id != null) {
                    if (district_code != null) {
                        _isVisible=false;
                        doctorListPresenter.getHospitalListLordMore(district_code,last_sort_id);
                    }
                }
            }
        });
        // Anchors the pop-up directly below the hospital row.
        popupWindow.showAsDropDown(rllHospital);
        hospitalAdapter.setOnReclerViewItemListener(new HospitalAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int position, HospitalBean.DataBean.HospitalListBean itemsBean) {
                // Choosing a hospital keeps the current district and the text in etSearch2, then
                // reruns the search from page 0. It also clears the list selection (-1), drops the
                // chosen doctor and restores the btnStart colour.
                hospital_id = itemsBean.getHospital_id();
                tvHospitalName.setText(itemsBean.getHospital_name());
                popupWindow.dismiss();
                key=etSearch2.getText().toString().trim();
                doctorListPresenter.searchConsultationDoctor(key,district_code,hospital_id,0);
                selectDoctorAdapter.setallno(-1);
                doctor=null;
                btnOkYisheng.setBackgroundColor(getResources().getColor(R.color.btnStart));
            }
        });

    }

    /**
     * Opens a grid of cities with an empty adapter that the presenter fills through
     * getCityAdapter. It is called before getDoctorCityList, so the new adapter is the one being
     * filled.
     */
    private void showPopWindow() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.chengshi_layout, null);
        gridView = (GridView) popupView.findViewById(R.id.gridview_chengshi);
        city = new ArrayList<>();
        cityAdaper = new ChengshiAdapter(mContext, city);
        gridView.setAdapter(cityAdaper);
        popupWindow = new PopupWindow(popupView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the down arrow that was swapped to chengshi_up when the city row was
                // clicked.
                iamgeChengshi.setImageResource(R.mipmap.xiangxia);
            }
        });
        cityAdaper.setOnGridViewItemListener(new ChengshiAdapter.OnGridViewItemListener() {

            @Override
            public void ItemListener(int position, Citybean.DataBean.DoctorCityListBean city) {
                tvCityName.setText(city.getName());
                tvHospitalName.setText("医院");
                popupWindow.dismiss();
                // The province code, not a city-level code, becomes the district filter.
                district_code = city.getProvince_code();
                // Clearing the hospital to "" widens the search to the whole district, and the
                // hospital label goes back to its default text.
                hospital_id = "";
                key=etSearch2.getText().toString().trim();
                doctorListPresenter.searchConsultationDoctor(key,district_code,"",0);
                // As with a hospital pick, any earlier doctor choice is dropped because the list
                // is about to be replaced.
                selectDoctorAdapter.setallno(-1);
                doctor=null;
                btnOkYisheng.setBackgroundColor(getResources().getColor(R.color.btnStart));
            }
        });
        popupWindow.showAsDropDown(rllCity);
    }

    @Override
    protected void onInitData() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_auth, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        tvCancel = (TextView) inflate.findViewById(R.id.tv_exit);
        builder.setView(inflate);
        dialog=builder.create();
        // Starts empty and is shared with selectDoctorAdapter; the presenter fills it through
        // getDoctorAdapter.
        list = new ArrayList<>();
        selectDoctorAdapter = new SelectDoctorAdapter(mContext, list);
        mRecyclerView.setAdapter(selectDoctorAdapter);
        selectDoctorAdapter.setOnReclerViewItemListener(new SelectDoctorAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int position, DoctorBean.DataBean.DoctorListBean doctorListBean) {
                // Highlights the tapped row, stores the doctor, and switches the confirm button to
                // btnEnd to show it is ready.
                selectDoctorAdapter.setSelectItem(position);
                doctor = doctorListBean;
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

    /**
     * These DoctorView getters are how DoctorListPresenter reaches the screen's adapters, lists
     * and no-data label.
     */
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

    /**
     * ButterKnife routes clicks on these six views here, keyed by view id.
     */
    @OnClick({R.id.et_search1, R.id.et_search2, R.id.tv_huanzhe_search2, R.id.rll_city, R.id.rll_hospital, R.id.btn_ok_yisheng})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to keyword mode swaps the search bars, hides the city/hospital row and
            // resets both filters to "0".
            case R.id.et_search1:
                llSearch1.setVisibility(View.GONE);
                llSearch2.setVisibility(View.VISIBLE);
                llCityHospital.setVisibility(View.GONE);
                district_code="0";
                hospital_id = "0";
                break;
            case R.id.et_search2:
                llCityHospital.setVisibility(View.GONE);
                break;
            // A keyword search ignores city and hospital by passing "" for both. An empty keyword
            // only shows a toast. In either case the city/hospital row reappears and the selection
            // is cleared.
            case R.id.tv_huanzhe_search2:
                key=etSearch2.getText().toString().trim();
                if(("").equals(key)||key==null){
                    ToastUtil.showShort(mContext,"请输入搜索词");
                }else {
                    doctorListPresenter.searchConsultationDoctor(key,"","",0);
                }

                llCityHospital.setVisibility(View.VISIBLE);
                selectDoctorAdapter.setallno(-1);
                doctor=null;
                btnOkYisheng.setBackgroundColor(getResources().getColor(R.color.btnStart));
                break;
            case R.id.rll_city:
                // The pop-up is created before the city list is requested, so the presenter fills
                // the fresh cityAdaper.
                showPopWindow();
                this._isVisible=true;
                doctorListPresenter.getDoctorCityList();
                iamgeChengshi.setImageResource(R.mipmap.chengshi_up);
                break;
            case R.id.rll_hospital:
                // The hospital list is requested before showHospitalPopWindow creates the new
                // adapter.
                if (district_code != null) {
                    doctorListPresenter.getHospitalList(district_code);
                    showHospitalPopWindow();
                    iamgeYiYuan.setImageResource(R.mipmap.chengshi_up);
                }
                break;
            case R.id.btn_ok_yisheng:
                // The intent is filled before the doctor check, but it is started only when a
                // doctor has been chosen.
                Intent it = new Intent(mContext, SendZhuanConsultationActivity.class);
                it.putExtra("doctor", doctor);
                // A patient built from the PatientEntity extra takes precedence. Otherwise
                // the "patient" extra is read once and kept.
                if (patient == null) {
                    patient = (PatientBean.DataBean.PatientListBean) getIntent().getSerializableExtra("patient");
                }
                it.putExtra("patient", patient);
                if(doctor==null){
                    ToastUtil.showShort(mContext,"请选择医生");
                }else {
                    startActivity(it);
                }
                break;
        }
    }

    @Subscriber(mode = ThreadMode.POST, tag = "hospital")
    private void upDefaultWithMode(HospitalBean.DataBean.HospitalListBean hospitalListBean) {
        // Replaces the cursor that the hospital pop-up's onLoadMore needs.
        last_sort_id = hospitalListBean.getLast_sort_id();
    }

    /**
     * Each doctor event replaces the cursor used by the doctor list's onLoadMore.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "doctor")
    private void updoctorWithMode(DoctorBean.DataBean.DoctorListBean doctorListBean){
        last_sort_id_doctor=doctorListBean.getLast_sort_id();
    }

    /**
     * Copies the entity into a PatientListBean. Age is computed from the birthday by AgeUtil, and
     * sex and disease type are turned into strings. The loop counts detail's disease list but
     * reads entries from mPatientEntity; the only call passes mPatientEntity, so both are the same
     * list.
     */
    private void getPatinetInfoById(PatientEntity detail) {
        patient = new PatientBean.DataBean.PatientListBean();
        patient.setPatient_id(detail.getPatientId());
        patient.setAge(AgeUtil.getAge(detail.getBirthday()) + "");
        patient.setHeadimg(detail.getHeadImg());
        patient.setName(detail.getPatientName());
        patient.setLocation(detail.getLocation());
        patient.setSex(detail.getSex() + "");
        patient.setDisease_course(detail.getDisease_course());
        ArrayList<PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean> list = new ArrayList<>();
        for (int i = 0; i < detail.getDisease_simple_list().size(); i++) {
            PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean userDiseaseEntity = new PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean();
            UserDiseaseEntity entity = mPatientEntity.getDisease_simple_list().get(i);
            userDiseaseEntity.setDisease_id(entity.getDisease_id());
            userDiseaseEntity.setDisease_name(entity.getDisease_name());
            userDiseaseEntity.setDisease_type(entity.getDisease_type() + "");
            userDiseaseEntity.setOther_disease_name(entity.getOther_disease_name());
            list.add(userDiseaseEntity);
        }
        patient.setDisease_simple_list(list);
    }

}
