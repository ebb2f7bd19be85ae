/*
 * Displays a patient's consultation records as two swipeable pages, awaiting reply and replied,
 * each backed by a fragment built from the same PatientEntity. The entity comes from the launch
 * intent on first creation and from the saved state afterwards. It is written back in
 * onSaveInstanceState so it survives recreation. A radio group and the ViewPager mirror each
 * other: a page swipe checks the matching button, and a button check moves the pager. init must
 * run before initListener wires the two together.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.fragment.AlreadyReplyFragment;
import com.valtenex.rmdconsultant.otherpart.fragment.WaitReplyFragment;

/**
 * 咨询记录、等待回复/已回复页面
 */
public class ConsultRecordActivity extends BasePatientActivity {

    /**
     * Extra key for the serialized PatientEntity; the same key is reused for the saved-state
     * bundle.
     */
    public static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    private WaitReplyFragment mWaitReplyFragment;
    private AlreadyReplyFragment mAlreadyReplyFragment;

    private ViewPager vp_content;


    private PatientEntity mPatientEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consult_record);

        // Without the patient extra there is nothing to show, so the activity closes; the return
        // stops the rest of onCreate from running on a finishing activity.
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey(ARGUMENTS_PATIENT_ENTITY)) {
            showMsgToast("缺少参数");
            finish();
            return;
        }

        // On recreation the saved copy is read instead of the intent extra.
        if (savedInstanceState == null) {
            mPatientEntity = (PatientEntity) getIntent().getExtras().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }

        setPatientInfo(mPatientEntity);

        init();

        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    // 初始化控件
    private void init() {
        setTitle("咨询记录");

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(this);

        vp_content = (ViewPager) findViewById(R.id.vp_content);
        // With only two pages, a limit of one keeps both fragments alive, so switching tabs does
        // not recreate either page's view.
        vp_content.setOffscreenPageLimit(1);
        vp_content.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

        showReplyButton();
        // This is checked before initListener adds the change listener, so it sets the initial tab
        // state without triggering showNotReply.
        group_reply.check(R.id.radio_not_reply);
    }

    // 初始化监听事件
    private void initListener() {
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the awaiting-reply page and 1 the replied page, matching the order
                // in the adapter's getItem.
                switch (position) {
                    case 0:
                        showNotReply();
                        break;
                    case 1:
                        showReply();
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        group_reply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_not_reply:
                        showNotReply();
                        break;
                    case R.id.radio_reply:
                        showReply();
                        break;
                }
            }
        });
    }

    /**
     * 选中未回复
     */
    private void showNotReply() {
        group_reply.check(R.id.radio_not_reply);
        // The guard stops the round trip: setCurrentItem fires onPageSelected, which calls this
        // method again, but by then the item already matches and no further call is made.
        if (vp_content.getCurrentItem() != 0) {
            vp_content.setCurrentItem(0);
        }
    }

    /**
     * 选中已回复
     */
    private void showReply() {
        group_reply.check(R.id.radio_reply);
        // This is the same guard as in showNotReply; position 1 is the replied page.
        if (vp_content.getCurrentItem() != 1) {
            vp_content.setCurrentItem(1);
        }
    }

    /**
     * Supplies the two page fragments, creating each on its first request and keeping it in a
     * field so later requests return the same instance.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int i) {
            // Stays null for any position other than 0 or 1; getCount limits positions to those
            // two.
            Fragment rtFragment = null;
            switch (i) {

                case 0:
                    if (mWaitReplyFragment == null) {
                        mWaitReplyFragment = WaitReplyFragment.newInstance(mPatientEntity);
                    }
                    rtFragment = mWaitReplyFragment;

                    break;
                case 1:
                    if (mAlreadyReplyFragment == null) {
                        mAlreadyReplyFragment = AlreadyReplyFragment.newInstance(mPatientEntity);
                    }
                    rtFragment = mAlreadyReplyFragment;
                    break;
            }
            return rtFragment;
        }
    }
}
