/*
 * Displays the activity_statistical_report layout and does nothing else: no view setup and no data
 * loading.
 */
package com.valtenex.rmdconsultant.activity;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;

public class StatisticalReportActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_report;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }
}
