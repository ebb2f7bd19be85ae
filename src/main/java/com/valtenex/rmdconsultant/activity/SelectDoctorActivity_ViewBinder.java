/*
 * Butter Knife binder: bind builds a SelectDoctorActivity_ViewBinding for the target and view
 * source and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectDoctorActivity_ViewBinder implements ViewBinder<SelectDoctorActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectDoctorActivity target, Object source) {
    return new SelectDoctorActivity_ViewBinding<>(target, finder, source);
  }
}
