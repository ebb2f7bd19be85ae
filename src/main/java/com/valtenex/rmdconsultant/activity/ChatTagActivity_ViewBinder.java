package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatTagActivity_ViewBinder implements ViewBinder<ChatTagActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatTagActivity target, Object source) {
    return new ChatTagActivity_ViewBinding<>(target, finder, source);
  }
}
