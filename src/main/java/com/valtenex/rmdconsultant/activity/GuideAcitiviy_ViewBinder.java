/*
 * Creates the Butter Knife binding for GuideAcitiviy by passing the target and view source to
 * GuideAcitiviy_ViewBinding.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideAcitiviy_ViewBinder implements ViewBinder<GuideAcitiviy> {
  @Override
  public Unbinder bind(Finder finder, GuideAcitiviy target, Object source) {
    return new GuideAcitiviy_ViewBinding<>(target, finder, source);
  }
}
