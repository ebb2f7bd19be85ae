/*
 * Binds RefusedConsultationFragment's views by creating a RefusedConsultationFragment_ViewBinding
 * for the target and source; the returned Unbinder undoes those bindings.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefusedConsultationFragment_ViewBinder implements ViewBinder<RefusedConsultationFragment> {

  public Unbinder bind(Finder finder, RefusedConsultationFragment target, Object source) {
    return new RefusedConsultationFragment_ViewBinding(target, finder, source);
  }
}
