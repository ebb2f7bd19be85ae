package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.widget.RadioGroup;

import com.valtenex.rmdconsultant.R;

/**
 * Switches the visible tab whenever the checked radio button changes, including the first
 * programmatic check.
 */
class ConsultReplyFragment$1 implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ConsultReplyFragment fragment;

    ConsultReplyFragment$1(ConsultReplyFragment consultreplyfragment)
    {
        fragment = consultreplyfragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The numbers passed must match TAB_WAIT_REPLY and TAB_ALREADY_REPLY. Any other radio id
        // is ignored.
        switch (checkedId)
        {
            case R.id.radio_not_reply:
                // wait-reply tab
                fragment.showFragment(1);
                break;

            case R.id.radio_reply:
                // already-replied tab
                fragment.showFragment(2);
                break;
            default:
                break;
        }
    }

}
