/*
 * ButterKnife binder that binds AgreedZhuanFragment's views by returning a new
 * AgreedZhuanFragment_ViewBinding.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;


 public final class AgreedZhuanFragment_ViewBinder implements ViewBinder<AgreedZhuanFragment> {
  @Override
  public Unbinder bind(Finder finder, AgreedZhuanFragment target, Object source) {
    return new AgreedZhuanFragment_ViewBinding<>(target, finder, source);
  }
}
