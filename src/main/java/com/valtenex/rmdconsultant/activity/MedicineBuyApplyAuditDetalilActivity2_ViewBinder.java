/*
 * ButterKnife binder that, asked to bind the audit detail activity, returns a new
 * MedicineBuyApplyAuditDetalilActivity2_ViewBinding built from target, finder and source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyApplyAuditDetalilActivity2_ViewBinder implements ViewBinder<MedicineBuyApplyAuditDetalilActivity2> {
  @Override
  public Unbinder bind(Finder finder, MedicineBuyApplyAuditDetalilActivity2 target, Object source) {
    return new MedicineBuyApplyAuditDetalilActivity2_ViewBinding<>(target, finder, source);
  }
}
