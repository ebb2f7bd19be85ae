/*
 * Butter Knife view binder: hands binding of a ChartActivity to a new ChartActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChartActivity_ViewBinder implements ViewBinder<ChartActivity> {
  @Override public Unbinder bind(Finder finder, ChartActivity target, Object source) {
    return new ChartActivity_ViewBinding<>(target, finder, source);
  }
}
