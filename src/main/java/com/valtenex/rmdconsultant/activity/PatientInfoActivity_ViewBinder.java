/*
 * Gives ButterKnife a factory for PatientInfoActivity: bind returns a new
 * PatientInfoActivity_ViewBinding for target, finder and source as its Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PatientInfoActivity_ViewBinder implements ViewBinder<PatientInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PatientInfoActivity target, Object source) {
    return new PatientInfoActivity_ViewBinding<>(target, finder, source);
  }
}
