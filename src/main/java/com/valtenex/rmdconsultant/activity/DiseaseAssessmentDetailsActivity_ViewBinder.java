/*
 * Creates the view binding for a DiseaseAssessmentDetailsActivity and returns it as the Unbinder
 * that later clears those fields.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiseaseAssessmentDetailsActivity_ViewBinder implements ViewBinder<DiseaseAssessmentDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, DiseaseAssessmentDetailsActivity target, Object source) {
    return new DiseaseAssessmentDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
