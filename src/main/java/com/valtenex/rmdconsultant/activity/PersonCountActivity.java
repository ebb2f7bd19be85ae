/*
 * Shows the doctor's points balance and a paged history of point changes. onInitData asks the
 * presenter for the balance and the first page, and the presenter reports back through setCount
 * and setDataHistoryList. Pull-to-refresh clears the rows and reloads from a null cursor, and
 * load-more passes the last row's last_sort_id as the cursor. setDataHistoryList appends each page
 * and stops both loading indicators.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.DoctorIntegralHistoryEntity;
import com.valtenex.rmdconsultant.presenter.PersonCountPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class PersonCountActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.iv_count)
    TextView iv_count;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private List<DoctorIntegralHistoryEntity> data = new ArrayList<>();
    /**
     * Created with the activity itself, so it is available before onInitView and onInitData run.
     */
    PersonCountPresenter personCountPresenter = new PersonCountPresenter(this);
    private CommonAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_count;
    }

    @Override
    protected void onInitView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setHasFixedSize(true);
        adapter = new CommonAdapter<DoctorIntegralHistoryEntity>(mContext, R.layout.item_count, data) {
            @Override
            public void convert(ViewHolder holder, DoctorIntegralHistoryEntity bean) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_feng = holder.getView(R.id.tv_feng);
                tv_title.setText(bean.getName());
                // Type 1 shows a gain with "+", and any other type a deduction with "-". For
                // example, integral 5 with type 2 shows "-5".
                if(bean.getType()==1){
                    tv_feng.setText("+"+bean.getIntegral());
                }else {
                    tv_feng.setText("-"+bean.getIntegral());
                }
                tv_time.setText(Time.getNowYMDHMSDate(Time.getYMDHMSDate(bean.getCreatedate())));
            }
        };
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears before requesting, so the first page that comes back replaces the old
                // rows instead of being appended.
                data.clear();
                adapter.notifyDataSetChanged();
                personCountPresenter.getHosti(null);
            }

            @Override
            public void onLoadMore() {
                // With no rows there is no cursor, so this loads the first page.
                if(data.size()==0){
                    personCountPresenter.getHosti(null);
                }else {
                    // The last row's last_sort_id is the cursor for the page that follows it.
                    personCountPresenter.getHosti(data.get(data.size() - 1).getLast_sort_id());
                }

            }
        });
    }

    @Override
    protected void onInitData() {
        personCountPresenter.getDoctorIntegral();
        personCountPresenter.getHosti(null);
    }

    public void setCount(int count){
        // For example, 120 shows as "120积分".
        iv_count.setText(count+"积分");
    }

    public void setDataHistoryList(List<DoctorIntegralHistoryEntity> dataHistoryList){
        // A null result leaves the list and tag as they were. An empty page shows the no-data tag
        // only when no rows are listed yet.
        if(dataHistoryList!=null){
            if(dataHistoryList.size()>0){
                tv_no_data_tag.setVisibility(View.GONE);
                data.addAll(dataHistoryList);
                adapter.notifyDataSetChanged();
            }else if(data.isEmpty()){
                tv_no_data_tag.setVisibility(View.VISIBLE);
            }
        }
        // Both indicators are stopped for every callback, whether or not a page arrived, so
        // whichever load was running ends.
        recyclerview.loadMoreComplete();
        recyclerview.refreshComplete();

    }
}
