/*
 * Hands the finder, target and source to a new CommunityWebActivity_ViewBinding and returns it as
 * the Unbinder for this activity.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityWebActivity_ViewBinder implements ViewBinder<CommunityWebActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityWebActivity target, Object source) {
    return new CommunityWebActivity_ViewBinding<>(target, finder, source);
  }
}
