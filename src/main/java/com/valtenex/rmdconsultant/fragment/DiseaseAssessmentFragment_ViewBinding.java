/*
 * Looks up every view DiseaseAssessmentFragment needs by id in the given source and stores each in
 * the fragment's field. For the six clickable views, it installs listeners that forward to the
 * fragment's OnClick. Those six views are also kept in this object's own fields so unbind can
 * detach their listeners later. The instance holds the target from construction until unbind,
 * which clears every fragment field, removes the listeners and drops the target; a second unbind
 * call is rejected.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyListView;
import com.github.mikephil.charting.charts.LineChart;

public class DiseaseAssessmentFragment_ViewBinding<T extends DiseaseAssessmentFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their click listeners, since the fragment's own
   * fields are nulled before that happens.
   */
  private View viewXinXi;
  private View viewPingGu;
  private View view1Tocheck;
  private View view2Tocheck;
  private View view3Tocheck;
  private View view4Tocheck;

  /**
   * Each lookup fails if the id is not found or the view is not the expected class, and the quoted
   * description names the field or method in that failure message. The single local variable view
   * is reused for every clickable id, so each one is copied into its own field before the next
   * lookup overwrites it.
   */
  public DiseaseAssessmentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvPersonTotal = finder.findRequiredViewAsType(source, R.id.tv_person_total, "field 'tvPersonTotal'", TextView.class);
    target.tvTimeTotla = finder.findRequiredViewAsType(source, R.id.tv_time_totla, "field 'tvTimeTotla'", TextView.class);
    target.tvDoublePerson = finder.findRequiredViewAsType(source, R.id.tv_double_person, "field 'tvDoublePerson'", TextView.class);
    target.tvDoublePercent = finder.findRequiredViewAsType(source, R.id.tv_double_percent, "field 'tvDoublePercent'", TextView.class);
    // Clickable views use findRequiredView followed by castView rather than findRequiredViewAsType
    // because the untyped View is also needed for the listener and for the field kept for unbind.
    View view = finder.findRequiredView(source, R.id.tv_xinxi, "field 'tvXinXi' and method 'OnClick'");
    target.tvXinXi = finder.castView(view, R.id.tv_xinxi, "field 'tvXinXi'", TextView.class);
    viewXinXi = view;
    // DebouncingOnClickListener filters repeated clicks that land together and passes each
    // accepted click to the fragment's OnClick with the clicked view, whose id OnClick switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTableXinXi = finder.findRequiredViewAsType(source, R.id.tv_table_xinxi, "field 'tvTableXinXi'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_pinggu, "field 'tvPingGu' and method 'OnClick'");
    target.tvPingGu = finder.castView(view, R.id.tv_pinggu, "field 'tvPingGu'", TextView.class);
    viewPingGu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTablePinggu = finder.findRequiredViewAsType(source, R.id.tv_table_pinggu, "field 'tvTablePinggu'", TextView.class);
    target.listDiseaseView = finder.findRequiredViewAsType(source, R.id.list_disease_view, "field 'listDiseaseView'", MyListView.class);
    target.chartPerson = finder.findRequiredViewAsType(source, R.id.chart_person1, "field 'chartPerson'", LineChart.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv_1_num, "field 'tv1'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_1_tocheck, "field 'tv1Tocheck' and method 'OnClick'");
    target.tv1Tocheck = finder.castView(view, R.id.tv_1_tocheck, "field 'tv1Tocheck'", TextView.class);
    view1Tocheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_2_tocheck, "field 'tv2Tocheck' and method 'OnClick'");
    target.tv2Tocheck = finder.castView(view, R.id.tv_2_tocheck, "field 'tv2Tocheck'", TextView.class);
    view2Tocheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_3_tocheck, "field 'tv3Tocheck' and method 'OnClick'");
    target.tv3Tocheck = finder.castView(view, R.id.tv_3_tocheck, "field 'tv3Tocheck'", TextView.class);
    view3Tocheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_4_tocheck, "field 'tv4Tocheck' and method 'OnClick'");
    target.tv4Tocheck = finder.castView(view, R.id.tv_4_tocheck, "field 'tv4Tocheck'", TextView.class);
    view4Tocheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The layout blocks and text views bound from here on are the ones changeDiseaseId shows and
    // hides and send fills.
    target.lin_all = finder.findRequiredViewAsType(source, R.id.lin_all, "field 'lin_all'", LinearLayout.class);
    target.linDraw = finder.findRequiredViewAsType(source, R.id.lin_draw, "field 'linDraw'", LinearLayout.class);
    target.relDraw = finder.findRequiredViewAsType(source, R.id.rel_draw, "field 'relDraw'", RelativeLayout.class);
    target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.textView1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = finder.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.tv_text = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  /**
   * Clears the fragment's view fields first, then removes and drops each click listener, and nulls
   * target last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null here and throws IllegalStateException instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPersonTotal = null;
    target.tvTimeTotla = null;
    target.tvDoublePerson = null;
    target.tvDoublePercent = null;
    target.tvXinXi = null;
    target.tvTableXinXi = null;
    target.tvPingGu = null;
    target.tvTablePinggu = null;
    target.listDiseaseView = null;
    target.chartPerson = null;
    target.tv1 = null;
    target.tv1Tocheck = null;
    target.tv2 = null;
    target.tv2Tocheck = null;
    target.tv3 = null;
    target.tv3Tocheck = null;
    target.tv4 = null;
    target.tv4Tocheck = null;
    target.lin_all = null;
    target.linDraw = null;
    target.relDraw = null;
    target.rel = null;
    target.textView1 = null;
    target.textView2 = null;
    target.tv_text = null;

    // Setting each listener to null stops the view from keeping the anonymous listener, which
    // refers to the fragment through target.
    viewXinXi.setOnClickListener(null);
    viewXinXi = null;
    viewPingGu.setOnClickListener(null);
    viewPingGu = null;
    view1Tocheck.setOnClickListener(null);
    view1Tocheck = null;
    view2Tocheck.setOnClickListener(null);
    view2Tocheck = null;
    view3Tocheck.setOnClickListener(null);
    view3Tocheck = null;
    view4Tocheck.setOnClickListener(null);
    view4Tocheck = null;

    // Cleared last, so the null check at the start of unbind rejects any later call.
    this.target = null;
  }
}
