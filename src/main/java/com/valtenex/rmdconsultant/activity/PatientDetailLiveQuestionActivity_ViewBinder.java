/*
 * Creates the binding for PatientDetailLiveQuestionActivity, which binds its views at once and is
 * returned as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PatientDetailLiveQuestionActivity_ViewBinder implements ViewBinder<PatientDetailLiveQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, PatientDetailLiveQuestionActivity target, Object source) {
    return new PatientDetailLiveQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
