/*
 * Provides ButterKnife with a binder for SendZhuanActivity that returns a new
 * SendZhuanActivity_ViewBinding built from the target, finder and source as its Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendZhuanActivity_ViewBinder implements ViewBinder<SendZhuanActivity> {
  @Override
  public Unbinder bind(Finder finder, SendZhuanActivity target, Object source) {
    return new SendZhuanActivity_ViewBinding<>(target, finder, source);
  }
}
