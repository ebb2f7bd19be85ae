/*
 * Shows a paged, pull-to-refresh list of referrals that ListZhuanPresenter fetches through
 * getReferralList with status 2. When an item's button reports status 2, it opens a chat with the
 * target doctor. onInitData is empty, and onResume sets _isVisible and requests cursor "0", so the
 * list refetches on every resume after onInitView has created the presenter. The presenter uses
 * ListZhuanAdapter through getListZhuanAdapter. Events tagged "ReferalList" supply the cursor that
 * onLoadMore sends.
 */
package com.valtenex.rmdconsultant.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.DealListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.DealListZhuanAdapter;
import com.valtenex.rmdconsultant.adapter.ListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.ListZhuanAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ReferalListBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.ListZhuanPresenter;
import com.valtenex.rmdconsultant.view.ListZhuanView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.SharedPreferenceUtil;

public class SuccessZhuanFragment extends BaseFragment implements ListZhuanView {

    private LinearLayoutManager mLayoutManager;
    private List<ReferalListBean.DataBean.ReferralListBean> list;
    private ListZhuanAdapter listZhuanAdapter;
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Paging cursor. It stays null until a "ReferalList" event arrives, and refresh does not clear
     * it.
     */
    private String last_sort_id_doctor;
    @BindView(R.id.recyclerview_success)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;

    @Override
    protected void onInitView(View rootView) {
        // No empty-list text is set here, so the no-data label keeps its layout text.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        list=new ArrayList<>();
        listZhuanAdapter = new ListZhuanAdapter(mContext,list);
        mRecyclerView.setAdapter(listZhuanAdapter);

        listZhuanPresenter = new ListZhuanPresenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // User-triggered loads clear _isVisible, while onResume sets it, so the two paths
                // leave it in different states.
                _isVisible = false;
                listZhuanPresenter.getReferralList(2,"0");
            }

            @Override
            public void onLoadMore() {
                // A null cursor closes the load-more indicator without a request.
                if (last_sort_id_doctor!=null){
                    // Logs the cursor at error level before the next-page request.
                    Log.e("===","referralListBean--成功"+last_sort_id_doctor);
                    _isVisible = false;
                    listZhuanPresenter.getReferralList(2,last_sort_id_doctor);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        listZhuanAdapter.setBtnItemListener(new ListZhuanAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ReferalListBean.DataBean.ReferralListBean referralListBean, int status) {
                // Only status 2 opens a chat, and the partner is the referral's target doctor.
                if (status == 2) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", referralListBean.getTo_doctor_name());
                        // Prefixing "" turns a null picture value into the text "null".
                        jsonObject.put("image", "" + referralListBean.getTo_doctor_headpic());
                        jsonObject.put("sex", referralListBean.getTo_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Saved as "rd" + target doctor id + "bean" in the current user's preferences
                    // before doingTalk receives the same id.
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).
                            putString("rd" + referralListBean.getTo_doctor_id() + "bean", jsonObject.toString());
                     doingTalk(referralListBean.getTo_doctor_id());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success_zhuan;
    }

    /**
     * Left empty because onResume performs the first load.
     */
    @Override
    protected void onInitData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        _isVisible = true;
        listZhuanPresenter.getReferralList(2,"0");
    }

    /**
     * This is the only adapter getter here that returns an adapter; the other three return null.
     */
    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        return listZhuanAdapter;
    }

    @Override
    public ListConsultationAdapter getListConsultationAdapter() {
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

    }

    /**
     * Each posted item replaces the cursor, so the latest event sets the next page.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "ReferalList")
    private void uplistWithMode(ReferalListBean.DataBean.ReferralListBean referralListBean) {
        last_sort_id_doctor=referralListBean.getLast_sort_id();

    }
}
