/*
 * Creates the binding object for a ContactsFragment_v1 target, and the caller later calls unbind()
 * on the Unbinder it returns.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsFragment_v1_ViewBinder implements ViewBinder<ContactsFragment_v1> {
  @Override
  public Unbinder bind(Finder finder, ContactsFragment_v1 target, Object source) {
    return new ContactsFragment_v1_ViewBinding<>(target, finder, source);
  }
}
