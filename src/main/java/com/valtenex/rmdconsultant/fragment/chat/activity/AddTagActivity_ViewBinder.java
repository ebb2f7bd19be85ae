/*
 * ButterKnife factory for AddTagActivity that creates its binding object for the given target and
 * view source.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTagActivity_ViewBinder implements ViewBinder<AddTagActivity> {
  @Override
  public Unbinder bind(Finder finder, AddTagActivity target, Object source) {
    return new AddTagActivity_ViewBinding<>(target, finder, source);
  }
}
