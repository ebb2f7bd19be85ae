/*
 * Gives ButterKnife a binding for LiveQuestionAdapter.ViewHolder by building
 * LiveQuestionAdapter$ViewHolder_ViewBinding from the given finder and source.
 */
package com.valtenex.rmdconsultant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveQuestionAdapter$ViewHolder_ViewBinder
    implements ViewBinder<LiveQuestionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveQuestionAdapter.ViewHolder target, Object source) {
    return new LiveQuestionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
