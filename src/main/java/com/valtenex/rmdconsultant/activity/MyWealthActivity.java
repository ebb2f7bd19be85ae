/*
 * Shows an account screen with a balance text, a red-point image, and a list of account detail
 * entries that supports pull-to-refresh and load-more, plus two buttons that open other screens.
 * onInitView creates MyWealthPresenter and the list adapter, and onInitData then asks the
 * presenter for the account, the cash-withdrawal status and the first page of entries. The list
 * field is the adapter's shared backing store. A refresh clears it, setData appends a fetched page
 * to it, and load-more pages onward from the last entry's sort id.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.MyWealthEntity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.MyWealthPresenter;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.TimeHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

/**
 * 我的财富
 */

public class MyWealthActivity extends BaseActivity {
    @BindView(R.id.rll_withdraw_cash)
    RelativeLayout rllWithdrawCash;
    private MyWealthPresenter mMyWealthPresenter;
    @BindView(R.id.tv_money_count)
    public TextView tvMoneyCount;
    @BindView(R.id.recyclerview_wealth)
    public XRecyclerView mRecyclerView;
    @BindView(R.id.rll_health_mall)
    RelativeLayout rllHealthMall;
    CommonAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Passed by reference to the adapter and changed in place, so the adapter shows the new
     * contents after each notifyDataSetChanged.
     */
    List<MyWealthEntity.DataBean.AccountDetailListBean> list = new ArrayList<>();

    @BindView(R.id.red_point_my_wealth)
    public ImageView mRedPointMyWealth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wealth;
    }

    @Override
    protected void onInitView() {
        // Created here because onInitData and onResume both call the presenter, so they depend on
        // onInitView having run first.
        mMyWealthPresenter = new MyWealthPresenter(this);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // Each row shows the description, the formatted get time and the amount with a yuan sign
        // in front; for example, a money value of 12.5 is shown as ¥12.5.
        adapter = new CommonAdapter<MyWealthEntity.DataBean.AccountDetailListBean>(mContext, R.layout.item_get_wealth, list, 1) {
            @Override
            public void convert(ViewHolder holder, MyWealthEntity.DataBean.AccountDetailListBean accountDetailListBean) {
                super.convert(holder, accountDetailListBean);
                ImageView view = (ImageView) holder.getView(R.id.iv_git_item);
                TextView gitNameFrom = (TextView) holder.getView(R.id.tv_name_from);
                TextView counMoney = (TextView) holder.getView(R.id.tv_count_money);
                TextView time = (TextView) holder.getView(R.id.tv_time_item_wealth);
                gitNameFrom.setText(accountDetailListBean.getDescriptions());
                time.setText(TimeHelper.getTimeNew(accountDetailListBean.getGettime()));
                counMoney.setText("¥" + accountDetailListBean.getMoney());


            }
        };
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list first, so the next append through setData holds only
                // the new first page. "0" is the cursor for the first page, the same one
                // onInitData uses.
                list.clear();
                adapter.notifyDataSetChanged();
                mMyWealthPresenter.getDoctorAccountDetailList("0");
            }

            @Override
            public void onLoadMore() {

                // With nothing loaded there is no cursor, so load-more fetches the first page just
                // as refresh does. Otherwise the last entry's last_sort_id is the cursor; with 10
                // entries, for example, entry 9's id is used.
                if (list.size() == 0) {
                    mMyWealthPresenter.getDoctorAccountDetailList("0");
                } else {
                    mMyWealthPresenter.getDoctorAccountDetailList(list.get(list.size() - 1).getLast_sort_id());
                }

            }
        });
        // The overlay dialog appears only on the first visit: the flag defaults to true and is set
        // to false before the dialog shows, so later visits skip it.
        if(SP_AppStatus.getBoolean("MyWealthActivity", true)){
            SP_AppStatus.setBoolean("MyWealthActivity", false);

            DialogUtils.showMengBanDialog(this, R.layout.mengban);
        }

    }

    @Override
    protected void onInitData() {
        mMyWealthPresenter.getDoctorAccount();//获取我的资产
        mMyWealthPresenter.getDoctorTakeCashStatus();//获取是否提过现
        mMyWealthPresenter.getDoctorAccountDetailList("0");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance whenever the screen resumes, for example on coming back from the
        // withdrawal screen started below.
        mMyWealthPresenter.getDoctorAccount();//获取我的资产

    }

    @OnClick({R.id.rll_withdraw_cash, R.id.rll_health_mall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rll_withdraw_cash: //提现
                Intent intent = new Intent(mContext, WithdrawCashActivity.class);
                startActivity(intent);
                break;
            case R.id.rll_health_mall:
                // The title and tag 2 are extras for OutWebActivity to read when it starts.
                Intent intent4 = new Intent(mContext, OutWebActivity.class);
                intent4.putExtra("title", "商城");
                intent4.putExtra("tag", 2);
                startActivity(intent4);
                break;
        }
    }

    public void setData(List<MyWealthEntity.DataBean.AccountDetailListBean> data) {

        // A null page is ignored. Any other page is appended rather than replacing the list, so a
        // caller that wants fresh content must clear the list first, as onRefresh does. An empty
        // page adds nothing but still triggers a redraw.
        if (data != null) {

            list.addAll(data);

            adapter.notifyDataSetChanged();

        }
    }
}
