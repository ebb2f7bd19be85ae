/*
 * Shows consultations in three tabs: ongoing, successful and failed. Each tab is a button paired
 * with a fragment, and all three fragments sit in one container. onInitView adds the three
 * fragments and shows only the first. Each button click marks that button as selected and calls
 * switchFragment with its index. The layout is shared with the referral list, so the title and the
 * failed button's label are set in code here.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.fragment.DuringConsultationFragment;
import com.valtenex.rmdconsultant.fragment.FailConsultationFragment;
import com.valtenex.rmdconsultant.fragment.SuccessConsultationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊列表
 */

public class ListConsultationActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_doing)
    Button btnDoing;
    @BindView(R.id.btn_success)
    Button btnSuccess;
    @BindView(R.id.btn_failed)
    Button btnFailed;
    private BaseFragment duringConsultationFragment;
    private BaseFragment successConsultationFragment;
    private BaseFragment failConsultationFragment;
    /**
     * Holds the fragments in tab order (ongoing, success, failed); the indexes passed to
     * switchFragment rely on this order.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Holds the buttons in the same order as mFragmentList, so that all of them can be deselected
     * before one is selected.
     */
    Button[] usedButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_zhuan;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.list_consultation);
        btnFailed.setText("会诊失败");
        back.setVisibility(View.VISIBLE);
        btnDoing.setSelected(true);
        usedButton = new Button[]{btnDoing, btnSuccess, btnFailed};
        duringConsultationFragment = new DuringConsultationFragment();
        successConsultationFragment = new SuccessConsultationFragment();
        failConsultationFragment = new FailConsultationFragment();
        mFragmentList.add(duringConsultationFragment);
        mFragmentList.add(successConsultationFragment);
        mFragmentList.add(failConsultationFragment);
        // All three fragments are added once, in one transaction, and stay attached afterwards.
        // Switching tabs only hides and shows them, so each fragment keeps its state.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_list_zhuan, duringConsultationFragment)
                .add(R.id.frame_list_zhuan, successConsultationFragment)
                .add(R.id.frame_list_zhuan, failConsultationFragment)
                .hide(successConsultationFragment)
                .hide(failConsultationFragment)
                .show(duringConsultationFragment).commit();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Commits a separate hide transaction for every fragment, plus a show transaction right after
     * the chosen one is hidden. Commits run in order, so for positon 1 the sequence is hide 0,
     * hide 1, show 1, hide 2. An index outside 0 to 2 leaves every fragment hidden.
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
        // The three cases differ only in the index: btn_doing gives 0, btn_success gives 1 and
        // btn_failed gives 2.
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
}
