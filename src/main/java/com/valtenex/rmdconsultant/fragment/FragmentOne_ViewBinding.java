/*
 * Fills FragmentOne's two bar chart fields by id through Finder, which needs each view to exist as
 * a BarChart. unbind nulls both fields and the target, and throws IllegalStateException if called
 * a second time.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.github.mikephil.charting.charts.BarChart;

public class FragmentOne_ViewBinding<T extends FragmentOne> implements Unbinder {
  protected T target;

  public FragmentOne_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.barChart = finder.findRequiredViewAsType(source, R.id.barChartOne, "field 'barChart'", BarChart.class);
    target.barChartTwo = finder.findRequiredViewAsType(source, R.id.barChartTwo, "field 'barChartTwo'", BarChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barChart = null;
    target.barChartTwo = null;

    this.target = null;
  }
}
