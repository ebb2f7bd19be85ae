/*
 * Settings menu with three entries, each opening its own screen: tapping tv_friend starts
 * FriendApplySettingActivity, tv_zhuanzheng starts ZhuanZhengActivity and tv_huizheng starts
 * HuiZhengActivity.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;

public class QuxnXianActivity extends BaseActivity {

    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_zhuanzheng)
    TextView tvZhuanzheng;
    @BindView(R.id.tv_huizheng)
    TextView tvHuizheng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quxn_xian;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.tv_friend, R.id.tv_zhuanzheng, R.id.tv_huizheng})
    public void onClick(View view) {
        // Dispatch is by view id, and an id outside these three cases starts nothing.
        switch (view.getId()) {
            case R.id.tv_friend:
                startActivity(new Intent(mContext, FriendApplySettingActivity.class));
                break;
            case R.id.tv_zhuanzheng:
                startActivity(new Intent(mContext, ZhuanZhengActivity.class));
                break;
            case R.id.tv_huizheng:
                startActivity(new Intent(mContext, HuiZhengActivity.class));
                break;
        }
    }
}
