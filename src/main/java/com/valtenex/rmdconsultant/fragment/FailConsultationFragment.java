/*
 * Shows a paged list of consultation records in an XRecyclerView, fetched through
 * ListZhuanPresenter, which gets this fragment as its ListZhuanView. The presenter is created in
 * onInitView, so onInitData only works after onInitView has run. Refresh and the "cancle" event
 * both request again from cursor "0". Load-more uses last_sort_id_doctor, which the
 * "ConsultationBean" event-bus subscriber keeps up to date. An item button either saves the target
 * doctor's profile and calls doingTalk (status 2), or rebuilds a PatientEntity and opens
 * SelectDoctorConsultationActivity (status 1).
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.ListConsultationActivity;
import com.valtenex.rmdconsultant.activity.SelectDoctorConsultationActivity;
import com.valtenex.rmdconsultant.adapter.DealListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.DealListZhuanAdapter;
import com.valtenex.rmdconsultant.adapter.ListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.ListZhuanAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ConsultationBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.presenter.ListZhuanPresenter;
import com.valtenex.rmdconsultant.view.ListZhuanView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.utils.SharedPreferenceUtil;

public class FailConsultationFragment extends BaseFragment implements ListZhuanView {
    @BindView(R.id.recyclerview_failed)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private ListConsultationAdapter listConsultationAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list handed to the adapter at construction; the fragment itself never adds to it.
     */
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Paging cursor for load-more; stays null until a "ConsultationBean" event supplies one.
     */
    private String last_sort_id_doctor;

    @Override
    protected void onInitView(View rootView) {
        tv_no_data_tag.setText("暂无失败的会诊记录");

        // Item changes will not resize the RecyclerView itself, so it can skip a full relayout
        // when items change.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));//设置分隔符

        list = new ArrayList<>();
        listConsultationAdapter = new ListConsultationAdapter(mContext, list);
        mRecyclerView.setAdapter(listConsultationAdapter);
        // Created only after the adapter exists, so the adapter getter below never returns null
        // once requests start.
        listZhuanPresenter = new ListZhuanPresenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over from cursor "0" rather than continuing from
                // last_sort_id_doctor.
                listZhuanPresenter.getConsultationList(3, "0");
            }

            @Override
            public void onLoadMore() {
                // With no cursor there is nothing to continue from, so loadMoreComplete just stops
                // the loading footer instead of sending a request.
                if (last_sort_id_doctor != null) {
                    listZhuanPresenter.getConsultationList(3, last_sort_id_doctor);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        listConsultationAdapter.setBtnItemListener(new ListConsultationAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ConsultationBean.DataBean.ConsultationListBean consultationListBean, int status) {
                // The profile JSON is stored under "rd" + doctor id + "bean" in preferences scoped
                // to the current user id, before doingTalk is called with that same id.
                if (status == 2) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", consultationListBean.getTo_doctor_name());
                        // Concatenating with "" forces a String, so a null head picture is stored
                        // as the text "null".
                        jsonObject.put("image", "" + consultationListBean.getTo_doctor_headpic());
                        jsonObject.put("sex", consultationListBean.getTo_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).putString("rd" + consultationListBean.getTo_doctor_id() + "bean", jsonObject.toString());
                    doingTalk(consultationListBean.getTo_doctor_id());
                } else if (status == 1) {
                    //重新发起
                    PatientEntity patientEntity = new PatientEntity();
                    patientEntity.setPatientId(consultationListBean.getPatient_id());
                    patientEntity.setBirthday(consultationListBean.getBirthday());
                    patientEntity.setPatientName(consultationListBean.getPatient_name());
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric sex,
                    // and nothing here catches it.
                    patientEntity.setSex(Integer.parseInt(consultationListBean.getPatient_sex()));
                    patientEntity.setHeadImg(consultationListBean.getPatient_headpic());
                    patientEntity.setLocation(consultationListBean.getPatient_location());
                    // This local list shadows the field, so the adapter's rows are not touched.
                    ArrayList<UserDiseaseEntity> list = new ArrayList<>();
                    for (int i = 0; i < consultationListBean.getDisease_simple_list().size(); i++) {
                        UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                        userDiseaseEntity.setDisease_id(consultationListBean.getDisease_simple_list().get(i).getDisease_id());
                        userDiseaseEntity.setDisease_name(consultationListBean.getDisease_simple_list().get(i).getDisease_name());
                        // The disease type string is parsed the same way and throws on non-numeric
                        // input.
                        userDiseaseEntity.setDisease_type(Integer.parseInt(consultationListBean.getDisease_simple_list().get(i).getDisease_type()));
                        userDiseaseEntity.setOther_disease_name(consultationListBean.getDisease_simple_list().get(i).getOther_disease_name());
                        list.add(userDiseaseEntity);
                    }
                    patientEntity.setDisease_simple_list(list);

                    Intent intent = new Intent(mContext, SelectDoctorConsultationActivity.class);
                    // The extra named "patient_id" carries the whole PatientEntity, so
                    // PatientEntity must be Serializable or Parcelable for this putExtra call.
                    intent.putExtra("patient_id", patientEntity);
                    startActivity(intent);
                    // The list activity is finished only after SelectDoctorConsultationActivity has
                    // been started.
                    ActivityManager.getAppManager().finishActivity(ListConsultationActivity.class);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fail_zhuan;
    }

    @Override
    protected void onInitData() {
        listZhuanPresenter.getConsultationList(3, "0");
    }

    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        // Only ListConsultationAdapter is used here; the other adapter getters return null as
        // well.
        return null;
    }

    @Override
    public ListConsultationAdapter getListConsultationAdapter() {
        return listConsultationAdapter;
    }

    @Override
    public DealListZhuanAdapter getDealListZhuanAdapter() {
        return null;
    }

    @Override
    public DealListConsultationAdapter getDealListConsultationAdapter() {
        return null;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getNoDataTag() {
        return tv_no_data_tag;
    }

    @Override
    public void addHint() {
    }

    /**
     * Each posted bean overwrites the cursor, so the most recent event decides where the next
     * load-more starts.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "ConsultationBean")
    private void uplistWithMode(ConsultationBean.DataBean.ConsultationListBean consultationListBean) {
        this.last_sort_id_doctor = consultationListBean.getLast_sort_id();
    }

    @Subscriber(mode = ThreadMode.POST, tag = "cancle")
    private void cancleWithMode(String cancle) {
        listZhuanPresenter.getConsultationList(3, "0");
    }
}
