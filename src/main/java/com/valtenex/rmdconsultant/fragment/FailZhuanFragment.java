/*
 * Shows a paged list of referral records in an XRecyclerView, loaded through
 * ListZhuanPresenter.getReferralList, with this fragment as its ListZhuanView. The presenter is
 * created in onInitView, so onInitData must run after it. Refresh and the "cancle" event start
 * over from cursor "0", while load-more continues from last_sort_id_doctor, which the
 * "ReferalList" subscriber sets. Item buttons either save the doctor's profile and call doingTalk,
 * or rebuild a PatientEntity and open SelectDoctorActivity. addHint reads the first row of the
 * shared list and adds highlight views at most once for each preference flag.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.ListZhuanActivity;
import com.valtenex.rmdconsultant.activity.SelectDoctorActivity;
import com.valtenex.rmdconsultant.adapter.DealListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.DealListZhuanAdapter;
import com.valtenex.rmdconsultant.adapter.ListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.ListZhuanAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ReferalListBean;
import com.valtenex.rmdconsultant.hightlight.HighlightManager;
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

public class FailZhuanFragment extends BaseFragment implements ListZhuanView {
    @BindView(R.id.recyclerview_failed)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private ListZhuanAdapter listZhuanAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter's backing list; addHint reads this same object, so it only sees rows that are
     * added to it in place.
     */
    private List<ReferalListBean.DataBean.ReferralListBean> list;
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Stays null until a "ReferalList" event arrives; while it is null, load-more sends no
     * request.
     */
    private String last_sort_id_doctor;

    @Override
    protected void onInitView(View rootView) {
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));//设置分隔符

        list = new ArrayList<>();
        listZhuanAdapter = new ListZhuanAdapter(mContext, list);
        mRecyclerView.setAdapter(listZhuanAdapter);
        listZhuanPresenter = new ListZhuanPresenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // _isVisible is cleared before each refresh or load-more request, but not before
                // the requests in onInitData or cancleWithMode.
                _isVisible = false;
                listZhuanPresenter.getReferralList(3, "0");
            }

            @Override
            public void onLoadMore() {
                if (last_sort_id_doctor != null) {
                    // Logs the cursor at error level on every load-more.
                    Log.e("===", "referralListBean--失败" + last_sort_id_doctor);
                    _isVisible = false;
                    listZhuanPresenter.getReferralList(3, last_sort_id_doctor);
                } else {
                    // Without this call the loading footer would stay visible, because no request
                    // is sent.
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        listZhuanAdapter.setBtnItemListener(new ListZhuanAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ReferalListBean.DataBean.ReferralListBean referralListBean, int status) {
                // Same key scheme as the consultation list, "rd" + doctor id + "bean", scoped by
                // user id and written before doingTalk runs.
                if (status == 2) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", referralListBean.getTo_doctor_name());
                        jsonObject.put("image", "" + referralListBean.getTo_doctor_headpic());
                        jsonObject.put("sex", referralListBean.getTo_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).putString("rd" + referralListBean.getTo_doctor_id() + "bean", jsonObject.toString());
                    doingTalk(referralListBean.getTo_doctor_id());
                } else if (status == 1) {
                    //重新发起
                    PatientEntity patientEntity = new PatientEntity();
                    patientEntity.setPatientId(referralListBean.getPatient_id());
                    patientEntity.setBirthday(referralListBean.getBirthday());
                    patientEntity.setPatientName(referralListBean.getPatient_name());
                    // parseInt throws on a null or non-numeric sex value, and the exception is not
                    // caught here.
                    patientEntity.setSex(Integer.parseInt(referralListBean.getPatient_sex()));
                    patientEntity.setHeadImg(referralListBean.getPatient_headpic());
                    patientEntity.setLocation(referralListBean.getPatient_location());
                    // Local variable shadowing the field; it only feeds the PatientEntity.
                    ArrayList<UserDiseaseEntity> list = new ArrayList<>();
                    for (int i = 0; i < referralListBean.getDisease_simple_list().size(); i++) {
                        UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                        userDiseaseEntity.setDisease_id(referralListBean.getDisease_simple_list().get(i).getDisease_id());
                        userDiseaseEntity.setDisease_name(referralListBean.getDisease_simple_list().get(i).getDisease_name());
                        // A non-numeric disease type throws NumberFormatException and ends the
                        // handler.
                        userDiseaseEntity.setDisease_type(Integer.parseInt(referralListBean.getDisease_simple_list().get(i).getDisease_type()));
                        userDiseaseEntity.setOther_disease_name(referralListBean.getDisease_simple_list().get(i).getOther_disease_name());
                        list.add(userDiseaseEntity);
                    }
                    patientEntity.setDisease_simple_list(list);

                    Intent intent = new Intent(mContext, SelectDoctorActivity.class);
                    // The whole entity travels under the "patient_id" key, not just an id.
                    intent.putExtra("patient_id", patientEntity);
                    startActivity(intent);
                    // ListZhuanActivity is closed right after SelectDoctorActivity is started.
                    ActivityManager.getAppManager().finishActivity(ListZhuanActivity.class);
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
        listZhuanPresenter.getReferralList(3, "0");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        return listZhuanAdapter;
    }

    @Override
    public ListConsultationAdapter getListConsultationAdapter() {
        // This fragment uses only ListZhuanAdapter; every other adapter getter returns null.
        return null;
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
        // On an empty list nothing happens, and neither flag is used up.
        if (list.size() > 0) {
            // Only the first row decides which hints appear.
            ReferalListBean.DataBean.ReferralListBean referralListBean_onece = list.get(0);
            HighlightManager highlightManager = new HighlightManager(getActivity());
            // The first hint needs its flag still true (the default when unset), status "3" and
            // again_referral_status "1". Comparing against a literal string means a null field
            // gives false instead of throwing.
            if (SP_AppStatus.getBoolean(FailZhuanFragment.class.getSimpleName() + "1", true) && ("" + 3).equals(referralListBean_onece.getStatus()) && ("" + 1).equals(referralListBean_onece.getAgain_referral_status())) {
                // The flag is cleared before the view is added, so this hint is added at most once
                // while the preference keeps its value.
                SP_AppStatus.setBoolean(FailZhuanFragment.class.getSimpleName() + "1", false);
                highlightManager.addView(mRecyclerView, 1, R.id.btn_cancel_zhuan, 11);
            }
            // The second hint is checked on its own and appears for status "3" or "5", so both
            // hints can be added in the same call.
            if (SP_AppStatus.getBoolean(FailZhuanFragment.class.getSimpleName() + "2", true) && (("" + 3).equals(referralListBean_onece.getStatus()) || ("" + 5).equals(referralListBean_onece.getStatus()))) {
                SP_AppStatus.setBoolean(FailZhuanFragment.class.getSimpleName() + "2", false);
                highlightManager.addView(mRecyclerView, 1, R.id.tv_status_list, 2);
            }
        }
    }

    @Subscriber(mode = ThreadMode.POST, tag = "ReferalList")
    private void uplistWithMode(ReferalListBean.DataBean.ReferralListBean referralListBean) {
        // Takes the cursor from the latest posted bean, so the next load-more continues from
        // there.
        this.last_sort_id_doctor = referralListBean.getLast_sort_id();
    }

    @Subscriber(mode = ThreadMode.POST, tag = "cancle")
    private void cancleWithMode(String cancle) {
        // Reloads from "0" whatever string is posted.
        listZhuanPresenter.getReferralList(3, "0");
    }
}
