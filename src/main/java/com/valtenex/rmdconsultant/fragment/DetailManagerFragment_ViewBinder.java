/*
 * Creates the binding object for a DetailManagerFragment target, and the caller later calls
 * unbind() on the Unbinder it returns.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailManagerFragment_ViewBinder implements ViewBinder<DetailManagerFragment> {
  @Override
  public Unbinder bind(Finder finder, DetailManagerFragment target, Object source) {
    return new DetailManagerFragment_ViewBinding<>(target, finder, source);
  }
}
