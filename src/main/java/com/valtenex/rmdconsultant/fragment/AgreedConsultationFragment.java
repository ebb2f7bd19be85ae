/*
 * Lists the consultation requests the doctor has agreed to, with DealListConsultationAdapter in an
 * XRecyclerView. ListZhuanPresenter fetches pages with the first argument 2 and a cursor. The
 * cursor is "0" on resume, on pull-to-refresh and on the "yes" event, and last_sort_id_doctor on
 * load-more; the "ConsultationListBean" event keeps that value up to date. The presenter reaches
 * the adapter, list and empty-state label through the ListZhuanView getters. Tapping an item with
 * status 3 caches the requesting doctor's details in per-user preferences and starts a
 * conversation through doingTalk.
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
import com.valtenex.rmdconsultant.bean.ConsultationBean;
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

/**
 * 已同意会诊
 */

public class AgreedConsultationFragment extends BaseFragment implements ListZhuanView {

    @BindView(R.id.recyclerview_agreed)
    XRecyclerView mRecyclerView;


    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter is built with this same list instance.
     */
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    private ListZhuanPresenter listZhuanPresenter;
    private DealListConsultationAdapter dealListConsultationAdapter;
    /**
     * Cursor for the next page. It stays null until the first "ConsultationListBean" event, and
     * while it is null load-more ends without a request.
     */
    private String last_sort_id_doctor;

    @Override
    protected void onInitView(View rootView) {

        tv_no_data_tag.setText("暂无已同意的会诊请求");

        mRecyclerView.setHasFixedSize(true);
        // 设置布局管理器
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Passed to SpaceItemDecoration as raw pixels, not scaled by screen density.
        int spacingInPixels = 20;
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        list = new ArrayList<>();

        dealListConsultationAdapter = new DealListConsultationAdapter(mContext, list);

        mRecyclerView.setAdapter(dealListConsultationAdapter);

        listZhuanPresenter = new ListZhuanPresenter(this);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // _isVisible is set false for reloads the user starts and true in onResume.
                _isVisible = false;
                listZhuanPresenter.getConsultationApplicationList(2, "0");
            }

            @Override
            public void onLoadMore() {
                if (last_sort_id_doctor != null) {
                    _isVisible = false;
                    listZhuanPresenter.getConsultationApplicationList(2,
                            last_sort_id_doctor);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });

        dealListConsultationAdapter.setBtnItemListener(new DealListConsultationAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ConsultationBean.DataBean.ConsultationListBean consultationListBean, int status) {
                // Only status 3 is handled here; taps with any other status do nothing.
                if (status == 3) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", consultationListBean.getFrom_doctor_name());
                        // Prefixing "" keeps the key even when the picture is null. Put with a raw
                        // null value would drop the key from the JSONObject.
                        jsonObject.put("image", "" + consultationListBean.getFrom_doctor_headpic());
                        jsonObject.put("sex", consultationListBean.getFrom_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The key is "rd" + doctor id + "bean", so doctor id 42 gives "rd42bean",
                    // stored in the preferences of the current user. If a JSONException occurs,
                    // the partly filled object is still saved.
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).putString("rd" + consultationListBean.getFrom_doctor_id() + "bean", jsonObject.toString());
                    doingTalk(consultationListBean.getFrom_doctor_id());
                }

            }
        });
    }

    @Override
    public void onResume() {
        // Reloads the first page on every resume, so the list is refreshed after returning from a
        // conversation.
        super.onResume();
        _isVisible = true;

        listZhuanPresenter.getConsultationApplicationList(2, "0");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agreed_zhuan;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        return null;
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
        return dealListConsultationAdapter;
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
     * The event bus calls this for events tagged "ConsultationListBean" on the posting thread.
     * Only the last sort id is kept, as the load-more cursor.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "ConsultationListBean")
    private void uplistWithMode(ConsultationBean.DataBean.ConsultationListBean consultationListBean) {
        last_sort_id_doctor = consultationListBean.getLast_sort_id();
    }

    /**
     * Any String posted with the tag "yes" reloads the first page, and the payload is ignored.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "yes")
    private void yesWithMode(String consultationListBean) {
        listZhuanPresenter.getConsultationApplicationList(2, "0");
    }
}
