/*
 * Implements ButterKnife's ViewBinder for PersonCountActivity by returning a new
 * PersonCountActivity_ViewBinding built from the target, finder and source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonCountActivity_ViewBinder implements ViewBinder<PersonCountActivity> {
  @Override public Unbinder bind(Finder finder, PersonCountActivity target, Object source) {
    return new PersonCountActivity_ViewBinding<>(target, finder, source);
  }
}
