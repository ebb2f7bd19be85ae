/*
 * Gives ButterKnife a factory that binds a CenterFragment by creating a CenterFragment_ViewBinding
 * over the source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterFragment_ViewBinder implements ViewBinder<CenterFragment> {
  @Override public Unbinder bind(Finder finder, CenterFragment target, Object source) {
    return new CenterFragment_ViewBinding<>(target, finder, source);
  }
}
