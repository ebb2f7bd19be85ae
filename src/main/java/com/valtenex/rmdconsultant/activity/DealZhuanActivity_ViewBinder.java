/*
 * Binds a DealZhuanActivity by constructing its ViewBinding from the finder, target and source,
 * which serves as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealZhuanActivity_ViewBinder
    implements ViewBinder<DealZhuanActivity> {
  @Override
  public Unbinder bind(Finder finder, DealZhuanActivity target, Object source) {
    return new DealZhuanActivity_ViewBinding<>(target, finder, source);
  }
}
