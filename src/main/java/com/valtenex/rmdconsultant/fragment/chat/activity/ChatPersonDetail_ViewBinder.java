/*
 * Hands ButterKnife binding for ChatPersonDetail to a new ChatPersonDetail_ViewBinding built from
 * the target, finder and source.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatPersonDetail_ViewBinder implements ViewBinder<ChatPersonDetail> {
  @Override public Unbinder bind(Finder finder, ChatPersonDetail target, Object source) {
    return new ChatPersonDetail_ViewBinding<>(target, finder, source);
  }
}
