/*
 * Hosts two tabs in one frame: a ZhuanZhenFragment and a HuiZhenFragment are both added to the
 * container at start-up. It switches between them by hiding and showing rather than replacing, so
 * neither fragment is removed when the other is shown. The two buttons act as the tab bar, and
 * their selected state marks which fragment is visible.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.fragment.HuiZhenFragment;
import com.valtenex.rmdconsultant.fragment.ZhuanZhenFragment;

import java.util.ArrayList;
import java.util.List;

public class ReferralActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.btn_zhuan)
    Button btnZhuan;
    @BindView(R.id.btn_hui)
    Button btnHui;
    @BindView(R.id.frame_referral)
    FrameLayout frameReferral;

    private BaseFragment zhuanZhenFragment;
    private BaseFragment huiZhenFragment;
    /**
     * Index order matters: switchFragment(0) shows the first fragment added here, and
     * switchFragment(1) shows the second.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_referral;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.zhuan_and_huizhen);
        back.setVisibility(View.VISIBLE);
        // Matches the initial transaction below, which leaves the first fragment visible.
        btnZhuan.setSelected(true);
        zhuanZhenFragment = new ZhuanZhenFragment();
        huiZhenFragment = new HuiZhenFragment();
        mFragmentList.add(zhuanZhenFragment);
        mFragmentList.add(huiZhenFragment);
        // Both fragments are added in one transaction and the second is hidden at once, so only
        // the first is on screen after commit.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_referral, zhuanZhenFragment).add(R.id.frame_referral, huiZhenFragment).hide(huiZhenFragment).show(zhuanZhenFragment).commit();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * 通过FragmentManager 切换显示一个fragment
     *
     * @param position
     */
    private void switchFragment(int position) {
        // Each hide and each show is its own committed transaction. For position 1, i=0 hides the
        // first fragment, and i=1 hides the second and then shows it again, so it ends visible. A
        // position outside the list leaves both hidden.
        for (int i = 0; i < mFragmentList.size(); i++) { //先隐藏所有的fragment
            getSupportFragmentManager().beginTransaction().hide(mFragmentList.get(i)).commit();
            if (i == position){ //再显示当前点击切换的fragment
                getSupportFragmentManager().beginTransaction().show(mFragmentList.get(position)).commit();
            }
        }
    }

    @OnClick({R.id.btn_zhuan, R.id.btn_hui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zhuan:
                btnZhuan.setSelected(true);
                btnHui.setSelected(false);
                // Button selection is updated before the switch so the tab bar and the visible
                // fragment stay paired.
                switchFragment(0);
                break;
            case R.id.btn_hui:
                btnZhuan.setSelected(false);
                btnHui.setSelected(true);
                switchFragment(1);
                break;
        }
    }


}
