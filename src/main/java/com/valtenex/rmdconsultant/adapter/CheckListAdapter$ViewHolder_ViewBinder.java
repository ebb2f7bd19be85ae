/*
 * Lets the binding lookup create a CheckListAdapter$ViewHolder_ViewBinding, which fills a
 * CheckListAdapter.ViewHolder's annotated view fields from the given source.
 */
package com.valtenex.rmdconsultant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckListAdapter$ViewHolder_ViewBinder implements ViewBinder<CheckListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, CheckListAdapter.ViewHolder target, Object source) {
    return new CheckListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
