/*
 * ButterKnife entry point for BannerWebActivity: bind creates the binding that assigns the
 * title-bar views and the WebView, returned as the Unbinder that clears them.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerWebActivity_ViewBinder implements ViewBinder<BannerWebActivity> {
  @Override public Unbinder bind(Finder finder, BannerWebActivity target, Object source) {
    return new BannerWebActivity_ViewBinding<>(target, finder, source);
  }
}
