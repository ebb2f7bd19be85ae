/*
 * Gives ButterKnife a factory for this activity's binding: bind creates a
 * MedicineBuyConsultActivity_ViewBinding, which fills the target's view fields from source, and
 * returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineBuyConsultActivity_ViewBinder implements ViewBinder<MedicineBuyConsultActivity> {
  @Override public Unbinder bind(Finder finder, MedicineBuyConsultActivity target, Object source) {
    return new MedicineBuyConsultActivity_ViewBinding<>(target, finder, source);
  }
}
