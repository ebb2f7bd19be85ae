/*
 * Binds the single WebView field of MeetingDongtaiActivity from the view with id web_view in
 * source, and unbind() nulls it once, then clears target so a repeat call throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class MeetingDongtaiActivity_ViewBinding<T extends MeetingDongtaiActivity> implements Unbinder {
  protected T target;

  public MeetingDongtaiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    // With target cleared, the check above rejects a second unbind().
    this.target = null;
  }
}
