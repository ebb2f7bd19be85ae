/*
 * Creates the view binding for a ZhuanZhengActivity by passing the target, finder and source to
 * its ViewBinding class.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZhuanZhengActivity_ViewBinder implements ViewBinder<ZhuanZhengActivity> {
  @Override public Unbinder bind(Finder finder, ZhuanZhengActivity target, Object source) {
    return new ZhuanZhengActivity_ViewBinding<>(target, finder, source);
  }
}
