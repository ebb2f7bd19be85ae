/*
 * Parent screen with a header line and two radio tabs that switch between the pending-application
 * fragment and the handled-application fragment. Child fragments are created lazily, one per tab.
 * They are kept in a SparseArray and swapped with show and hide, so each keeps its list when the
 * user switches away. Children receive this fragment when they are created and write their
 * application count into the header through setHeadNotes. That call needs init to have run,
 * because the header view is looked up there.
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

public class InviteCodeApplyFragment extends BaseFragment {

    /**
     * 申请数
     */
    private TextView mHeadNotes;

    private RadioButton radio_not_reply;
    private RadioButton radio_reply;

    private RadioGroup group_reply;


    /**
     * These tab constants serve both as SparseArray keys and as switch cases in newFragment.
     */
    private static final int TAB_WAIT_APPLY = 0x01;
    private static final int TAB_ALREADY_APPLY = 0x02;

    private InviteCodeWaitApplyFragment mInviteCodeWaitApplyFragment;

    private InviteCodeAlreadyApplyFragment mInviteCodeAlreadyApplyFragment;

    private static final int TAB_COUNT = 2;
    /**
     * Holds at most one fragment per tab key. Created in onActivityCreated before the first tab is
     * selected.
     */
    private SparseArray<Fragment> mapFragment;

    private void init() {

        View contentView = getView();
        group_reply = (RadioGroup) contentView.findViewById(R.id.group_reply);
        mHeadNotes = (TextView) contentView.findViewById(R.id.tv_notes);
        radio_not_reply = (RadioButton) contentView.findViewById(R.id.radio_not_reply);
        radio_reply = (RadioButton) contentView.findViewById(R.id.radio_reply);

    }

    /**
     * 覆盖遗留的fragment
     */
    private void initFragment() {

        // Removes child fragments the manager restored after recreation, so they cannot sit on top
        // of the ones showFragment creates.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {

            for (Fragment fragment : fragments) {

                transaction.remove(fragment);
            }
        }

        // Committing while state loss is allowed lets this run even after state has been saved.
        // Executing pending transactions finishes the removal before the first tab is added.
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    private void initListener() {

        // Only the two radio ids are handled. A check change switches the visible child fragment.
        group_reply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radio_not_reply: {
                        showFragment(TAB_WAIT_APPLY);
                    }
                    break;
                    case R.id.radio_reply: {

                        showFragment(TAB_ALREADY_APPLY);
                    }
                    break;
                }

            }
        });

    }

    /**
     * 创建Fragment
     */
    private Fragment newFragment(int tab) {

        // Returns null for any tab other than the two constants.
        BaseWithRefreshFragment fragment = null;

        switch (tab) {

            case TAB_WAIT_APPLY: {
                fragment = InviteCodeWaitApplyFragment.newInstance(this);

            }

            break;
            case TAB_ALREADY_APPLY: {
                fragment = InviteCodeAlreadyApplyFragment.newInstance(this);
            }
            break;
        }
        return fragment;
    }

    public static InviteCodeApplyFragment newInstance() {

        InviteCodeApplyFragment fragment = new InviteCodeApplyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示Fragment
     */
    final void showFragment(int tab) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // A tab's fragment is created and added to the container only the first time that tab is
        // selected.
        if (mapFragment.get(tab) == null) {
            Fragment fragment = newFragment(tab);
            mapFragment.put(tab, fragment);
            transaction.add(R.id.ll_consult_reply, fragment);
        }

        // Shows the selected fragment and hides every other one. The user-visible hint follows the
        // same split, so only the shown child counts as visible.
        for (int index = 0, lenght = mapFragment.size(); index < lenght; index++) {
            int key = mapFragment.keyAt(index);
            if (key == tab) {
                transaction.show(mapFragment.get(key));
                mapFragment.get(key).setUserVisibleHint(true);
            } else if (mapFragment.get(key) != null) {
                transaction.hide(mapFragment.get(key));
                mapFragment.get(key).setUserVisibleHint(false);
            }
        }
        transaction.commitAllowingStateLoss();
        // Runs the transaction at once, so the selected fragment is attached when this method
        // returns.
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The order matters: views first, then the listener, then the map, then clearing
        // leftovers. setChecked then fires the listener, which calls showFragment and opens the
        // pending tab through the new map.
        init();
        initListener();
        mapFragment = new SparseArray<Fragment>(TAB_COUNT);
        initFragment();
        radio_not_reply.setChecked(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_invitecode_apply, container, false);

        return rootView;
    }

    public void setHeadNotes(String message) {
        // Called by the child fragments through their static reference.
        mHeadNotes.setText(message);
    }

}
