/*
 * Creates an InspectionReportFragment_ViewBinding for the given target and source and returns it
 * as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectionReportFragment_ViewBinder implements ViewBinder<InspectionReportFragment> {
  @Override public Unbinder bind(Finder finder, InspectionReportFragment target, Object source) {
    return new InspectionReportFragment_ViewBinding<>(target, finder, source);
  }
}
