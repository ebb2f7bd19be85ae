/*
 * Creates the SelectContectActivity_ViewBinding that binds the target's views and click handling,
 * and returns it as the Unbinder that later releases them.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectContectActivity_ViewBinder implements ViewBinder<SelectContectActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectContectActivity target, Object source) {
    return new SelectContectActivity_ViewBinding<>(target, finder, source);
  }
}
