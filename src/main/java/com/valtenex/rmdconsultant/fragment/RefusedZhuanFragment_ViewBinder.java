/*
 * Binds RefusedZhuanFragment's views by creating a RefusedZhuanFragment_ViewBinding for the target
 * and source; the returned Unbinder undoes those bindings.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefusedZhuanFragment_ViewBinder implements ViewBinder<RefusedZhuanFragment> {

  public Unbinder bind(Finder finder, RefusedZhuanFragment target, Object source) {
    return new RefusedZhuanFragment_ViewBinding(target, finder, source);
  }
}
