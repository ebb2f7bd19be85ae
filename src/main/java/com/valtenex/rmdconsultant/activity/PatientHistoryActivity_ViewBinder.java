/*
 * Gives ButterKnife a factory for PatientHistoryActivity: bind wraps target, finder and source in
 * a new PatientHistoryActivity_ViewBinding and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PatientHistoryActivity_ViewBinder implements ViewBinder<PatientHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, PatientHistoryActivity target, Object source) {
    return new PatientHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
