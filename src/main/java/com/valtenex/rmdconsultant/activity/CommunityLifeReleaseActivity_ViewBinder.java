/*
 * Creates a CommunityLifeReleaseActivity_ViewBinding for the target, which binds its views at once
 * and is returned as the Unbinder that later releases them.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityLifeReleaseActivity_ViewBinder implements ViewBinder<CommunityLifeReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityLifeReleaseActivity target, Object source) {
    return new CommunityLifeReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
