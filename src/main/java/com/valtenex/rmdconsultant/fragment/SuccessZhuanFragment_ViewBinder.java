/*
 * Binder that connects a SuccessZhuanFragment to its views by returning a new
 * SuccessZhuanFragment_ViewBinding, which also serves as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuccessZhuanFragment_ViewBinder implements ViewBinder<SuccessZhuanFragment> {
  @Override public Unbinder bind(Finder finder, SuccessZhuanFragment target, Object source) {
    return new SuccessZhuanFragment_ViewBinding<>(target, finder, source);
  }
}
