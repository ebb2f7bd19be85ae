/*
 * Hands ButterKnife a binding for SleRenshenReportList by creating a
 * SleRenshenReportList_ViewBinding from the given target, finder and source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SleRenshenReportList_ViewBinder implements ViewBinder<SleRenshenReportList> {
  @Override public Unbinder bind(Finder finder, SleRenshenReportList target, Object source) {
    return new SleRenshenReportList_ViewBinding<>(target, finder, source);
  }
}
