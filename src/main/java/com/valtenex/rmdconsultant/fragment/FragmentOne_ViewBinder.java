/*
 * Gives ButterKnife a binder for FragmentOne: it builds a FragmentOne_ViewBinding over the given
 * finder and source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentOne_ViewBinder implements ViewBinder<FragmentOne> {
  @Override public Unbinder bind(Finder finder, FragmentOne target, Object source) {
    return new FragmentOne_ViewBinding<>(target, finder, source);
  }
}
