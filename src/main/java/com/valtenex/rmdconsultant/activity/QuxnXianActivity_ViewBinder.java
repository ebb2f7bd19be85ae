/*
 * Butter Knife entry point for QuxnXianActivity: bind creates a QuxnXianActivity_ViewBinding,
 * which binds the views at once and is returned for unbinding.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuxnXianActivity_ViewBinder implements ViewBinder<QuxnXianActivity> {
  @Override public Unbinder bind(Finder finder, QuxnXianActivity target, Object source) {
    return new QuxnXianActivity_ViewBinding<>(target, finder, source);
  }
}
