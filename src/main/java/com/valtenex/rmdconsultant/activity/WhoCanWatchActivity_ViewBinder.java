/*
 * Binds a WhoCanWatchActivity by creating its WhoCanWatchActivity_ViewBinding for the given source
 * and returning it as the unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhoCanWatchActivity_ViewBinder implements ViewBinder<WhoCanWatchActivity> {
  @Override
  public Unbinder bind(Finder finder, WhoCanWatchActivity target, Object source) {
    return new WhoCanWatchActivity_ViewBinding<>(target, finder, source);
  }
}
