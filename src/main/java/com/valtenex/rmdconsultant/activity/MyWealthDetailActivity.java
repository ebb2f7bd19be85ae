/*
 * Shows the account detail entries for one category as a paged list. The category is the "mode"
 * extra, which picks the title prefix and is sent to the presenter as a string. Pull-to-refresh
 * and the first load request the list from cursor "0", and load-more requests it from the last
 * row's sort id. setData receives the results, and the loadingMore flag, set before each request,
 * decides whether they replace or extend the rows.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.MyWealthEntity;
import com.valtenex.rmdconsultant.presenter.MyWealthDetailPresenter;
import com.valtenex.rmdconsultant.utils.TimeHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

public class MyWealthDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView tv_title;
    @BindView(R.id.recyclerview_wealth)
    public XRecyclerView mRecyclerView;
    CommonAdapter adapter;
    /**
     * The adapter was built over this list, and setData changes it in place and then notifies the
     * adapter.
     */
    List<MyWealthEntity.DataBean.AccountDetailListBean> list = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private MyWealthDetailPresenter mMyWealthPresenter;
    /**
     * Stays 0 when the intent carries no "mode" extra, which gives the plain detail title and
     * filter "0".
     */
    private int mode = 0;
    // Whether the request on its way loads the next page (appended) or the first (replacing)
    private boolean loadingMore = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wealth_detail;
    }

    @Override
    protected void onInitView() {
        // Values outside 1 to 4 fall through with an empty prefix, so the title is just the detail
        // string.
        mode = getIntent().getIntExtra("mode", 0);
        String str = "";
        String title = getResources().getString(R.string.detail);
        switch (mode) {
            case 0:
                break;
            case 1:
                str = getResources().getString(R.string.my_wealth_consult_fee);
                break;
            case 2:
                str = getResources().getString(R.string.my_wealth_patient_thanksgiving);
                break;
            case 3:
                str = getResources().getString(R.string.my_wealth_activity_award);
                break;
            case 4:
                str = getResources().getString(R.string.my_wealth_medication_review);
                break;
        }
        // The prefix and the detail string are joined with no separator. For example, mode 2 gives
        // the patient-thanksgiving string immediately followed by the detail string.
        title=str+title;
        tv_title.setText(title);
        mMyWealthPresenter = new MyWealthDetailPresenter(this);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3));

        adapter = new CommonAdapter<MyWealthEntity.DataBean.AccountDetailListBean>(mContext, R.layout.item_get_wealth2, list, 1) {

            @Override
            public void convert(ViewHolder holder, MyWealthEntity.DataBean.AccountDetailListBean accountDetailListBean) {
                super.convert(holder, accountDetailListBean);
                TextView gitNameFrom = holder.getView(R.id.tv_name_from);
                TextView counMoney = holder.getView(R.id.tv_count_money);
                TextView time = holder.getView(R.id.tv_time_item_wealth);
                gitNameFrom.setText(accountDetailListBean.getDescriptions());
                time.setText(TimeHelper.getTimeNew(accountDetailListBean.getGettime()));
                if (!TextUtils.isEmpty(accountDetailListBean.getMoney())) {
                    counMoney.setText("¥" + accountDetailListBean.getMoney());
                } else {
                    counMoney.setText("");
                }


            }

        };
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                // A refresh restarts from cursor "0", and the int mode becomes its string form, so
                // mode 3 is sent as "3".
                mMyWealthPresenter.getDoctorAccountDetailList("0", mode + "");
            }

            @Override
            public void onLoadMore() {
                // Page from the sort id of the last loaded item
                loadingMore = true;
                // With no rows there is no last sort id, so the first page is requested. Because
                // loadingMore is true it is appended to the empty list, which gives the same
                // result as replacing it.
                if (list.size() == 0) {
                    mMyWealthPresenter.getDoctorAccountDetailList("0", mode + "");
                } else {
                    // The cursor is the last loaded row's sort id. If the list has 20 rows, row
                    // 19's getLast_sort_id is sent.
                    mMyWealthPresenter.getDoctorAccountDetailList(list.get(list.size() - 1).getLast_sort_id(), mode + "");
                }
            }
        });
    }

    @Override
    protected void onInitData() {

        // The first load uses cursor "0", and loadingMore is still false, so its rows replace the
        // empty list.
        mMyWealthPresenter.getDoctorAccountDetailList("0", mode + "");
    }

    @Override
    protected void onResume() {
        // Resuming does not reload the list. Only a refresh or load-more gesture requests new
        // data.
        super.onResume();
    }

    /**
     * Null data is ignored and the current rows stay. Otherwise a next page is appended to the rows
     * and a first page (the first load, a refresh) replaces them.
     */
    public void setData(List<MyWealthEntity.DataBean.AccountDetailListBean> data) {
        if (data != null) {
            if (!loadingMore) {
                list.clear();
            }
            list.addAll(data);
            // Redraws every row, because the change may be a full replacement and not only an
            // append.
            adapter.notifyDataSetChanged();
        }

    }
}
