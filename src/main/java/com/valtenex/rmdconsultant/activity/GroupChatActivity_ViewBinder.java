/*
 * Butter Knife's entry point for GroupChatActivity: bind creates the generated _ViewBinding, which
 * assigns the annotated view fields and acts as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 群聊
 */
public final class GroupChatActivity_ViewBinder implements ViewBinder<com.valtenex.rmdconsultant.activity.GroupChatActivity> {
  @Override public Unbinder bind(Finder finder, com.valtenex.rmdconsultant.activity.GroupChatActivity target, Object source) {
    return new com.valtenex.rmdconsultant.activity.GroupChatActivity_ViewBinding<>(target, finder, source);
  }
}
