/*
 * Binds SuccessConsultationFragment's views by creating a SuccessConsultationFragment_ViewBinding
 * for the target and source; the returned Unbinder undoes those bindings.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuccessConsultationFragment_ViewBinder implements ViewBinder<SuccessConsultationFragment> {

  public Unbinder bind(Finder finder, SuccessConsultationFragment target, Object source) {
    return new SuccessConsultationFragment_ViewBinding(target, finder, source);
  }
}
