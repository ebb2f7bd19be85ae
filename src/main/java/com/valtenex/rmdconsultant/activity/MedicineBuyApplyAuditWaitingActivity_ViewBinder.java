/*
 * Butter Knife binder for the activity: bind only creates a
 * MedicineBuyApplyAuditWaitingActivity_ViewBinding, whose constructor does all view lookups and
 * listener wiring.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyApplyAuditWaitingActivity_ViewBinder implements ViewBinder<MedicineBuyApplyAuditWaitingActivity> {
  @Override public Unbinder bind(Finder finder, MedicineBuyApplyAuditWaitingActivity target, Object source) {
    return new MedicineBuyApplyAuditWaitingActivity_ViewBinding<>(target, finder, source);
  }
}
