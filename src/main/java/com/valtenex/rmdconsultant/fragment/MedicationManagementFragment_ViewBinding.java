/*
 * Connects MedicationManagementFragment to its layout. The constructor looks up each required view
 * by id and assigns it to the fragment's matching field. For the nine clickable views it also
 * keeps the view in a private field and attaches a listener that forwards the click to
 * target.OnClick. unbind undoes this: it nulls the fragment's fields, removes those listeners and
 * clears target, so the same binding cannot be released twice.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.github.mikephil.charting.charts.LineChart;

public class MedicationManagementFragment_ViewBinding<T extends MedicationManagementFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value here marks a binding
   * that has already been released.
   */
  protected T target;

  /**
   * Each view_ field keeps a clickable view so that unbind can remove its listener after the
   * fragment's own field has been nulled.
   */
  private View view_ll;

  private View view_tv_xinxi;

  private View view_tv_pinggu;

  private View view_tv_distribute;

  private View view_tv_scheme;

  private View view_tv_case;

  private View view_tv_reaction;

  private View view_tv_time_View;

  private View view_tv_check_all;

  /**
   * Every lookup is required, so a layout without one of these ids makes binding throw instead of
   * leaving a field null. The description string names the field or method in that error.
   */
  public MedicationManagementFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that have no click handler are looked up and cast in one call.
    target.iv_select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_person_total = finder.findRequiredViewAsType(source, R.id.tv_person_total, "field 'tv_person_total'", TextView.class);
    // Clickable views are found first and cast afterwards, because the untyped View is also kept
    // and given the listener.
    view = finder.findRequiredView(source, R.id.ll, "field 'll' and method 'OnClick'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    view_ll = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and then calls doClick, which
    // passes the view to OnClick, where it is told apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xinxi, "field 'tvXinXi' and method 'OnClick'");
    target.tvXinXi = finder.castView(view, R.id.tv_xinxi, "field 'tvXinXi'", TextView.class);
    view_tv_xinxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTableXinXi = finder.findRequiredViewAsType(source, R.id.tv_table_xinxi, "field 'tvTableXinXi'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_pinggu, "field 'tvPingGu' and method 'OnClick'");
    target.tvPingGu = finder.castView(view, R.id.tv_pinggu, "field 'tvPingGu'", TextView.class);
    view_tv_pinggu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTablePingGu = finder.findRequiredViewAsType(source, R.id.tv_table_pinggu, "field 'tvTablePingGu'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_distribute, "field 'tvDistribute' and method 'OnClick'");
    target.tvDistribute = finder.castView(view, R.id.tv_distribute, "field 'tvDistribute'", TextView.class);
    view_tv_distribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTabDistribute = finder.findRequiredViewAsType(source, R.id.tv_tab_distribute, "field 'tvTabDistribute'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_scheme, "field 'tvScheme' and method 'OnClick'");
    target.tvScheme = finder.castView(view, R.id.tv_scheme, "field 'tvScheme'", TextView.class);
    view_tv_scheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTabScheme = finder.findRequiredViewAsType(source, R.id.tv_tab_scheme, "field 'tvTabScheme'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'OnClick'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'", TextView.class);
    view_tv_case = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTabCase = finder.findRequiredViewAsType(source, R.id.tv_tab_case, "field 'tvTabCase'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_reaction, "field 'tvReaction' and method 'OnClick'");
    target.tvReaction = finder.castView(view, R.id.tv_reaction, "field 'tvReaction'", TextView.class);
    view_tv_reaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTabReaction = finder.findRequiredViewAsType(source, R.id.tv_tab_reaction, "field 'tvTabReaction'", TextView.class);
    // The view with id chart_person is bound to the field chartMedicine.
    target.chartMedicine = finder.findRequiredViewAsType(source, R.id.chart_person, "field 'chartMedicine'", LineChart.class);
    target.tab_medicine = finder.findRequiredViewAsType(source, R.id.tab_medicine, "field 'tab_medicine'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.tv_time_View, "field 'tvTimeView' and method 'OnClick'");
    target.tvTimeView = finder.castView(view, R.id.tv_time_View, "field 'tvTimeView'", TextView.class);
    view_tv_time_View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'OnClick'");
    target.tvCheckAll = finder.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    view_tv_check_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding, and every view_ field must still be set when it is
   * called.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all nineteen view fields on the fragment so they no longer hold the layout's views.
    target.iv_select = null;
    target.tv_person_total = null;
    target.ll = null;
    target.tvXinXi = null;
    target.tvTableXinXi = null;
    target.tvPingGu = null;
    target.tvTablePingGu = null;
    target.tvDistribute = null;
    target.tvTabDistribute = null;
    target.tvScheme = null;
    target.tvTabScheme = null;
    target.tvCase = null;
    target.tvTabCase = null;
    target.tvReaction = null;
    target.tvTabReaction = null;
    target.chartMedicine = null;
    target.tab_medicine = null;
    target.tvTimeView = null;
    target.tvCheckAll = null;

    // Removing each listener ends the link from the view back to the fragment's OnClick.
    view_ll.setOnClickListener(null);
    view_ll = null;
    view_tv_xinxi.setOnClickListener(null);
    view_tv_xinxi = null;
    view_tv_pinggu.setOnClickListener(null);
    view_tv_pinggu = null;
    view_tv_distribute.setOnClickListener(null);
    view_tv_distribute = null;
    view_tv_scheme.setOnClickListener(null);
    view_tv_scheme = null;
    view_tv_case.setOnClickListener(null);
    view_tv_case = null;
    view_tv_reaction.setOnClickListener(null);
    view_tv_reaction = null;
    view_tv_time_View.setOnClickListener(null);
    view_tv_time_View = null;
    view_tv_check_all.setOnClickListener(null);
    view_tv_check_all = null;

    // Cleared last, so an exception in the steps above leaves the binding still marked as bound.
    this.target = null;
  }
}
