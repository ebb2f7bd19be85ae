/*
 * Hands ButterKnife binding for ChatInviteDetailActivity to a new
 * ChatInviteDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatInviteDetailActivity_ViewBinder implements ViewBinder<ChatInviteDetailActivity> {
  @Override public Unbinder bind(Finder finder, ChatInviteDetailActivity target, Object source) {
    return new ChatInviteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
