/*
 * Gives Butter Knife a factory for LiveSpeakAdapter.ViewHolder: each bind call returns a new
 * binding that fills the holder's view fields from source.
 */
package com.valtenex.rmdconsultant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveSpeakAdapter$ViewHolder_ViewBinder implements ViewBinder<LiveSpeakAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveSpeakAdapter.ViewHolder target, Object source) {
    return new LiveSpeakAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
