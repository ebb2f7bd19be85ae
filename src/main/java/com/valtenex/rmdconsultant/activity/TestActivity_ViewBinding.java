/*
 * Binds TestActivity's two pie charts and details text view from the given source, and clears them
 * again on unbind.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.github.mikephil.charting.charts.PieChart;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  public TestActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails at bind time with
    // the field named in the message.
    target.chartProportion = finder.findRequiredViewAsType(source, R.id.chart_proportion, "field 'chartProportion'", PieChart.class);
    target.tvDetails = finder.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.chartDisease = finder.findRequiredViewAsType(source, R.id.chart_disease, "field 'chartDisease'", PieChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chartProportion = null;
    target.tvDetails = null;
    target.chartDisease = null;

    this.target = null;
  }
}
