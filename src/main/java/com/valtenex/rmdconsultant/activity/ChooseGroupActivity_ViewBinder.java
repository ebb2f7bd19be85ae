/*
 * Creates a ChooseGroupActivity_ViewBinding for ButterKnife; the returned Unbinder later clears
 * the list field it binds.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseGroupActivity_ViewBinder implements ViewBinder<ChooseGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseGroupActivity target, Object source) {
    return new ChooseGroupActivity_ViewBinding<>(target, finder, source);
  }
}
