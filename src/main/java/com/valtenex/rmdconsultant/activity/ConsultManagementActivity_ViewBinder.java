/*
 * Binds a ConsultManagementActivity by building its ViewBinding from the finder, target and
 * source, and returning it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultManagementActivity_ViewBinder
    implements ViewBinder<ConsultManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsultManagementActivity target, Object source) {
    return new ConsultManagementActivity_ViewBinding<>(target, finder, source);
  }
}
