/*
 * Butter Knife factory that binds a CommunityLifeActivity by creating its view binding.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CommunityLifeActivity_ViewBinder implements ViewBinder<CommunityLifeActivity> {
  /**
   * The returned Unbinder clears the bound fields when unbind is called.
   */
  @Override public Unbinder bind(Finder finder, CommunityLifeActivity target, Object source) {
    return new CommunityLifeActivity_ViewBinding<>(target, finder, source);
  }
}
