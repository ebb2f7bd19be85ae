/*
 * Fills FragmentFour's five view fields from the source by id and clears them on unbind. Each
 * lookup goes through Finder.findRequiredViewAsType, which needs the view to exist with the stated
 * type. The quoted field name is used in its error message. unbind may run once: it nulls every
 * field and its own target, and a second call throws IllegalStateException.
 */
package com.valtenex.rmdconsultant.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentFour_ViewBinding<T extends FragmentFour> implements Unbinder {
  /**
   * Kept only until unbind and then set to null, which is how a repeat unbind is caught.
   */
  protected T target;

  public FragmentFour_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.chartDisease = finder.findRequiredViewAsType(source, R.id.chart_disease, "field 'chartDisease'", PieChart.class);
    target.mListViewLegend = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListViewLegend'", MyListView.class);
    target.mLLLegent = finder.findRequiredViewAsType(source, R.id.ll_legent, "field 'mLLLegent'", LinearLayout.class);
    target.mLLChart = finder.findRequiredViewAsType(source, R.id.ll_chart, "field 'mLLChart'", LinearLayout.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chartDisease = null;
    target.mListViewLegend = null;
    target.mLLLegent = null;
    target.mLLChart = null;
    target.tvNoData = null;

    this.target = null;
  }
}
