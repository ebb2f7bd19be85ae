/*
 * Creates a FragmentThree_ViewBinding for the target, which fills its view fields from source; the
 * returned Unbinder clears them.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentThree_ViewBinder implements ViewBinder<FragmentThree> {
  @Override
  public Unbinder bind(Finder finder, FragmentThree target, Object source) {
    return new FragmentThree_ViewBinding<>(target, finder, source);
  }
}
