/*
 * Gives ButterKnife a binder for SelectBankActivity that builds a SelectBankActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBankActivity_ViewBinder implements ViewBinder<SelectBankActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectBankActivity target, Object source) {
    return new SelectBankActivity_ViewBinding<>(target, finder, source);
  }
}
