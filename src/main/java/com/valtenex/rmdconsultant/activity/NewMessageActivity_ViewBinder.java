/*
 * Butter Knife binder for NewMessageActivity: bind builds a NewMessageActivity_ViewBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMessageActivity_ViewBinder implements ViewBinder<NewMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMessageActivity target, Object source) {
    return new NewMessageActivity_ViewBinding<>(target, finder, source);
  }
}
