/*
 * Hands a MedicineBuyApplyAuditCompletedActivity and its view source to a new
 * MedicineBuyApplyAuditCompletedActivity_ViewBinding, which fills the activity's @BindView fields.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyApplyAuditCompletedActivity_ViewBinder implements ViewBinder<MedicineBuyApplyAuditCompletedActivity> {
  @Override public Unbinder bind(Finder finder, MedicineBuyApplyAuditCompletedActivity target,
      Object source) {
    return new MedicineBuyApplyAuditCompletedActivity_ViewBinding<>(target, finder, source);
  }
}
