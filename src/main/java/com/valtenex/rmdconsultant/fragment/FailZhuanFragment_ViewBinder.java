/*
 * Connects Butter Knife to FailZhuanFragment by building a FailZhuanFragment_ViewBinding and
 * returning it as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FailZhuanFragment_ViewBinder implements ViewBinder<FailZhuanFragment> {
  @Override public Unbinder bind(Finder finder, FailZhuanFragment target, Object source) {
    return new FailZhuanFragment_ViewBinding<>(target, finder, source);
  }
}
