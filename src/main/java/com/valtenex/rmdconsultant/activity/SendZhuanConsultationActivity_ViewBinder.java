/*
 * Gives ButterKnife the binder for SendZhuanConsultationActivity: bind returns a new
 * SendZhuanConsultationActivity_ViewBinding built from the target, finder and source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendZhuanConsultationActivity_ViewBinder implements ViewBinder<SendZhuanConsultationActivity> {
  @Override
  public Unbinder bind(Finder finder, final SendZhuanConsultationActivity target, Object source) {
    return new SendZhuanConsultationActivity_ViewBinding<>(target, finder, source);
  }
}
