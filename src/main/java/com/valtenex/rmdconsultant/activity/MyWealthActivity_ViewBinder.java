/*
 * Factory that Butter Knife calls to bind a MyWealthActivity: it returns a new
 * MyWealthActivity_ViewBinding as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWealthActivity_ViewBinder implements ViewBinder<MyWealthActivity> {
  @Override public Unbinder bind(Finder finder, MyWealthActivity target, Object source) {
    return new MyWealthActivity_ViewBinding<>(target, finder, source);
  }
}
