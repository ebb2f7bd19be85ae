/*
 * Copies each view of the DiseaseAssessmentDetailsActivity layout into the matching activity field
 * by looking it up by id in source and casting it to the field's type. No listeners are attached
 * here, because the activity declares only view fields. unbind nulls every field it set and then
 * clears target, so it may run only once. A second call finds target null and throws
 * IllegalStateException.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Generic over T so a subclass of DiseaseAssessmentDetailsActivity can reuse this binding; target
 * stays set until unbind.
 */
public class DiseaseAssessmentDetailsActivity_ViewBinding<T extends DiseaseAssessmentDetailsActivity> implements Unbinder {
  protected T target;

  public DiseaseAssessmentDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the Finder fails with the quoted field name in its message when the
    // id is missing or the view has another type.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPersonTotal = finder.findRequiredViewAsType(source, R.id.tv_person_total, "field 'tvPersonTotal'", TextView.class);
    target.tvTimeTotla = finder.findRequiredViewAsType(source, R.id.tv_time_totla, "field 'tvTimeTotla'", TextView.class);
    target.tvDoublePerson = finder.findRequiredViewAsType(source, R.id.tv_double_person, "field 'tvDoublePerson'", TextView.class);
    target.tvDoublePercent = finder.findRequiredViewAsType(source, R.id.tv_double_percent, "field 'tvDoublePercent'", TextView.class);
    target.proAvg = finder.findRequiredViewAsType(source, R.id.pro_avg, "field 'proAvg'", ProgressBar.class);
    target.tvAvg = finder.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.proPre = finder.findRequiredViewAsType(source, R.id.pro_pre, "field 'proPre'", ProgressBar.class);
    target.tvPre = finder.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    target.chartOne = finder.findRequiredViewAsType(source, R.id.chart_one, "field 'chartOne'", PieChart.class);
    target.chartTwo = finder.findRequiredViewAsType(source, R.id.chart_two, "field 'chartTwo'", PieChart.class);
    target.imgShow = finder.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    target.barChart = finder.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.text_value_1 = finder.findRequiredViewAsType(source, R.id.text_value_1, "field 'text_value_1'", TextView.class);
    target.text_value_2 = finder.findRequiredViewAsType(source, R.id.text_value_2, "field 'text_value_2'", TextView.class);
    target.text_value_3 = finder.findRequiredViewAsType(source, R.id.text_value_3, "field 'text_value_3'", TextView.class);
    target.text_value_4 = finder.findRequiredViewAsType(source, R.id.text_value_4, "field 'text_value_4'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard rejects a repeated unbind, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same eighteen fields the constructor set, so no view is kept through the activity
    // once it is unbound.
    target.title = null;
    target.tvPersonTotal = null;
    target.tvTimeTotla = null;
    target.tvDoublePerson = null;
    target.tvDoublePercent = null;
    target.proAvg = null;
    target.tvAvg = null;
    target.proPre = null;
    target.tvPre = null;
    target.chartOne = null;
    target.chartTwo = null;
    target.imgShow = null;
    target.barChart = null;
    target.tvTitle = null;
    target.text_value_1 = null;
    target.text_value_2 = null;
    target.text_value_3 = null;
    target.text_value_4 = null;

    // Clearing target is what makes the next unbind throw.
    this.target = null;
  }
}
