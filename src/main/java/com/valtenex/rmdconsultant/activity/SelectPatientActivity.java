/*
 * Shows the doctor's patients in a paged pull-to-refresh list and lets one be picked, then opens
 * SelectDoctorActivity with that patient. PatientListPresenter loads pages of 10 using the current
 * keyword and disease filter, and reads the adapter, list and no-data label back through the
 * PatientView getters. A separate search screen returns a new keyword and conditions through
 * onActivityResult, which resets the selection and reloads from offset 0. Two EventBus events also
 * change state: "Patient" sets the load-more cursor and "kong" clears the selection.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.SendZhuanAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ConditionBean;
import com.valtenex.rmdconsultant.bean.PatientBean;
import com.valtenex.rmdconsultant.bean.PatientDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity;
import com.valtenex.rmdconsultant.presenter.PatientListPresenter;
import com.valtenex.rmdconsultant.view.PatientView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

//选择转诊病人
public class SelectPatientActivity extends BaseActivity implements PatientView, View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerview_send_zhuan)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_search1)
    LinearLayout etSearch;
    @BindView(R.id.btn_send_zhuan)
    Button btnSendZhuan;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private LinearLayoutManager mLayoutManager;
    private SendZhuanAdapter sendZhuanAdapter;
    /**
     * Set to 1 before the first load and returned to the presenter by getRefreshOrload; no other
     * shown code changes it.
     */
    private int refreshOrload = 0;
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    public static final int TAG = 22;
    /**
     * JSON form of the last chosen condition list; it is reused as the filter when the search
     * screen returns a keyword but no conditions.
     */
    private String tag = "";
    /**
     * Filter sent with every page request, so refresh and load-more keep whatever filter was last
     * applied.
     */
    private String disease ="";
    private String key = "";
    private PatientListPresenter patientListPresenter;
    /**
     * Start point for the next load-more request, taken from the "Patient" event; it stays 0 until
     * that event arrives.
     */
    private int last_sort_id_doctor;
    private int type = 1;
    /**
     * The patient picked in the list; null means nothing is selected, and the send button then
     * only shows a toast.
     */
    private PatientBean.DataBean.PatientListBean patient;
    private List<PatientBean.DataBean.PatientListBean> list;
    /**
     * Last conditions from the search screen, sent back to it so it can open with them.
     */
    ConditionBean param;
    private List<PatientDiseaseEntity> listDisease;
    private List<PatientTagEntity> listTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_zhuan;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.select_huanzhe);
        back.setVisibility(View.VISIBLE);
        btnSendZhuan.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        patientListPresenter = new PatientListPresenter(this);
        // Set true for this first load and false before each refresh or load-more request.
        _isVisible = true;
        refreshOrload = 1;
        // First page: offset 0, 10 rows, with an empty keyword and an empty filter.
        patientListPresenter.serachPatientList(key, disease, 0, 10);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                _isVisible = false;
                patientListPresenter.serachPatientList(key, disease, 0, 10);
            }

            @Override
            public void onLoadMore() {
                _isVisible = false;
                // Load-more continues from the cursor set by the "Patient" event; refresh always
                // restarts at 0.
                patientListPresenter.serachPatientList(key, disease, last_sort_id_doctor, 10);
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,PaitentSearchWebView.class);
                intent.putExtra("key",key);
                intent.putExtra("param",param);
                startActivityForResult(intent,TAG);
            }
        });
    }

    /**
     * Only a RESULT_OK reply to request TAG is handled; any other result, including a cancel,
     * leaves the list and selection as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case TAG:
                        if (data != null) {
                            // The list is about to reload, so the old selection is dropped: the
                            // adapter clears its highlight via setallno(-1) and the button goes
                            // back to its start color.
                            patient=null;
                            sendZhuanAdapter.setallno(-1);
                            btnSendZhuan.setBackgroundColor(getResources().getColor(R.color.btnStart));
                            param = (ConditionBean) data.getSerializableExtra("param");
                            key = data.getStringExtra("key");
                            int tagValue = data.getIntExtra("tag", 0);
                            data.getStringExtra("paramnew");
                            if (param != null) {
                                // A tag of 11 clears the condition filter: for example key "abc"
                                // with tag 11 searches "abc" with disease "".
                                if (tagValue == 11) {
                                    disease = "";
                                    patientListPresenter.serachPatientList(key, "",0,10);
                                } else {
                                    // Gson writes the Java field names in lower case with
                                    // underscores, so a field named conditionName is written as
                                    // condition_name.
                                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                                    tag = gson.toJson(param.getCondition_list());
                                    disease = tag;
                                    patientListPresenter.serachPatientList(key, tag,0,10);
                                }
                            } else {
                                // With no conditions returned, the list reloads only when the key
                                // is not empty, and the previous tag is applied as the filter
                                // again.
                                if (!"".equals(key)) {
                                    disease = tag;
                                    patientListPresenter.serachPatientList(key, tag,0,10);
                                }
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onInitData() {
        // The adapter keeps this list instance, so whatever fills it is shown by the adapter.
        list = new ArrayList<>();
        sendZhuanAdapter = new SendZhuanAdapter(mContext, list);
        mRecyclerView.setAdapter(sendZhuanAdapter);
        sendZhuanAdapter.setOnReclerViewItemListener(new SendZhuanAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int position, PatientBean.DataBean.PatientListBean patientlistBean) {
                // A tap highlights the row, stores its patient for the send button and switches
                // the button to the end color.
                sendZhuanAdapter.setSelectItem(position);
                patient = patientlistBean;
                btnSendZhuan.setBackgroundColor(getResources().getColor(R.color.btnEnd));
            }
        });
    }

    /**
     * These four getters come from PatientView; the presenter gets this activity as its view and
     * reaches the list widgets through them.
     */
    @Override
    public SendZhuanAdapter getSendAdapter() {
        return sendZhuanAdapter;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public int getRefreshOrload() {
        return refreshOrload;
    }

    @Override
    public TextView getNoDataTag() {
        return tv_no_data_tag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_zhuan:
                // A patient whose referral status is 2 is blocked with a toast and cannot be sent
                // on.
                if (patient == null) {
                    ToastUtil.showShort(mContext, "请选择患者");
                } else {
                    if (patient.getReferral_status() == 2) {
                        ToastUtil.showShort(mContext, "该患者正在转诊中");
                    } else {
                        Intent intent = new Intent(mContext, SelectDoctorActivity.class);
                        intent.putExtra("patient", patient);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Each "Patient" event replaces the load-more cursor with that patient's last_sort_id;
     * ThreadMode.POST runs the handler on the thread that posted it.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "Patient")
    private void updoctorWithMode(PatientBean.DataBean.PatientListBean patient) {
        last_sort_id_doctor=patient.getLast_sort_id();
    }

    @Subscriber(mode = ThreadMode.POST,tag = "kong")
    private void kongWithMode(String in){
        btnSendZhuan.setBackgroundColor(getResources().getColor(R.color.btnStart));
        patient = null;
    }
}
