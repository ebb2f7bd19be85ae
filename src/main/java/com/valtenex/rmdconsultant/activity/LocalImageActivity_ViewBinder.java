/*
 * Supplies Butter Knife with a binder for LocalImageActivity, creating a
 * LocalImageActivity_ViewBinding that ties the target's annotated views to the given source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalImageActivity_ViewBinder implements ViewBinder<LocalImageActivity> {
  @Override public Unbinder bind(Finder finder, LocalImageActivity target, Object source) {
    return new LocalImageActivity_ViewBinding<>(target, finder, source);
  }
}
