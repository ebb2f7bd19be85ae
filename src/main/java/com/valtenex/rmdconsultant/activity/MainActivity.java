/*
 * Displays R.layout.item_community_life as its content through BaseActivity, leaving both the view
 * and data initialisation hooks empty; it also implements CeshiView.
 */
package com.valtenex.rmdconsultant.activity;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.view.CeshiView;

public class MainActivity extends BaseActivity implements CeshiView {

    @Override
    protected int getLayoutId() {
        return R.layout.item_community_life;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }
}
