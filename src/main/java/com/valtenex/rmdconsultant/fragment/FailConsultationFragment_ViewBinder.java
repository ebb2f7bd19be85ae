/*
 * Connects Butter Knife to FailConsultationFragment through a new
 * FailConsultationFragment_ViewBinding, which is returned as the Unbinder for that binding.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FailConsultationFragment_ViewBinder implements ViewBinder<FailConsultationFragment> {
  @Override public Unbinder bind(Finder finder, FailConsultationFragment target, Object source) {
    return new FailConsultationFragment_ViewBinding<>(target, finder, source);
  }
}
