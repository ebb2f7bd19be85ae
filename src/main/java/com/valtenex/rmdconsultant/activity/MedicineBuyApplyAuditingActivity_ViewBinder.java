/*
 * Creates the binding object for a MedicineBuyApplyAuditingActivity, passing along the finder and
 * the view source so the activity's view fields get filled.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyApplyAuditingActivity_ViewBinder implements ViewBinder<MedicineBuyApplyAuditingActivity> {
  @Override
  public Unbinder bind(Finder finder, MedicineBuyApplyAuditingActivity target, Object source) {
    return new MedicineBuyApplyAuditingActivity_ViewBinding<>(target, finder, source);
  }
}
