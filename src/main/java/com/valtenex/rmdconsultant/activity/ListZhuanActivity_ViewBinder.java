/*
 * Creates the Butter Knife binding for ListZhuanActivity by passing the target and view source to
 * ListZhuanActivity_ViewBinding.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListZhuanActivity_ViewBinder implements ViewBinder<ListZhuanActivity> {
  @Override
  public Unbinder bind(Finder finder, ListZhuanActivity target, Object source) {
    return new ListZhuanActivity_ViewBinding<>(target, finder, source);
  }
}
