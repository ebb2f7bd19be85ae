/*
 * Gives ButterKnife the Unbinder for SettingZhuanActivity; all lookups happen inside the
 * SettingZhuanActivity_ViewBinding constructor.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingZhuanActivity_ViewBinder implements ViewBinder<SettingZhuanActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingZhuanActivity target, Object source) {
    return new SettingZhuanActivity_ViewBinding<>(target, finder, source);
  }
}
