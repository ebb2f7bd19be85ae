/*
 * Supplies ButterKnife's binder for MassMessageActivity2, returning a
 * MassMessageActivity2_ViewBinding built from the target, finder and source passed in.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MassMessageActivity2_ViewBinder implements ViewBinder<MassMessageActivity2> {
  @Override
  public Unbinder bind(Finder finder, MassMessageActivity2 target, Object source) {
    return new MassMessageActivity2_ViewBinding<>(target, finder, source);
  }
}
