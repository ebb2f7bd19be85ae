/*
 * Lists medication plan details for the stored disease id. onInitData creates the presenter and
 * requests data for today's date. Events tagged "time" request the data again for the posted date,
 * and "check_all" requests it for an empty date. Each response arrives in send, which builds a new
 * ZLForDetailsAdapter and replaces the list's adapter, so earlier rows are discarded rather than
 * merged.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.ZLForDetailsAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.bean.FragmentTwoBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.presenter.FragmentTwoPresent;
import com.valtenex.rmdconsultant.view.FragmentTwoView;
import com.valtenex.rmdconsultant.view.MyListView;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FragmentTwo extends BaseFragment implements FragmentTwoView {


    @BindView(R.id.list_detail)
    MyListView listDetail;
    private ZLForDetailsAdapter adapter;
    private FragmentTwoPresent present;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    protected void onInitView(View rootView) {


    }

    @Override
    protected void onInitData() {
        present = new FragmentTwoPresent(this);
        present.getMedicinePlan(SP_AppStatus.getDisId(), DateUtils.getNowDateApi());
    }

    @Override
    public void send(FragmentTwoBean data) {
        adapter = new ZLForDetailsAdapter(mContext, data);
        listDetail.setAdapter(adapter);
    }

    /**
     * These subscribers call present, so they rely on onInitData having run before any event
     * arrives.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "check_all")
    private void changeDisease(String time) {
        present.getMedicinePlan(SP_AppStatus.getDisId(), "");
    }
    @Subscriber(mode = ThreadMode.POST, tag = "time")
    private void changeDiseaseId(String time) {
        present.getMedicinePlan(SP_AppStatus.getDisId(), time);
    }

}
