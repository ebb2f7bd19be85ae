/*
 * Gives ButterKnife a binder for SelectContactActivity that builds a
 * SelectContactActivity_ViewBinding and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectContactActivity_ViewBinder implements ViewBinder<SelectContactActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectContactActivity target, Object source) {
    return new SelectContactActivity_ViewBinding<>(target, finder, source);
  }
}
