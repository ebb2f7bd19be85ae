/*
 * Binder that connects an AddContactActivity to its views by returning a new
 * AddContactActivity_ViewBinding, which also serves as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddContactActivity_ViewBinder implements ViewBinder<AddContactActivity> {
  @Override public Unbinder bind(Finder finder, AddContactActivity target, Object source) {
    return new AddContactActivity_ViewBinding<>(target, finder, source);
  }
}
