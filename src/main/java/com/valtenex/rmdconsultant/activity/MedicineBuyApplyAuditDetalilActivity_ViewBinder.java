/*
 * Supplies this activity's view binder: bind hands the target, Finder and source to a new
 * _ViewBinding, whose constructor performs all view lookups, and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyApplyAuditDetalilActivity_ViewBinder implements ViewBinder<MedicineBuyApplyAuditDetalilActivity> {
  @Override public Unbinder bind(Finder finder, MedicineBuyApplyAuditDetalilActivity target,
      Object source) {
    return new MedicineBuyApplyAuditDetalilActivity_ViewBinding<>(target, finder, source);
  }
}
