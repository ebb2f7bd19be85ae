/*
 * Shows one of three consultation fragments in a single frame, chosen by a row of three buttons.
 * onInitView adds all three fragments to the frame at once, showing only the first, and records
 * them in mFragmentList in button order. Each click clears every button's selected state, selects
 * the clicked one and passes that button's index to switchFragment. The button array and the list
 * order must therefore stay aligned.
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
import com.valtenex.rmdconsultant.fragment.AgreedConsultationFragment;
import com.valtenex.rmdconsultant.fragment.ProcessConsultationFragment;
import com.valtenex.rmdconsultant.fragment.RefusedConsultationFragment;

import java.util.ArrayList;
import java.util.List;

public class DealConsultationActivity extends BaseActivity {
    @BindView(R.id.btn_process) Button btnProcess;
    @BindView(R.id.btn_agreed) Button btnAgreed;
    @BindView(R.id.btn_refused) Button btnRefused;
    Button[] usedButton;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.back) LinearLayout back;
    private BaseFragment processConsultationFragment;
    private BaseFragment agreedConsultationFragment;
    private BaseFragment refusedConsultationFragment;
    @Override
    protected int getLayoutId() {
        // The layout is shared with DealZhuanActivity, and it must hold the frame_deal_zhuan
        // container and all three buttons.
        return R.layout.activity_deal_zhuan;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.deal_consultation);
        back.setVisibility(View.VISIBLE);
        // The first button starts selected to match the fragment that the transaction below leaves
        // visible.
        btnProcess.setSelected(true);
        usedButton = new Button[]{btnProcess, btnAgreed, btnRefused};
        processConsultationFragment = new ProcessConsultationFragment();
        agreedConsultationFragment = new AgreedConsultationFragment();
        refusedConsultationFragment = new RefusedConsultationFragment();
        mFragmentList.add(processConsultationFragment);
        mFragmentList.add(agreedConsultationFragment);
        mFragmentList.add(refusedConsultationFragment);
        // All three fragments are added once and afterwards only hidden or shown, so each instance
        // stays attached while another is visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_deal_zhuan, processConsultationFragment)
                .add(R.id.frame_deal_zhuan, agreedConsultationFragment)
                .add(R.id.frame_deal_zhuan, refusedConsultationFragment)
                .hide(agreedConsultationFragment)
                .hide(refusedConsultationFragment)
                .show(processConsultationFragment)
                .commit();
    }

    /**
     * Holds the fragments in button order: index 0, 1 and 2 match btn_process, btn_agreed and
     * btn_refused. It is initialised at declaration, so it exists before onInitView fills it.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Hides every fragment, each in its own transaction, and shows the one at position. For
     * position 2 the commits run hide(0), hide(1), hide(2), show(2), leaving only the third
     * visible. A position outside 0..2 leaves all of them hidden.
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
        // Every case first clears all three buttons, so exactly one ends up selected.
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
