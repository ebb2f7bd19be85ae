/*
 * Shows a scrolling list of banks fetched through BankPresenter and returns the tapped bank to the
 * caller as an activity result. onInitView wires up the list, the adapter and the click handler.
 * onInitData asks the presenter for the first page with cursor "0", and rows come back through
 * setData, which appends them. A tap puts the bank's id and name into the result intent under
 * "bank_id" and "bank_name" and closes the screen.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BankEntity;
import com.valtenex.rmdconsultant.presenter.BankPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;

public class SelectBankActivity extends BaseActivity {
    @BindView(R.id.recyclerview_bank)
    XRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BankPresenter mBankPresenter;
    /**
     * Backing list for the adapter; setData only appends, so rows accumulate across pages.
     */
    List<BankEntity.DataBean.BankListBean> list = new ArrayList<>();
    public CommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    @Override
    protected void onInitView() {
        mBankPresenter = new BankPresenter(this);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3));

        adapter = new CommonAdapter<BankEntity.DataBean.BankListBean>(mContext, R.layout.item_bank, list, 1) {
            @Override
            public void convert(ViewHolder holder, BankEntity.DataBean.BankListBean dataBean) {
                super.convert(holder, dataBean);
                TextView bankName = (TextView) holder.getView(R.id.tv_bank_name);
                bankName.setText(dataBean.getBank_name());
            }
        };


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The click position is one-based here: position 1 maps to list index 0, hence
                // position - 1. The size check ignores clicks while nothing is loaded.
                if (list.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("bank_id", list.get(position - 1).getId());
                    intent.putExtra("bank_name", list.get(position - 1).getBank_name());
                    // The result is set before finish so the caller receives RESULT_OK together
                    // with both extras.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Paging cursor: with no rows the first page is requested with "0"; otherwise the
                // last row's last_sort_id is sent, so the next request continues after the last
                // row shown.
                if (list.size() == 0) {
                    mBankPresenter.getBankList("0");
                } else {
                    mBankPresenter.getBankList(list.get(list.size() - 1).getLast_sort_id());
                }
            }

        });
    }

    @Override
    protected void onInitData() {
        mBankPresenter.getBankList("0");
    }


    /**
     * 加载数据
     */
    public void setData(List<BankEntity.DataBean.BankListBean> data) {
        // A null result adds nothing but still falls through to the two completion calls, so the
        // list's loading and refresh indicators are reset either way.
        if (data != null) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }


}
