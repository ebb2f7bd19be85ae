/*
 * Fills FragmentThree's five view fields from source at construction and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType. A missing id or a view of another type
 * therefore fails at construction, with the quoted field name in the message.
 */
package com.valtenex.rmdconsultant.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentThree_ViewBinding<T extends FragmentThree> implements Unbinder {
  protected T target;

  public FragmentThree_ViewBinding(T target, Finder finder, Object source) {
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
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chartDisease = null;
    target.mListViewLegend = null;
    target.mLLLegent = null;
    target.mLLChart = null;
    target.tvNoData = null;

    this.target = null;
  }
}
