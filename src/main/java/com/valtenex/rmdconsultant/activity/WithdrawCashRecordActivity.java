/*
 * Lists past withdrawals in an XRecyclerView with pull to refresh and load more. The adapter wraps
 * the list created here, and TakeCashPresenter, given this activity, requests a page starting from
 * a sort id. That id is "0" for the first page or a refresh, and otherwise the last sort id
 * delivered by the event bus under the tag "record". When no such id has arrived yet, load more
 * just ends its spinner.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.WithdrawCashAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.WithDrawEntity;
import com.valtenex.rmdconsultant.presenter.TakeCashPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 类: 提现记录
 */

public class WithdrawCashRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerview_takecash_record)
    public XRecyclerView mRecyclerView;

    private TakeCashPresenter mTakeCashPresenter;
    private LinearLayoutManager mLayoutManager;
    public WithdrawCashAdapter mWithdrawCashAdapter;
    private List<WithDrawEntity.DataBean.GetDoctorTakeCashListBean> list;
    /**
     * Paging cursor; it stays null until a "record" event arrives, and while it is null no further
     * page is requested.
     */
    private String last_sort_id_doctor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash_record;
    }

    @Override
    protected void onInitView() {
        mTakeCashPresenter = new TakeCashPresenter(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        list = new ArrayList<>();
        mWithdrawCashAdapter = new WithdrawCashAdapter(mContext, list);
        mRecyclerView.setAdapter(mWithdrawCashAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // _isVisible is cleared before each pull-triggered request, while the initial load
                // in onInitData leaves it unchanged.
                _isVisible = false;
                mTakeCashPresenter.getDoctorTakeCashList("0");
            }

            @Override
            public void onLoadMore() {
                if (last_sort_id_doctor != null) {
                    _isVisible = false;
                    mTakeCashPresenter.getDoctorTakeCashList(last_sort_id_doctor);
                }else {
                    // With no cursor there is nothing to fetch, so this ends the load-more state
                    // that XRecyclerView entered before calling onLoadMore.
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        mTakeCashPresenter.getDoctorTakeCashList("0");
    }

    /**
     * Called by the event bus for events posted with the tag "record"; only the sort id is kept,
     * and the rest of the bean is not used here.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "record")
    private void cashWithMode(WithDrawEntity.DataBean.GetDoctorTakeCashListBean result) {
        last_sort_id_doctor = result.getLast_sort_id();
    }

}
