/*
 * Binds a DealConsultationActivity by creating its ViewBinding from the finder, target and source,
 * and returning it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealConsultationActivity_ViewBinder
    implements ViewBinder<DealConsultationActivity> {
  @Override
  public Unbinder bind(Finder finder, DealConsultationActivity target, Object source) {
    return new DealConsultationActivity_ViewBinding<>(target, finder, source);
  }
}
