/*
 * Binder that connects a ZhuanZhenFragment to its views by returning a new
 * ZhuanZhenFragment_ViewBinding, which also serves as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZhuanZhenFragment_ViewBinder implements ViewBinder<ZhuanZhenFragment> {
  @Override public Unbinder bind(Finder finder, ZhuanZhenFragment target, Object source) {
    return new ZhuanZhenFragment_ViewBinding<>(target, finder, source);
  }
}
