/*
 * Creates a ChatDetailManagerActivity_ViewBinding for ButterKnife; the returned Unbinder is the
 * handle that later clears those bindings.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatDetailManagerActivity_ViewBinder implements ViewBinder<ChatDetailManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatDetailManagerActivity target, Object source) {
    return new ChatDetailManagerActivity_ViewBinding<>(target, finder, source);
  }
}
