/*
 * Butter Knife entry point for ReferralActivity: bind creates a ReferralActivity_ViewBinding,
 * which binds the views at once and is returned for unbinding.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReferralActivity_ViewBinder implements ViewBinder<ReferralActivity> {
  @Override public Unbinder bind(Finder finder, ReferralActivity target, Object source) {
    return new ReferralActivity_ViewBinding<>(target, finder, source);
  }
}
