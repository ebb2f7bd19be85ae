/*
 * ButterKnife ViewBinder for NewMessageHolder: bind passes the finder, holder and root view to a
 * new binding object, which is returned as the Unbinder.
 */
package com.valtenex.rmdconsultant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityLifeAdapter$NewMessageHolder_ViewBinder
    implements ViewBinder<CommunityLifeAdapter.NewMessageHolder> {
  @Override
  public Unbinder bind(Finder finder, CommunityLifeAdapter.NewMessageHolder target, Object source) {
    return new CommunityLifeAdapter$NewMessageHolder_ViewBinding<>(target, finder, source);
  }
}
