/*
 * Displays disease statistics: a detail list, a total count and a ratio. onInitView asks
 * ConditionForDetailsPresent for the data, and the presenter answers through send, which chooses
 * between the list and an empty-state layout and fills in the totals.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.ConditionForDetailsAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ConditionForDetailsBean;
import com.valtenex.rmdconsultant.presenter.ConditionForDetailsPresent;
import com.valtenex.rmdconsultant.view.ConditionForDetailsView;
import com.valtenex.rmdconsultant.view.MyListView;

public class ConditionForDetailsActivity extends BaseActivity implements ConditionForDetailsView {
    @BindView(R.id.list_detail)
    MyListView listDetail;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    private ConditionForDetailsPresent present;
    private ConditionForDetailsAdapter adapter;


    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin_last)
    LinearLayout lin_last;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_condition_for_details;
    }

    @Override
    protected void onInitView() {
        present = new ConditionForDetailsPresent(this);
        // The request starts as soon as the view is set up; nothing is filled in until send is
        // called.
        present.getGeneralDiseaseDetail();

    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void send(ConditionForDetailsBean data) {
            // An adapter is built even when data is null, so the list always gets one.
            adapter = new ConditionForDetailsAdapter(mContext, data);

        // The list is shown only when data, its disease list and at least one entry all exist; a
        // null or empty list shows the empty layout lin instead.
        if (data!=null&&data.getDisease_list()!=null&&data.getDisease_list().size()>0) {//有数据
            scrollView.setVisibility(View.VISIBLE);
            lin.setVisibility(View.GONE);
        }else{//无数据
            scrollView.setVisibility(View.GONE);
            lin.setVisibility(View.VISIBLE);

        }                lin_last.setVisibility(View.VISIBLE);

            // lin_last is made visible whichever branch ran above, and the adapter is attached
            // even when it holds no data.
            listDetail.setAdapter(adapter);

        if (data != null) {
            // With a total_count of 12 the text reads "12人"; the ratio is shown as its plain
            // string form with no unit.
            tv_total.setText(data.getTotal_count()+"人");
            tv_percent.setText(data.getRatio_count()+"");
        }

    }



}
