/*
 * Shows one patient's consultation records on two ViewPager pages, awaiting reply and replied,
 * kept in step with the inherited group_reply radio group. The patient comes from the intent
 * extras on first creation or from the saved bundle on recreation, and onSaveInstanceState writes
 * it back. If the key is missing, the activity toasts and finishes without building any views.
 * init must run before initListener because the listeners attach to vp_content. Both a page swipe
 * and a radio check go through showNotReply or showReply, and each of these updates the other
 * control.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.fragment.consultation.AlreadyReplyFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.BaseWithRefreshFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.WaitReplyFragment;
import com.valtenex.rmdconsultant.entity.PatientEntity;

/**
 * @Description: 咨询记录
 */
public class ConsultRecordActivity extends BasePatientActivity {

    /**
     * This key is used both in the launching intent's extras and in the saved-state bundle.
     */
    public static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    private ViewPager vp_content;

    PatientEntity mPatientEntity;

    WaitReplyFragment mWaitReplyFragment;
    AlreadyReplyFragment mAlreadyReplyFragment;

    private void init() {
        setTitle("咨询记录");
        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(this);

        vp_content = (ViewPager) findViewById(R.id.vp_content);
        // With only two pages, a limit of 1 keeps both fragments alive while either page is shown.
        vp_content.setOffscreenPageLimit(1);
        vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Each fragment is created once, then cached in its field, so later calls return
                // the same instance. getCount is 2, so only positions 0 and 1 are asked for.
                BaseWithRefreshFragment mBaseFragment = null;
                switch (i) {
                    case 0:
                        if (mWaitReplyFragment == null)
                            mWaitReplyFragment = WaitReplyFragment.newInstance(mPatientEntity);
                        mBaseFragment = mWaitReplyFragment;
                        break;
                    case 1:
                        if (mAlreadyReplyFragment == null)
                            mAlreadyReplyFragment = AlreadyReplyFragment.newInstance(mPatientEntity);
                        mBaseFragment = mAlreadyReplyFragment;
                        break;
                }
                return mBaseFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The first radio is checked before initListener attaches the checked-change listener, so
        // this initial selection does not trigger a page switch.
        showReplyButton();
        group_reply.check(R.id.radio_not_reply);
    }

    private void initListener() {
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 1 calls showReply, which checks radio_reply. The
                // radio listener then calls showReply again, but getCurrentItem is already 1, so
                // setCurrentItem is skipped and the loop ends.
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
     * The getCurrentItem guard stops the page listener and the radio listener from calling each
     * other again and again.
     */
    final void showNotReply() {
        group_reply.check(R.id.radio_not_reply);
        if (vp_content.getCurrentItem() != 0) vp_content.setCurrentItem(0);
    }

    final void showReply() {
        group_reply.check(R.id.radio_reply);
        if (vp_content.getCurrentItem() != 1) vp_content.setCurrentItem(1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_record);
        // The key must be in the intent extras even on recreation, although in that case the value
        // is taken from savedInstanceState.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARGUMENTS_PATIENT_ENTITY)) {
            if (savedInstanceState == null)
                mPatientEntity = (PatientEntity) getIntent().getExtras().getSerializable(ARGUMENTS_PATIENT_ENTITY);
            else
                mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
            setPatientInfo(mPatientEntity);
            init();
            initListener();
        } else {
            // Without the patient there is nothing to show, so the activity closes before init or
            // initListener run.
            showMsgToast("缺少参数");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the patient here lets onCreate restore it from savedInstanceState after the
        // activity is recreated.
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }
}
