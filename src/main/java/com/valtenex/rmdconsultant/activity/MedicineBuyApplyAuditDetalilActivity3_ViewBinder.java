/*
 * Supplies this activity's view binder: bind passes the target activity, the Finder and the view
 * source to a new _ViewBinding, whose constructor does every lookup, and returns it as the
 * Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyApplyAuditDetalilActivity3_ViewBinder implements ViewBinder<MedicineBuyApplyAuditDetalilActivity3> {
  @Override public Unbinder bind(Finder finder, MedicineBuyApplyAuditDetalilActivity3 target,
      Object source) {
    return new MedicineBuyApplyAuditDetalilActivity3_ViewBinding<>(target, finder, source);
  }
}
