package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder; creates the binding that fills HuiZhengActivity's annotated views.
 */
public final class HuiZhengActivity_ViewBinder implements ViewBinder<HuiZhengActivity> {
  @Override
  public Unbinder bind(Finder finder, HuiZhengActivity target, Object source) {
    return new HuiZhengActivity_ViewBinding<>(target, finder, source);
  }
}
