/*
 * Butter Knife view binder: hands binding of a BuildRepalyActivity to a new
 * BuildRepalyActivity_ViewBinding and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuildRepalyActivity_ViewBinder implements ViewBinder<BuildRepalyActivity> {
  @Override public Unbinder bind(Finder finder, BuildRepalyActivity target, Object source) {
    return new BuildRepalyActivity_ViewBinding<>(target, finder, source);
  }
}
