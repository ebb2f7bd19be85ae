/*
 * Factory that Butter Knife calls to bind a MyWealthActivity2: it builds the
 * MyWealthActivity2_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWealthActivity2_ViewBinder implements ViewBinder<MyWealthActivity2> {
  @Override public Unbinder bind(Finder finder, MyWealthActivity2 target, Object source) {
    return new MyWealthActivity2_ViewBinding<>(target, finder, source);
  }
}
