/*
 * Lets Butter Knife bind a DuringConsultationFragment by building a
 * DuringConsultationFragment_ViewBinding from the given target, finder and source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DuringConsultationFragment_ViewBinder implements ViewBinder<DuringConsultationFragment> {
  @Override
  public Unbinder bind(Finder finder, DuringConsultationFragment target, Object source) {
    return new DuringConsultationFragment_ViewBinding(target, finder, source);
  }
}
