/*
 * Lets ButterKnife bind CommunityLifeDetailActivity by creating a
 * CommunityLifeDetailActivity_ViewBinding for the target, finder and source, which it returns as
 * the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityLifeDetailActivity_ViewBinder
    implements ViewBinder<CommunityLifeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityLifeDetailActivity target, Object source) {
    return new CommunityLifeDetailActivity_ViewBinding<>(target, finder, source);
  }
}
