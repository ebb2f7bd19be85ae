/*
 * Factory that builds a SelectPatientHuiActivity_ViewBinding for a target and view source, and
 * returns it as the Unbinder for those bindings.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPatientHuiActivity_ViewBinder implements ViewBinder<SelectPatientHuiActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectPatientHuiActivity target, Object source) {
    return new SelectPatientHuiActivity_ViewBinding<>(target, finder, source);
  }
}
