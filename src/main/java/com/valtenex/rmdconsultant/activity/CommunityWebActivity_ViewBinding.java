/*
 * Binds the webview id into webview and the right_title id, as a TextView, into right; nothing is
 * wired for clicks. unbind() clears both fields once and throws IllegalStateException on any later
 * call.
 */
package com.valtenex.rmdconsultant.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class CommunityWebActivity_ViewBinding<T extends CommunityWebActivity> implements Unbinder {
  protected T target;

  public CommunityWebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.right = finder.findRequiredViewAsType(source, R.id.right_title, "field 'right'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.right = null;

    this.target = null;
  }
}
