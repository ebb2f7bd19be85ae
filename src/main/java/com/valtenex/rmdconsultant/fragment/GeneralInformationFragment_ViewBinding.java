/*
 * Connects GeneralInformationFragment's annotated fields to views in its layout, wires the details
 * click, and undoes both on unbind. The constructor looks up each view by id through the Finder,
 * which fails at once if a required view is missing or has the wrong type, and assigns it straight
 * into the fragment's package-visible fields. unbind() may be called only once: it nulls every
 * field, removes the click listener and clears target.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class GeneralInformationFragment_ViewBinding<T extends GeneralInformationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View tvDetailsView;

  public GeneralInformationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvMonthPerson = finder.findRequiredViewAsType(source, R.id.tv_month_person, "field 'tvMonthPerson'", TextView.class);
    target.tvPersonNum = finder.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.chartPerson = finder.findRequiredViewAsType(source, R.id.chart_person, "field 'chartPerson'", LineChart.class);
    target.chartProportion = finder.findRequiredViewAsType(source, R.id.chart_proportion, "field 'chartProportion'", PieChart.class);
    target.tvAverageAge = finder.findRequiredViewAsType(source, R.id.tv_average_age, "field 'tvAverageAge'", TextView.class);
    target.tvCourse = finder.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // The view is fetched untyped first because it serves both as the tvDetails field and as the
    // click source.
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'OnClick'");
    target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    tvDetailsView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks and forwards the rest to the
    // fragment's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.chartDisease = finder.findRequiredViewAsType(source, R.id.chart_disease, "field 'chartDisease'", PieChart.class);
    target.linOne = finder.findRequiredViewAsType(source, R.id.lin_one, "field 'linOne'", LinearLayout.class);
    target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.mListViewLegend = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListViewLegend'", MyListView.class);
    target.mLLLegent = finder.findRequiredViewAsType(source, R.id.ll_legent, "field 'mLLLegent'", LinearLayout.class);
    target.mLLChart = finder.findRequiredViewAsType(source, R.id.ll_chart, "field 'mLLChart'", LinearLayout.class);
    target.tv_text = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonth = null;
    target.tvMonthPerson = null;
    target.tvPersonNum = null;
    target.chartPerson = null;
    target.chartProportion = null;
    target.tvAverageAge = null;
    target.tvCourse = null;
    target.tvDetails = null;
    target.chartDisease = null;
    target.linOne = null;
    target.scroll_view = null;
    target.mListViewLegend = null;
    target.mLLLegent = null;
    target.mLLChart = null;
    target.tv_text = null;

    // Removing the listener stops the view from calling into the fragment after unbinding.
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;

    this.target = null;
  }
}
