/*
 * Butter Knife binder for PaitentSearchWebView: bind creates a PaitentSearchWebView_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaitentSearchWebView_ViewBinder implements ViewBinder<PaitentSearchWebView> {
  @Override
  public Unbinder bind(Finder finder, PaitentSearchWebView target, Object source) {
    return new PaitentSearchWebView_ViewBinding<>(target, finder, source);
  }
}
