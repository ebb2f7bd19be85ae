/*
 * Lets Butter Knife bind a DuringZhuanFragment by creating a DuringZhuanFragment_ViewBinding from
 * the given target, finder and source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DuringZhuanFragment_ViewBinder implements ViewBinder<DuringZhuanFragment> {
  @Override
  public Unbinder bind(Finder finder, DuringZhuanFragment target, Object source) {
    return new DuringZhuanFragment_ViewBinding(target, finder, source);
  }
}
