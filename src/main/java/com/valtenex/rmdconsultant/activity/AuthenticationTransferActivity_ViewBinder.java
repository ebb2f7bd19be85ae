/*
 * ButterKnife entry point for AuthenticationTransferActivity: bind creates the binding object for
 * the given target and source and returns it as the Unbinder that releases the views.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthenticationTransferActivity_ViewBinder implements ViewBinder<AuthenticationTransferActivity> {
  @Override public Unbinder bind(Finder finder, AuthenticationTransferActivity target,
      Object source) {
    return new AuthenticationTransferActivity_ViewBinding<>(target, finder, source);
  }
}
