/*
 * Shows a settings screen where the user picks one of three fixed options in a list. The current
 * choice is read from the app-wide referral setting, and each new choice is handed to the
 * presenter. onInitView prepares the RecyclerView, and onInitData builds the options, adapter,
 * presenter and tap listener. List position and option id are tied: position = id − 1.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.SettingZhuanAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.SettingZhuanBean;
import com.valtenex.rmdconsultant.presenter.ZhuanSettingPresenter;
import com.valtenex.rmdconsultant.view.ZhuanSettingView;

import java.util.ArrayList;
import java.util.List;

public class SettingZhuanActivity extends BaseActivity implements ZhuanSettingView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerView_setting_zhuan)
    RecyclerView mRecyclerView;

    private List<SettingZhuanBean> list;
    private SettingZhuanAdapter settingZhuanAdapter;
    private LinearLayoutManager mLayoutManager;
    private ZhuanSettingPresenter zhuanSettingPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_zhuan;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.setting_zhuan);
        back.setVisibility(View.VISIBLE);
        // The three-item list is not changed after onInitData, so the RecyclerView can skip
        // re-measuring itself when item content changes.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));

    }

    @Override
    protected void onInitData() {
        zhuanSettingPresenter = new ZhuanSettingPresenter(this);
        list = new ArrayList<>();
        // Ids 1 to 3 sit at positions 0 to 2. The booleans go to the bean constructor, but the row
        // shown as selected is set by setSelectItem below.
        list.add(new SettingZhuanBean(1, "只接受好友的转诊申请", true));
        list.add(new SettingZhuanBean(2, "可接受任何转诊申请", false));
        list.add(new SettingZhuanBean(3, "不接受任何转诊申请", false));

        settingZhuanAdapter = new SettingZhuanAdapter(mContext, list);
        mRecyclerView.setAdapter(settingZhuanAdapter);
        // Converts the stored 1-based setting into a list position. For example, a stored 2
        // selects position 1, the second option.
        settingZhuanAdapter.setSelectItem(MyApp.getInstance().getReferral_auth() -1);
        settingZhuanAdapter.setOnReclerViewItemListener(new SettingZhuanAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int postion, SettingZhuanBean settingZhuanBean) {
                // The highlight moves immediately, without waiting for the presenter. The
                // presenter receives the option's id rather than its position, so tapping position
                // 2 sends id 3.
                settingZhuanAdapter.setSelectItem(postion);
                zhuanSettingPresenter.setZhuanAuto(settingZhuanBean.getId());

            }
        });
    }
}
