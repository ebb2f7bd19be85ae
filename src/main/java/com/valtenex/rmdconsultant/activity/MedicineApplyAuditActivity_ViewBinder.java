/*
 * Creates the MedicineApplyAuditActivity_ViewBinding for a target activity; it binds the views
 * when constructed and is returned as the Unbinder that later clears them.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineApplyAuditActivity_ViewBinder implements ViewBinder<MedicineApplyAuditActivity> {
  @Override public Unbinder bind(Finder finder, MedicineApplyAuditActivity target, Object source) {
    return new MedicineApplyAuditActivity_ViewBinding<>(target, finder, source);
  }
}
