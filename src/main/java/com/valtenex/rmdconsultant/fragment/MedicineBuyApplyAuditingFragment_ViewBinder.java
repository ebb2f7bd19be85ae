/*
 * Connects ButterKnife to MedicineBuyApplyAuditingFragment: bind creates a
 * MedicineBuyApplyAuditingFragment_ViewBinding that looks up the fragment's views in source and
 * returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyApplyAuditingFragment_ViewBinder implements ViewBinder<MedicineBuyApplyAuditingFragment> {
  @Override public Unbinder bind(Finder finder, MedicineBuyApplyAuditingFragment target,
      Object source) {
    return new MedicineBuyApplyAuditingFragment_ViewBinding<>(target, finder, source);
  }
}
