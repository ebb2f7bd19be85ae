/*
 * Switches one frame among three fragments, driven by three buttons. onInitView adds every
 * fragment to the frame up front, with only the first visible, and stores them in mFragmentList. A
 * click moves the selected state to the pressed button and calls switchFragment with its position
 * (0, 1 or 2). That position indexes mFragmentList, so the order of additions must match the
 * button order.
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
import com.valtenex.rmdconsultant.fragment.AgreedZhuanFragment;
import com.valtenex.rmdconsultant.fragment.ProcessZhuanFragment;
import com.valtenex.rmdconsultant.fragment.RefusedZhuanFragment;

import java.util.ArrayList;
import java.util.List;

public class DealZhuanActivity extends BaseActivity {
    @BindView(R.id.btn_process) Button btnProcess;
    @BindView(R.id.btn_agreed) Button btnAgreed;
    @BindView(R.id.btn_refused) Button btnRefused;
    Button[] usedButton;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.back) LinearLayout back;
    private BaseFragment processZhuanFragment;
    private BaseFragment agreedZhuanFragment;
    private BaseFragment refusedZhuanFragment;
    @Override
    protected int getLayoutId() {
        // Uses the same layout as DealConsultationActivity; only the title and the three fragment
        // types differ.
        return R.layout.activity_deal_zhuan;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.deal_zhuan);
        back.setVisibility(View.VISIBLE);
        // Preselects the first button because the initial transaction shows the first fragment.
        btnProcess.setSelected(true);
        usedButton = new Button[]{btnProcess, btnAgreed, btnRefused};
        processZhuanFragment = new ProcessZhuanFragment();
        agreedZhuanFragment = new AgreedZhuanFragment();
        refusedZhuanFragment = new RefusedZhuanFragment();
        mFragmentList.add(processZhuanFragment);
        mFragmentList.add(agreedZhuanFragment);
        mFragmentList.add(refusedZhuanFragment);
        // The fragments are added together and then toggled by hide and show, never replaced, so
        // each instance survives tab changes.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_deal_zhuan, processZhuanFragment)
                .add(R.id.frame_deal_zhuan, agreedZhuanFragment)
                .add(R.id.frame_deal_zhuan, refusedZhuanFragment)
                .hide(agreedZhuanFragment)
                .hide(refusedZhuanFragment)
                .show(processZhuanFragment)
                .commit();
    }

    /**
     * Indexed by button position, so btn_process maps to 0, btn_agreed to 1 and btn_refused to 2.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Commits a hide for each fragment, plus a show right after the hide whose index equals
     * position. For position 0 the commits run hide(0), show(0), hide(1), hide(2). Any other index
     * leaves nothing shown.
     */
    private void switchFragment(int position) {
        for (int i=0;i<mFragmentList.size();i++) {
            getSupportFragmentManager().beginTransaction().hide(mFragmentList.get(i)).commit();
            if (i==position) {
                getSupportFragmentManager().beginTransaction().show(mFragmentList.get(position)).commit();
            }
        }
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.btn_process, R.id.btn_agreed, R.id.btn_refused})
    public void onClick(View v) {
        // Each branch deselects all buttons before selecting the clicked view, so the selection
        // never spans two buttons.
        switch (v.getId()) {
            case R.id.btn_process:
                for (Button bu : usedButton) {
                    bu.setSelected(false);
                }
                v.setSelected(true);
                switchFragment(0);
                break;
            case R.id.btn_agreed:
                for (Button bu : usedButton) {
                    bu.setSelected(false);
                }
                v.setSelected(true);
                switchFragment(1);
                break;
            case R.id.btn_refused:
                for (Button bu : usedButton) {
                    bu.setSelected(false);
                }
                v.setSelected(true);
                switchFragment(2);
                break;
        }
    }
}
