/*
 * Shows a paged, pull-to-refresh list of referral applications that ListZhuanPresenter fetches
 * with status 3. When an item's button reports status 3, it opens a chat with the requesting
 * doctor. onInitData is empty and onResume issues the first-page request instead, so the list
 * reloads every time the fragment resumes. onInitView must already have created the presenter by
 * then. The presenter works through the ListZhuanView getters, the event bus supplies the paging
 * cursor, and a "no" event reloads page one.
 */
package com.valtenex.rmdconsultant.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

public class RefusedZhuanFragment extends BaseFragment implements ListZhuanView {

    private LinearLayoutManager mLayoutManager;
    private List<ReferalListBean.DataBean.ReferralListBean> list;
    private DealListZhuanAdapter dealListZhuanAdapter;
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Paging cursor. It stays null until an event tagged "ReferalListDeal" arrives, and refresh
     * leaves it unchanged.
     */
    private String last_sort_id_doctor;
    @BindView(R.id.recyclerview_refused)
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
        list = new ArrayList<>();
        dealListZhuanAdapter = new DealListZhuanAdapter(mContext, list);
        mRecyclerView.setAdapter(dealListZhuanAdapter);

        listZhuanPresenter = new ListZhuanPresenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // _isVisible is cleared for user-triggered loads and set in onResume, so the two
                // request paths leave it in different states.
                _isVisible = false;
                listZhuanPresenter.getReferralApplicationList(3, "0");
            }

            @Override
            public void onLoadMore() {
                // A null cursor means no next page can be requested, so only the load-more
                // indicator is closed.
                if (last_sort_id_doctor != null) {
                    _isVisible = false;
                    listZhuanPresenter.getReferralApplicationList(3, last_sort_id_doctor);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        dealListZhuanAdapter.setBtnItemListener(new DealListZhuanAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ReferalListBean.DataBean.ReferralListBean referralListBean, int status) {
                // Only status 3 reacts, and the chat partner is the from-doctor of the referral.
                if (status == 3) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", referralListBean.getFrom_doctor_name());
                        // Prefixing "" turns a null picture value into the text "null".
                        jsonObject.put("image", "" + referralListBean.getFrom_doctor_headpic());
                        jsonObject.put("sex", referralListBean.getFrom_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Written under "rd" + from-doctor id + "bean" in the current user's
                    // preferences before doingTalk receives the same id.
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).
                            putString("rd" + referralListBean.getFrom_doctor_id() + "bean", jsonObject.toString());
                    doingTalk(referralListBean.getFrom_doctor_id());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refused_zhuan;
    }

    /**
     * Left empty because the first load happens in onResume.
     */
    @Override
    protected void onInitData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        _isVisible = true;
        listZhuanPresenter.getReferralApplicationList(3, "0");
    }

    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        return null;
    }

    @Override
    public ListConsultationAdapter getListConsultationAdapter() {
        return null;
    }

    /**
     * This is the only adapter getter here that returns an adapter; the others return null.
     */
    @Override
    public DealListZhuanAdapter getDealListZhuanAdapter() {
        return dealListZhuanAdapter;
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

    @Subscriber(mode = ThreadMode.POST, tag = "ReferalListDeal")
    private void uplistWithMode(ReferalListBean.DataBean.ReferralListBean referralListBean) {
        // Each posted item replaces the cursor, so the latest event decides the next load-more
        // request.
        last_sort_id_doctor= referralListBean.getLast_sort_id();

    }

    @Subscriber(mode = ThreadMode.POST, tag = "no")
    private void yesWithMode(String yes) {
        listZhuanPresenter.getReferralApplicationList(3, "0");
    }


}
