/*
 * Gives ButterKnife a FragmentOne-style binder for FragmentFour: it builds a
 * FragmentFour_ViewBinding over the given finder and source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentFour_ViewBinder implements ViewBinder<FragmentFour> {
  @Override public Unbinder bind(Finder finder, FragmentFour target, Object source) {
    return new FragmentFour_ViewBinding<>(target, finder, source);
  }
}
