/*
 * Gives Butter Knife a MassMessageHistorRecordActivity binder; bind returns a
 * MassMessageHistorRecordActivity_ViewBinding, which the caller must unbind exactly once.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MassMessageHistorRecordActivity_ViewBinder implements ViewBinder<MassMessageHistorRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, MassMessageHistorRecordActivity target, Object source) {
    return new MassMessageHistorRecordActivity_ViewBinding<>(target, finder, source);
  }
}
