/*
 * Butter Knife entry point for PersonalInforActivity: bind builds a
 * PersonalInforActivity_ViewBinding, which binds the views at once and is returned as the handle
 * used later to unbind them.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInforActivity_ViewBinder implements ViewBinder<PersonalInforActivity> {
  @Override public Unbinder bind(Finder finder, PersonalInforActivity target, Object source) {
    return new PersonalInforActivity_ViewBinding<>(target, finder, source);
  }
}
