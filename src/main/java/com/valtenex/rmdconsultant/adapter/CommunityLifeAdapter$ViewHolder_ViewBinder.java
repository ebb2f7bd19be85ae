/*
 * ButterKnife ViewBinder for the post ViewHolder: bind wraps the holder, finder and source in a
 * new binding, returned as the Unbinder.
 */
package com.valtenex.rmdconsultant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityLifeAdapter$ViewHolder_ViewBinder
    implements ViewBinder<CommunityLifeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommunityLifeAdapter.ViewHolder target, Object source) {
    return new CommunityLifeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
