/*
 * Maps the trend screen's radio buttons to tabs, disease to index 1 and report to index 2,
 * matching TrendActivity's TAB_DISEASE and TAB_REPORT values; other ids do nothing.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.RadioGroup;

import com.valtenex.rmdconsultant.R;

class  TrendCheckListener implements RadioGroup.OnCheckedChangeListener {

    final TrendActivity activity;

    TrendCheckListener(final TrendActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.radio_disease:
            this.activity.showFragment(1);
            break;
        case R.id.radio_report:
            this.activity.showFragment(2);
            break;
        }
    }

}
