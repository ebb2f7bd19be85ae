/*
 * bind passes the fragment, finder and source to HuiZhenFragment_ViewBinding, which does the
 * lookups and is returned as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HuiZhenFragment_ViewBinder implements ViewBinder<HuiZhenFragment> {
  @Override public Unbinder bind(Finder finder, HuiZhenFragment target, Object source) {
    return new HuiZhenFragment_ViewBinding<>(target, finder, source);
  }
}
