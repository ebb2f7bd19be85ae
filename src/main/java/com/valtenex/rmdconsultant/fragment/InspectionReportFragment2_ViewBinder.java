/*
 * Creates an InspectionReportFragment2_ViewBinding for the given target and source and returns it
 * as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectionReportFragment2_ViewBinder implements ViewBinder<InspectionReportFragment2> {
  @Override public Unbinder bind(Finder finder, InspectionReportFragment2 target, Object source) {
    return new InspectionReportFragment2_ViewBinding<>(target, finder, source);
  }
}
