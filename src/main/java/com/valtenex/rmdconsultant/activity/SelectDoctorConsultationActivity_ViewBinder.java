/*
 * Gives ButterKnife a binder for SelectDoctorConsultationActivity. bind creates a
 * SelectDoctorConsultationActivity_ViewBinding for the target, finder and source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectDoctorConsultationActivity_ViewBinder implements ViewBinder<SelectDoctorConsultationActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectDoctorConsultationActivity target, Object source) {
    return new SelectDoctorConsultationActivity_ViewBinding<>(target, finder, source);
  }
}
