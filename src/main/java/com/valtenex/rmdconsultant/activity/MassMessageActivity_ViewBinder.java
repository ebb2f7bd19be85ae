/*
 * Gives Butter Knife a MassMessageActivity binder; bind returns a MassMessageActivity_ViewBinding,
 * and the caller must unbind it once.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MassMessageActivity_ViewBinder implements ViewBinder<MassMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MassMessageActivity target, Object source) {
    return new MassMessageActivity_ViewBinding<>(target, finder, source);
  }
}
