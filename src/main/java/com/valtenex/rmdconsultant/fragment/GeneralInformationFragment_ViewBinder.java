/*
 * Called by ButterKnife to bind the fragment's views; it only creates a
 * GeneralInformationFragment_ViewBinding for the given target, finder and source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GeneralInformationFragment_ViewBinder implements ViewBinder<GeneralInformationFragment> {
  @Override
  public Unbinder bind(Finder finder, GeneralInformationFragment target, Object source) {
    return new GeneralInformationFragment_ViewBinding<>(target, finder, source);
  }
}
