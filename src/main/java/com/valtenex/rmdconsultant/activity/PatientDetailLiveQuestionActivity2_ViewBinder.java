/*
 * Creates the binding for PatientDetailLiveQuestionActivity2, which binds its views at once and is
 * returned as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PatientDetailLiveQuestionActivity2_ViewBinder implements ViewBinder<PatientDetailLiveQuestionActivity2> {
  @Override
  public Unbinder bind(Finder finder, PatientDetailLiveQuestionActivity2 target, Object source) {
    return new PatientDetailLiveQuestionActivity2_ViewBinding<>(target, finder, source);
  }
}
