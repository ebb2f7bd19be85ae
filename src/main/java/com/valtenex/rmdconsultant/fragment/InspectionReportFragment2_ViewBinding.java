/*
 * Binds an InspectionReportFragment2's list and "more" layout fields to views in the source, and
 * sends clicks on the layout to its onViewClicked; unbind reverses this.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.view.stickylistheader.StickyListHeadersListView;

public class InspectionReportFragment2_ViewBinding<T extends InspectionReportFragment2>
    implements Unbinder {
  protected T target;

  private View rllLiveCheckMoreView;

  /**
   * Each view is required, so a missing id fails during binding instead of leaving a null field.
   */
  public InspectionReportFragment2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mListView = finder.findRequiredViewAsType(source, R.id.list_report, "field 'mListView'", StickyListHeadersListView.class);
    view = finder.findRequiredView(source, R.id.rll_live_check_more, "field 'rllLiveCheckMore' and method 'onViewClicked'");
    target.rllLiveCheckMore = finder.castView(view, R.id.rll_live_check_more, "field 'rllLiveCheckMore'", RelativeLayout.class);
    rllLiveCheckMoreView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.rllLiveCheckMore = null;

    // The layout is kept in a field only so its listener can be removed here.
    rllLiveCheckMoreView.setOnClickListener(null);
    rllLiveCheckMoreView = null;

    this.target = null;
  }
}
