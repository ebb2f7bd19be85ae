/*
 * ButterKnife factory for AddGroupPeopleActivity that returns a new binding object for the given
 * target and view source.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupPeopleActivity_ViewBinder implements ViewBinder<AddGroupPeopleActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGroupPeopleActivity target, Object source) {
    return new AddGroupPeopleActivity_ViewBinding<>(target, finder, source);
  }
}
