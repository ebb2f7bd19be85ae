/*
 * Creates a FragmentTwo_ViewBinding for the target, which sets listDetail from source; the
 * returned Unbinder clears it.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentTwo_ViewBinder implements ViewBinder<FragmentTwo> {
  @Override
  public Unbinder bind(Finder finder, FragmentTwo target, Object source) {
    return new FragmentTwo_ViewBinding<>(target, finder, source);
  }
}
