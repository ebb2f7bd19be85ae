/*
 * Binds a TextActivity by creating its TextActivity_ViewBinding for the given source and returning
 * it as the unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextActivity_ViewBinder implements ViewBinder<TextActivity> {
  @Override
  public Unbinder bind(Finder finder, TextActivity target, Object source) {
    return new TextActivity_ViewBinding<>(target, finder, source);
  }
}
