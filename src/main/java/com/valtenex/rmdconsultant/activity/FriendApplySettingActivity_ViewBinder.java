package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife uses this as the entry point to bind FriendApplySettingActivity through the
 * returned _ViewBinding.
 */
public final class FriendApplySettingActivity_ViewBinder implements ViewBinder<FriendApplySettingActivity> {
  @Override public Unbinder bind(Finder finder, FriendApplySettingActivity target, Object source) {
    return new FriendApplySettingActivity_ViewBinding<>(target, finder, source);
  }
}
