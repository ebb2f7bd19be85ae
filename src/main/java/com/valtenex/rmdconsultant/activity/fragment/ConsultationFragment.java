/*
 * Shows consultation management as three swipeable pages under three tab headers: reply,
 * invite-code apply and appointment. Tapping a header and swiping both lead to showReply,
 * showApply or showAppointment. Each of these restyles the header texts and underline views and
 * moves the ViewPager only when it is not already on that page, so headers and page stay in step.
 * Page indices are fixed as reply 0, apply 1, appointment 2, and getItem, onPageSelected and the
 * three show methods all depend on that order. The adapter creates the child fragments lazily and
 * keeps them in fields.
 */
package com.valtenex.rmdconsultant.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.fragment.consultation.AppointmentFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.ConsultReplyFragment;
import com.valtenex.rmdconsultant.activity.fragment.consultation.InviteCodeApplyFragment;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;

/**
 * 咨询管理Fragment
 */
public class ConsultationFragment extends BaseFragment implements OnClickListener {
    private TextView tv_title; // 标题
    /**
     * Each page has a clickable header layout, a text whose style marks selection, and an
     * underline view whose color marks selection.
     */
    private LinearLayout ll_reply, ll_appointment, ll_apply; // 标签
    private TextView tv_reply, tv_appointment, tv_apply;
    private View v_reply, v_appointment, v_apply;
    private ViewPager vp_content; // 内容


    public static ConsultationFragment newInstance() {
        ConsultationFragment fragment = new ConsultationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consultation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
        initListener();
    }

    private void init() {
        View view = getView();
        tv_title = (TextView) view.findViewById(R.id.title_txt); // 标题
        tv_title.setText("咨询管理");

        ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply); // 回复
        ll_appointment = (LinearLayout) view.findViewById(R.id.ll_appointment); // 预约单
        ll_apply = (LinearLayout) view.findViewById(R.id.ll_apply); // 申请

        tv_reply = (TextView) view.findViewById(R.id.tv_reply); // 回复
        tv_appointment = (TextView) view.findViewById(R.id.tv_appointment); // 预约单
        tv_apply = (TextView) view.findViewById(R.id.tv_apply); // 申请

        v_reply = view.findViewById(R.id.v_reply); // 回复
        v_appointment = view.findViewById(R.id.v_appointment); // 预约单
        v_apply = view.findViewById(R.id.v_apply); // 申请

        vp_content = (ViewPager) view.findViewById(R.id.vp_content);
        // With three pages, a limit of 2 keeps every page on either side of the current one, so
        // once created no tab's view is torn down by swiping.
        vp_content.setOffscreenPageLimit(2);
        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        vp_content.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
    }

    private void initListener() {
        ll_reply.setOnClickListener(this);
        ll_appointment.setOnClickListener(this);
        ll_apply.setOnClickListener(this);
        // Only onPageSelected does any work; the scroll callbacks are left empty.
        vp_content.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs after a swipe and after setCurrentItem. For example, tapping the apply header
            // calls showApply, which moves to page 1; this then calls showApply again, which finds
            // the pager already on 1 and does not move it a second time.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        showReply();
                        break;
                    case 1:
                        showApply();
                        break;
                    case 2:
                        showAppointment();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each header layout to its show method, which switches the page and updates the
        // header styles.
        switch (v.getId()) {
            case R.id.ll_reply: // 回复
                showReply();
                break;
            case R.id.ll_appointment: // 预约单
                showAppointment();
                break;
            case R.id.ll_apply: // 申请
                showApply();
                break;
        }
    }

    /**
     * Hold the page fragments so getItem returns the same instance each time it is asked; each
     * stays null until its position is first requested.
     */
    ConsultReplyFragment mConsultReplyFragment;
    AppointmentFragment mAppointmentFragment;
    InviteCodeApplyFragment mInviteCodeApplyFragment;
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at three; this count must match the cases in getItem and onPageSelected.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 would return null, and the count of three keeps the
            // pager from asking for one.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (mConsultReplyFragment == null) {
                        mConsultReplyFragment = ConsultReplyFragment.newInstance();
                    }
                    fragment = mConsultReplyFragment;
                    break;
                case 1:
                    if (mInviteCodeApplyFragment == null) {
                        mInviteCodeApplyFragment = InviteCodeApplyFragment.newInstance();
                    }
                    fragment = mInviteCodeApplyFragment;
                    break;
                case 2:
                    if (mAppointmentFragment == null) {
                        mAppointmentFragment = AppointmentFragment.newInstance();
                    }
                    fragment = mAppointmentFragment;
                    break;
            }
            return fragment;
        }
    }

    /**
     * 显示回复
     */
    final void showReply() {
        // The chosen header gets the selected text style and a sky-blue underline, while the other
        // two are reset to the default style and color.
        tv_reply.setTextAppearance(getActivity(), R.style.consultation_title_selected);
        tv_appointment.setTextAppearance(getActivity(), R.style.consultation_title_default);
        tv_apply.setTextAppearance(getActivity(), R.style.consultation_title_default);
        v_reply.setBackgroundResource(R.color.font_skyblue);
        v_appointment.setBackgroundResource(R.color.consult_title_select_default);
        v_apply.setBackgroundResource(R.color.consult_title_select_default);
        // The check keeps an already-shown page from being moved again when this method is reached
        // from onPageSelected.
        if (vp_content.getCurrentItem() != 0) {
            vp_content.setCurrentItem(0, true);
        }
    }

    /**
     * 显示预约单
     */
    final void showAppointment() {
        tv_appointment.setTextAppearance(getActivity(), R.style.consultation_title_selected);
        tv_reply.setTextAppearance(getActivity(), R.style.consultation_title_default);
        tv_apply.setTextAppearance(getActivity(), R.style.consultation_title_default);
        v_appointment.setBackgroundResource(R.color.font_skyblue);
        v_reply.setBackgroundResource(R.color.consult_title_select_default);
        v_apply.setBackgroundResource(R.color.consult_title_select_default);
        // Appointment is page 2 in getItem, so this index must change if the adapter order
        // changes.
        if (vp_content.getCurrentItem() != 2) {
            vp_content.setCurrentItem(2, true);
        }
    }

    /**
     * 显示申请
     */
    final void showApply() {
        tv_apply.setTextAppearance(getActivity(), R.style.consultation_title_selected);
        tv_appointment.setTextAppearance(getActivity(), R.style.consultation_title_default);
        tv_reply.setTextAppearance(getActivity(), R.style.consultation_title_default);
        v_apply.setBackgroundResource(R.color.font_skyblue);
        v_appointment.setBackgroundResource(R.color.consult_title_select_default);
        v_reply.setBackgroundResource(R.color.consult_title_select_default);
        // Apply is page 1, matching case 1 in getItem and in onPageSelected.
        if (vp_content.getCurrentItem() != 1) {
            vp_content.setCurrentItem(1, true);
        }
    }
}
