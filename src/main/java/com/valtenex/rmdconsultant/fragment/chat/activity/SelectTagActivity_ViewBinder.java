/*
 * Creates the SelectTagActivity_ViewBinding for a target and source, returning it as the Unbinder
 * used later to release the bound views.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectTagActivity_ViewBinder implements ViewBinder<SelectTagActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectTagActivity target, Object source) {
    return new SelectTagActivity_ViewBinding<>(target, finder, source);
  }
}
