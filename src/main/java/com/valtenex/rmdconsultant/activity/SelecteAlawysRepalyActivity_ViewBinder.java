/*
 * Factory that builds a SelecteAlawysRepalyActivity_ViewBinding for a target and view source, and
 * returns it as the Unbinder for those bindings.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelecteAlawysRepalyActivity_ViewBinder implements ViewBinder<SelecteAlawysRepalyActivity> {
  @Override
  public Unbinder bind(Finder finder, SelecteAlawysRepalyActivity target, Object source) {
    return new SelecteAlawysRepalyActivity_ViewBinding<>(target, finder, source);
  }
}
