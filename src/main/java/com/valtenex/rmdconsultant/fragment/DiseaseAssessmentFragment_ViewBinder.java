/*
 * Connects the fragment to the view-binding library by building a
 * DiseaseAssessmentFragment_ViewBinding for the given target, finder and source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiseaseAssessmentFragment_ViewBinder implements ViewBinder<DiseaseAssessmentFragment> {
  @Override
  public Unbinder bind(Finder finder, DiseaseAssessmentFragment target, Object source) {
    return new DiseaseAssessmentFragment_ViewBinding<>(target, finder, source);
  }
}
