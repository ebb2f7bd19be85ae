/*
 * Shows referrals in three tabs: ongoing, successful and failed. Each tab is a button paired with
 * a fragment in one shared container. onInitView adds all three fragments and shows the first. A
 * button click selects that button and calls switchFragment with its index. The failed button
 * keeps the label set in the layout, and getLinearLayout exposes the bound linearLayout view to
 * callers.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.fragment.DuringZhuanFragment;
import com.valtenex.rmdconsultant.fragment.FailZhuanFragment;
import com.valtenex.rmdconsultant.fragment.SuccessZhuanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 转诊列表
 */

public class ListZhuanActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.btn_doing)
    Button btnDoing;
    @BindView(R.id.btn_success)
    Button btnSuccess;
    @BindView(R.id.btn_failed)
    Button btnFailed;
    private BaseFragment duringZhuanFragment;
    private BaseFragment successZhuanFragment;
    private BaseFragment failZhuanFragment;
    /**
     * Holds the fragments in tab order (ongoing, success, failed), which the indexes 0 to 2 in
     * onClick must match.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Buttons in the same order as the fragments, cleared together so that only the clicked one
     * stays selected.
     */
    Button[] usedButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_zhuan;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.list_zhuan);
        back.setVisibility(View.VISIBLE);
        btnDoing.setSelected(true);
        usedButton = new Button[]{btnDoing, btnSuccess, btnFailed};
        duringZhuanFragment = new DuringZhuanFragment();
        successZhuanFragment = new SuccessZhuanFragment();
        failZhuanFragment = new FailZhuanFragment();
        mFragmentList.add(duringZhuanFragment);
        mFragmentList.add(successZhuanFragment);
        mFragmentList.add(failZhuanFragment);
        // Adds the three fragments once and hides two of them, so later switches only toggle
        // visibility and each fragment keeps its state.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_list_zhuan, duringZhuanFragment)
                .add(R.id.frame_list_zhuan, successZhuanFragment)
                .add(R.id.frame_list_zhuan, failZhuanFragment)
                .hide(successZhuanFragment)
                .hide(failZhuanFragment)
                .show(duringZhuanFragment).commit();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Hides each fragment in its own transaction and shows the chosen one right after its own
     * hide. For positon 2 the sequence is hide 0, hide 1, hide 2, show 2. An index outside 0 to 2
     * leaves the container empty.
     */
    private void switchFragment(int positon) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            getSupportFragmentManager().beginTransaction().hide(mFragmentList.get(i)).commit();
            if (i == positon) {
                getSupportFragmentManager().beginTransaction().show(mFragmentList.get(positon)).commit();
            }
        }
    }

    @OnClick({R.id.btn_doing, R.id.btn_success, R.id.btn_failed})
    public void onClick(View view) {
        // Every case first clears all buttons and then selects the clicked one; the cases differ
        // only in the fragment index.
        switch (view.getId()) {
            case R.id.btn_doing:
                for (Button bu : usedButton) {
                    bu.setSelected(false);
                }
                view.setSelected(true);
                switchFragment(0);
                break;
            case R.id.btn_success:
                for (Button bu : usedButton) {
                    bu.setSelected(false);
                }
                view.setSelected(true);
                switchFragment(1);
                break;
            case R.id.btn_failed:
                for (Button bu : usedButton) {
                    bu.setSelected(false);
                }
                view.setSelected(true);
                switchFragment(2);
                break;
            default:
                break;
        }

    }

    public ViewGroup getLinearLayout() {
        return linearLayout;
    }
}
