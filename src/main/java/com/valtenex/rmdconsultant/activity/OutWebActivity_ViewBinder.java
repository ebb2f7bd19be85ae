/*
 * Butter Knife binder for OutWebActivity: bind creates an OutWebActivity_ViewBinding for the
 * target and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OutWebActivity_ViewBinder implements ViewBinder<OutWebActivity> {
  @Override
  public Unbinder bind(Finder finder, OutWebActivity target, Object source) {
    return new OutWebActivity_ViewBinding<>(target, finder, source);
  }
}
