/*
 * ButterKnife entry point for AlawysRepalyActivity: bind creates the binding that looks up its
 * views and wires the click handler, and the returned Unbinder releases them.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlawysRepalyActivity_ViewBinder implements ViewBinder<AlawysRepalyActivity> {
  @Override public Unbinder bind(Finder finder, AlawysRepalyActivity target, Object source) {
    return new AlawysRepalyActivity_ViewBinding<>(target, finder, source);
  }
}
