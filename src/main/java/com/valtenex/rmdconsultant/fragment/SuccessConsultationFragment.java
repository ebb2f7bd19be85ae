/*
 * Shows a paged, pull-to-refresh list of consultations that ListZhuanPresenter fetches through
 * getConsultationList with status 2. When an item's button reports status 2, it opens a chat with
 * the target doctor, using the To_ fields. onInitView builds the adapter and the presenter before
 * onInitData requests the first page with cursor "0". Unlike the sibling lists, this class never
 * touches _isVisible and has no "no" subscriber. The paging cursor arrives only through events
 * tagged "ConsultationBean".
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

public class SuccessConsultationFragment extends BaseFragment implements ListZhuanView {

    private LinearLayoutManager mLayoutManager;
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    private ListConsultationAdapter listConsultationAdapter;
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Paging cursor. It stays null until a "ConsultationBean" event arrives and is not reset on
     * refresh.
     */
    private String last_sort_id_doctor;
    @BindView(R.id.recyclerview_success)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;

    @Override
    protected void onInitView(View rootView) {
        // Empty-list message placed in the shared no-data label.
        tv_no_data_tag.setText("暂无已成功的会诊记录");
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        list=new ArrayList<>();
        listConsultationAdapter = new ListConsultationAdapter(mContext,list);
        mRecyclerView.setAdapter(listConsultationAdapter);

        listZhuanPresenter = new ListZhuanPresenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from cursor "0" and leaves _isVisible unchanged.
                listZhuanPresenter.getConsultationList(2,"0");
            }

            @Override
            public void onLoadMore() {
                // Without a cursor, only the load-more indicator is closed so it does not keep
                // spinning.
                if (last_sort_id_doctor!=null){
                    listZhuanPresenter.getConsultationList(2,last_sort_id_doctor);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        listConsultationAdapter.setBtnItemListener(new ListConsultationAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ConsultationBean.DataBean.ConsultationListBean consultationListBean, int status) {
                   // Only status 2 opens a chat; other statuses are ignored.
                   if (status == 2) {
                          JSONObject jsonObject = new JSONObject();
                          try {
                              // The target doctor's fields are used here, whereas the refused
                              // lists use the requesting doctor's.
                              jsonObject.put("name", consultationListBean.getTo_doctor_name());
                              jsonObject.put("image", "" + consultationListBean.getTo_doctor_headpic());
                              jsonObject.put("sex", consultationListBean.getTo_doctor_sex());
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                          // Stored as "rd" + target doctor id + "bean" in the current user's
                          // preferences before doingTalk gets the same id.
                          SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).
                                  putString("rd" + consultationListBean.getTo_doctor_id() + "bean", jsonObject.toString());
                          doingTalk(consultationListBean.getTo_doctor_id());
                      }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success_zhuan;
    }

    @Override
    protected void onInitData() {
        // First load, which depends on onInitView having created the presenter.
        listZhuanPresenter.getConsultationList(2,"0");
    }

    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        return null;
    }

    /**
     * This is the only adapter getter here that returns an adapter; the other three return null.
     */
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
     * Each event overwrites the cursor with the item's last sort id.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "ConsultationBean")
    private void uplistWithMode(ConsultationBean.DataBean.ConsultationListBean consultationListBean) {
        last_sort_id_doctor=consultationListBean.getLast_sort_id();

    }
}
