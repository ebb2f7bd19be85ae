/*
 * Shows a paged, pull-to-refresh list of consultation applications that ListZhuanPresenter fetches
 * with status 3. When an item's button reports status 3, it opens a chat with the requesting
 * doctor. onInitView creates the adapter and the presenter, so it must run before onInitData
 * issues the first request with cursor "0". The presenter reaches the adapter, the list view and
 * the empty-data label through the ListZhuanView getters. The event bus feeds back the paging
 * cursor that onLoadMore sends, and a "no" event reloads the first page.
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

public class RefusedConsultationFragment extends BaseFragment implements ListZhuanView {

    private LinearLayoutManager mLayoutManager;
    /**
     * Created empty in onInitView and handed to the adapter; the fragment itself only passes it
     * on.
     */
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    private DealListConsultationAdapter dealListConsultationAdapter;
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Paging cursor. It stays null until an event tagged "ConsultationListBean" arrives, then
     * holds the last sort id that onLoadMore sends for the next page. Refresh does not reset it.
     */
    private String last_sort_id_doctor;
    @BindView(R.id.recyclerview_refused)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;

    @Override
    protected void onInitView(View rootView) {
        // Empty-list message shown in the shared no-data label.
        tv_no_data_tag.setText("暂无已拒绝的会诊请求");
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        list = new ArrayList<>();
        dealListConsultationAdapter = new DealListConsultationAdapter(mContext,list);
        mRecyclerView.setAdapter(dealListConsultationAdapter );

        listZhuanPresenter = new ListZhuanPresenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // User-triggered loads clear _isVisible, while onInitData sets it for the first
                // load, so the two request paths leave it in different states.
                _isVisible = false;
                listZhuanPresenter.getConsultationApplicationList(3,"0");
            }

            @Override
            public void onLoadMore() {
                // With no cursor there is no next page to ask for. Only the load-more indicator is
                // closed, which keeps it from spinning with no request behind it.
                if (last_sort_id_doctor!=null){
                    _isVisible = false;
                    listZhuanPresenter.getConsultationApplicationList(3,last_sort_id_doctor);
                }else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        dealListConsultationAdapter.setBtnItemListener(new DealListConsultationAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ConsultationBean.DataBean.ConsultationListBean consultationListBean, int status) {
                // Only status 3 reacts; any other status the adapter reports is ignored.
                if (status ==3){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", consultationListBean.getFrom_doctor_name());
                        // Concatenation turns a null picture value into the text "null" instead of
                        // passing null to put.
                        jsonObject.put("image", "" + consultationListBean.getFrom_doctor_headpic());
                        jsonObject.put("sex", consultationListBean.getFrom_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stored in the current user's preferences under "rd" + doctor id + "bean", so
                    // id 42 gives "rd42bean". The write happens before doingTalk is called with
                    // the same id.
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).
                            putString("rd" + consultationListBean.getFrom_doctor_id() + "bean", jsonObject.toString());
                    doingTalk(consultationListBean.getFrom_doctor_id());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refused_zhuan;
    }

    @Override
    protected void onInitData() {
        _isVisible = true;
        listZhuanPresenter.getConsultationApplicationList(3,"0");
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

    /**
     * This is the only adapter getter here that returns an adapter; the other three return null.
     */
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
     * Overwrites the cursor with each posted item's last sort id, so the most recent event wins.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "ConsultationListBean")
    private void uplistWithMode(ConsultationBean.DataBean.ConsultationListBean consultationListBean) {
        last_sort_id_doctor= consultationListBean.getLast_sort_id();

    }

    /**
     * The string payload is unused; any "no" event restarts the list from cursor "0".
     */
    @Subscriber(mode = ThreadMode.POST, tag = "no")
    private void yesWithMode(String consultationListBean) {
        listZhuanPresenter.getConsultationApplicationList(3,"0");
    }
}
