/*
 * Gives ButterKnife a binder for BuildTagActivity; bind only constructs
 * BuildTagActivity_ViewBinding, which does all view lookup and click wiring.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuildTagActivity_ViewBinder implements ViewBinder<BuildTagActivity> {
  @Override public Unbinder bind(Finder finder, BuildTagActivity target, Object source) {
    return new BuildTagActivity_ViewBinding<>(target, finder, source);
  }
}
