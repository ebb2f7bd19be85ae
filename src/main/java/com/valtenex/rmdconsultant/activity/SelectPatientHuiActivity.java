/*
 * Shows a paged list of patients available for consultation, lets the user pick one, and passes
 * that patient to SelectDoctorConsultationActivity. onInitView sets up the XRecyclerView and asks
 * PatientListPresenter for a first page of 10 at offset 0. Pull-to-refresh repeats that request,
 * and load-more passes last_sort_id_doctor, which an EventBus subscriber tagged "Patient" keeps
 * current. The search bar opens PaitentSearchWebView for a result, and onActivityResult turns the
 * returned key and ConditionBean into a new query. The chosen patient lives in the patient field,
 * and the confirm button's btnEnd/btnStart colour tracks whether one is set.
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

/**
 * 会诊选择病患
 */
public class SelectPatientHuiActivity extends BaseActivity implements PatientView, View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerview_send_zhuan)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_search1)
    LinearLayout etSearch;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;

    @BindView(R.id.btn_send_zhuan)
    Button btnSendZhuan;
    /**
     * Backing list shared with SendZhuanAdapter, created in onInitData.
     */
    private List<PatientBean.DataBean.PatientListBean> list;
    private SendZhuanAdapter sendZhuanAdapter;
    /**
     * Currently chosen patient; null means nothing is chosen, and the confirm button refuses to
     * continue in that case.
     */
    private PatientBean.DataBean.PatientListBean patient;
    private PatientListPresenter patientListPresenter;
    private LinearLayoutManager mLayoutManager;
    private List<PatientDiseaseEntity> listDisease;
    private List<PatientTagEntity> listTag;
    /**
     * Set to 1 before the first query and handed to the presenter through getRefreshOrload; the
     * refresh and load-more handlers leave it unchanged.
     */
    private int refreshOrload = 0;
    /**
     * Filter state: tag holds the JSON condition list from the last filtered search, disease is
     * the filter sent with refresh and load-more, and key is the search text. An empty string
     * means no filter.
     */
    private String tag = "";
    private String disease = "";
    private String key = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_zhuan;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.select_huanzhe);
        tv_no_data_tag.setText("暂无可会诊的患者");
        back.setVisibility(View.VISIBLE);

        btnSendZhuan.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        patientListPresenter = new PatientListPresenter(this);
        // _isVisible is set true only before this first query; the refresh and load-more handlers
        // set it false before theirs.
        _isVisible = true;
        refreshOrload = 1;
        // First page: offset 0, page size 10, with an empty key and disease.
        patientListPresenter.serachPatientListHui(key, disease, 0, 10);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                _isVisible = false;
                patientListPresenter.serachPatientListHui(key, disease, 0, 10);

            }

            @Override
            public void onLoadMore() {
                _isVisible = false;

                // Uses the cursor delivered by the "Patient" event; as an int field it stays 0
                // until the first such event arrives.
                patientListPresenter.serachPatientListHui(key, disease, last_sort_id_doctor, 10);

            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaitentSearchWebView.class);
                // The search screen receives the current key and the last returned criteria.
                intent.putExtra("key", key);

                intent.putExtra("param", param);
                startActivityForResult(intent, TAG);
            }
        });
    }

    /**
     * Criteria returned by the search screen; stays null until a search returns one.
     */
    ConditionBean param;
    /**
     * Request code 22 for the search screen, matched in onActivityResult.
     */
    public static final int TAG = 22;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled, so a cancelled search leaves the list and
        // the selection as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAG:
                    if (data != null) {
                        // Drops the old selection before any new query: the adapter highlight is
                        // reset with -1 and the button goes back to btnStart. This stops the
                        // confirm button from sending a patient from the previous list.
                        patient=null;
                        sendZhuanAdapter.setallno(-1);
                        btnSendZhuan.setBackgroundColor(getResources().getColor(R.color.btnStart));

                        param = (ConditionBean) data.getSerializableExtra("param");
                        key = data.getStringExtra("key");
                        int tagValue = data.getIntExtra("tag", 0);
                        data.getStringExtra("paramnew");

                        if (param != null) {
                            // tagValue 11 drops the disease filter and searches by key alone. Any
                            // other value turns the condition list into JSON with
                            // lower_case_with_underscores names, so a field conditionId becomes
                            // condition_id. That JSON is stored in both tag and disease, so later
                            // refresh and load-more calls keep the same filter.
                            if (tagValue == 11) {
                                disease = "";
                                patientListPresenter.serachPatientListHui(key, "", 0, 10);
                            } else {
                                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                                tag = gson.toJson(param.getCondition_list());
                                disease = tag;
                                patientListPresenter.serachPatientListHui(key, tag, 0, 10);
                            }
                        } else {
                            // Without criteria, a new query runs only when key is non-empty, and
                            // it reuses the previous tag. A missing "key" extra gives null, which
                            // is not equal to "" and so still triggers a query.
                            if (!"".equals(key)) {
                                disease = tag;
                                patientListPresenter.serachPatientListHui(key, tag, 0, 10);
                            }

                        }
                    }
                    break;
            }

        }
    }

    /**
     * Cursor for the next page; written only by updoctorWithMode.
     */
    private int last_sort_id_doctor;

    @Override
    protected void onInitData() {
        list = new ArrayList<>();
        sendZhuanAdapter = new SendZhuanAdapter(mContext, list);
        mRecyclerView.setAdapter(sendZhuanAdapter);
        sendZhuanAdapter.setOnReclerViewItemListener(new SendZhuanAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int position, PatientBean.DataBean.PatientListBean patientlistBean) {
                // Highlights the row, keeps the bean as the selection and switches the button to
                // its active colour.
                sendZhuanAdapter.setSelectItem(position);
                patient = patientlistBean;
                btnSendZhuan.setBackgroundColor(getResources().getColor(R.color.btnEnd));

            }
        });


    }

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
            case R.id.btn_send_zhuan://确定按钮
                // Two guards run before navigating: no selection, or a patient whose
                // consultation_status is 2, shows a toast and stays on this screen.
                if (patient == null) {

                    ToastUtil.showShort(mContext, "请选择患者");
                    return;
                } else if (patient.getConsultation_status() == 2) {
                    ToastUtil.showShort(mContext, "该患者正在会诊中");
                    return;
                }
                Intent intent = new Intent(mContext, SelectDoctorConsultationActivity.class);
                intent.putExtra("patient", patient);
                startActivity(intent);

                break;

        }
    }


    /**
     * 接受加载更多的消息
     *
     * @param patient 对象
     */
    @Subscriber(mode = ThreadMode.POST, tag = "Patient")
    private void updoctorWithMode(PatientBean.DataBean.PatientListBean patient) {
        // Keeps only the patient's last_sort_id, for the next onLoadMore call.
        last_sort_id_doctor = patient.getLast_sort_id();
    }

    /**
     * 清除选中的患者
     */
    @Subscriber(mode = ThreadMode.POST, tag = "kong")
    private void kongWithMode(String in) {
        // Clears the selection and restores the button colour; unlike onActivityResult, it does
        // not reset the adapter highlight.
        btnSendZhuan.setBackgroundColor(getResources().getColor(R.color.btnStart));
        patient = null;
    }
}
