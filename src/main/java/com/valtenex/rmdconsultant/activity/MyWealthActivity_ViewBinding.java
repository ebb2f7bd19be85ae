/*
 * Binds the views of MyWealthActivity: the money count text, the recycler view, the red dot, and
 * the withdraw and health mall rows. The two rows get debouncing listeners that forward to
 * target.onClick, and their Views are kept so unbind can detach those listeners after the fields
 * are nulled. Every lookup is required and throws if the id is absent or has another type, and
 * unbind throws if called twice.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyWealthActivity_ViewBinding<T extends MyWealthActivity> implements Unbinder {
  protected T target;

  private View rllWithdrawCashView;

  private View rllHealthMallView;

  public MyWealthActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvMoneyCount = finder.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rll_withdraw_cash, "field 'rllWithdrawCash' and method 'onClick'");
    target.rllWithdrawCash = finder.castView(view, R.id.rll_withdraw_cash, "field 'rllWithdrawCash'", RelativeLayout.class);
    rllWithdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_health_mall, "field 'rllHealthMall' and method 'onClick'");
    target.rllHealthMall = finder.castView(view, R.id.rll_health_mall, "field 'rllHealthMall'", RelativeLayout.class);
    rllHealthMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler must be an XRecyclerView in the layout, or the typed lookup fails.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_wealth, "field 'mRecyclerView'", XRecyclerView.class);
    target.mRedPointMyWealth = finder.findRequiredViewAsType(source, R.id.red_point_my_wealth, "field 'mRedPointMyWealth'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvMoneyCount = null;
    target.rllWithdrawCash = null;
    target.rllHealthMall = null;
    target.mRecyclerView = null;
    target.mRedPointMyWealth = null;

    rllWithdrawCashView.setOnClickListener(null);
    rllWithdrawCashView = null;
    rllHealthMallView.setOnClickListener(null);
    rllHealthMallView = null;

    this.target = null;
  }
}
