/*
 * Hands the finder, target and source to a new ConditionForDetailsActivity_ViewBinding and returns
 * it as the Unbinder for this activity.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConditionForDetailsActivity_ViewBinder implements ViewBinder<ConditionForDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ConditionForDetailsActivity target, Object source) {
    return new ConditionForDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
