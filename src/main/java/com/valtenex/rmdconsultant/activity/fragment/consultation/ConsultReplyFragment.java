/*
 * Hosts two child tabs, one for waiting and one for already-replied consultations, switched by a
 * radio group, plus a header text that both children update through setHeadNotes. Each tab
 * fragment is created on first selection and stored in mapFragment by tab id; after that it is
 * only shown or hidden. onActivityCreated must bind the views and the listener, create the map and
 * clear any restored children before checking the first radio button, because that check runs
 * SwitchTabListener and showFragment.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;

import java.util.List;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;

public class ConsultReplyFragment extends BaseFragment {

    /**
     * The tab ids are the SparseArray keys, and SwitchTabListener passes them to showFragment.
     */
    private static final int TAB_COUNT = 2;
    private static final int TAB_WAIT_REPLY = 1;
    private static final int TAB_ALREADY_REPLY = 2;

    private TextView mHeadNotes;

    private RadioGroup group_reply;
    private RadioButton radio_not_reply;
    private RadioButton radio_reply;
    private ConsultWaitReplyFragment mConsultWaitReplyFragment;
    private ConsultAlreadyReplyFragment mConsultAlreadyReplyFragment;
    private SparseArray<Fragment> mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_consult_reply, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        init();
        initListener();
        // Created before the check below, which reaches showFragment and uses the map.
        mapFragment = new SparseArray<Fragment>(TAB_COUNT);
        initFragment();
        // Checking the wait-reply button runs SwitchTabListener, which shows the first tab, when
        // this changes the checked state.
        radio_not_reply.setChecked(true);
    }

    private void init()
    {
        View view = getView();
        group_reply = (RadioGroup)view.findViewById(R.id.group_reply);
        mHeadNotes = (TextView)view.findViewById(R.id.tv_notes);
        radio_not_reply = (RadioButton)view.findViewById(R.id.radio_not_reply);
        radio_reply = (RadioButton)view.findViewById(R.id.radio_reply);
    }

    private void initFragment()
    {
        // Removes every child fragment the manager restored, because the new empty map does not
        // know about them and showFragment would otherwise add a second copy.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        // Runs the removals now so they finish before the first tab is added.
        getChildFragmentManager().executePendingTransactions();
    }

    public static ConsultReplyFragment newInstance()
    {
        ConsultReplyFragment fragment = new ConsultReplyFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initListener()
    {
        group_reply.setOnCheckedChangeListener(new SwitchTabListener(this));
    }

    final void showFragment(int fragmentTag)
    {
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // Each tab's fragment is created and added to the container once; later calls only change
        // its visibility.
        if (mapFragment.get(fragmentTag) == null)
        {
            Fragment fg = newFragment(fragmentTag);
            mapFragment.put(fragmentTag, fg);
            mFragmentTransaction.add(R.id.ll_consult_reply, fg);
        }
        // Shows the chosen tab, hides every other stored one and sets each user-visible hint to
        // match.
        for (int i = 0; i < mapFragment.size(); i++)
        {
            int index = mapFragment.keyAt(i);
            if (index == fragmentTag)
            {
                mFragmentTransaction.show(mapFragment.get(index));
                mapFragment.get(index).setUserVisibleHint(true);
            }
            else if (mapFragment.get(index) != null)
            {
                mFragmentTransaction.hide(mapFragment.get(index));
                mapFragment.get(index).setUserVisibleHint(false);
            }
        }
        mFragmentTransaction.commitAllowingStateLoss();
        // Applied at once, so the chosen tab is visible before this method returns.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Passes this parent to the child so the child can write the header; any id other than the two
     * tab ids gives null.
     */
    private Fragment newFragment(int position)
    {
        Fragment fragment = null;
        switch (position)
        {

            case TAB_WAIT_REPLY:
                fragment = ConsultWaitReplyFragment.newInstance(this);
                break;

            case TAB_ALREADY_REPLY:
                fragment = ConsultAlreadyReplyFragment.newInstance(this);
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Called by the children to show their count, and it relies on init having set mHeadNotes.
     */
    public void setHeadNotes(String notes)
    {
        mHeadNotes.setText(notes);
    }

    /**
     * Maps the two radio button ids to the tab ids.
     */
    static class SwitchTabListener implements android.widget.RadioGroup.OnCheckedChangeListener {
        final ConsultReplyFragment fragment;

        SwitchTabListener(ConsultReplyFragment consultreplyfragment)
        {
            fragment = consultreplyfragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            // Any other radio id is ignored.
            switch (checkedId)
            {
                case R.id.radio_not_reply:
                    // wait-reply tab
                    fragment.showFragment(TAB_WAIT_REPLY);
                    break;

                case R.id.radio_reply:
                    // already-replied tab
                    fragment.showFragment(TAB_ALREADY_REPLY);
                    break;
                default:
                    break;
            }
        }

    }
}
