/*
 * Butter Knife view binder whose bind call only creates a
 * MedicineBuyConsultDetailActivity_ViewBinding, which does the actual field lookups on the
 * activity.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyConsultDetailActivity_ViewBinder
    implements ViewBinder<MedicineBuyConsultDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MedicineBuyConsultDetailActivity target, Object source) {
    return new MedicineBuyConsultDetailActivity_ViewBinding<>(target, finder, source);
  }
}
