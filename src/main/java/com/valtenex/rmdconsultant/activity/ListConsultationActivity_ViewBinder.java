/*
 * Creates the Butter Knife binding for ListConsultationActivity by passing the target and view
 * source to ListConsultationActivity_ViewBinding.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListConsultationActivity_ViewBinder implements ViewBinder<ListConsultationActivity> {
  @Override
  public Unbinder bind(Finder finder, ListConsultationActivity target, Object source) {
    return new ListConsultationActivity_ViewBinding<>(target, finder, source);
  }
}
