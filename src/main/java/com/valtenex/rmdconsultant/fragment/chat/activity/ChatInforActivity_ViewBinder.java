/*
 * Gives ButterKnife a binder for ChatInforActivity that only constructs
 * ChatInforActivity_ViewBinding, where the lookup happens.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatInforActivity_ViewBinder implements ViewBinder<ChatInforActivity> {
  @Override public Unbinder bind(Finder finder, ChatInforActivity target, Object source) {
    return new ChatInforActivity_ViewBinding<>(target, finder, source);
  }
}
