/*
 * Factory that Butter Knife calls to bind a MyWealthDetailActivity: it returns a new
 * MyWealthDetailActivity_ViewBinding as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWealthDetailActivity_ViewBinder implements ViewBinder<MyWealthDetailActivity> {
  @Override public Unbinder bind(Finder finder, MyWealthDetailActivity target, Object source) {
    return new MyWealthDetailActivity_ViewBinding<>(target, finder, source);
  }
}
