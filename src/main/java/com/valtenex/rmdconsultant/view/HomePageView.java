/*
 * View contract exposing its ViewPager, a LinearLayout from getDian, two TextViews and the
 * HomePageAdapter. It also declares signDialog for showing a SignBean and getContext2, which
 * returns a Context.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.adapter.HomePageAdapter;
import com.valtenex.rmdconsultant.base.SignBean;
import com.hyphenate.easeui.view.BaseView;

public interface HomePageView extends BaseView {
    ViewPager getViewPager();
    LinearLayout getDian();
    TextView getTvMessage();
    TextView getTvMedicineApplyNews();
    HomePageAdapter getHomePageAdapter();
    void signDialog(SignBean model);
    Context getContext2();
}
