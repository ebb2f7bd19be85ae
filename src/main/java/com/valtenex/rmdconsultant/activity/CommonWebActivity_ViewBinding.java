/*
 * Binds back, title and web_view into the activity's fields, which onInitView then uses. No click
 * listener is attached here; the activity sets its own listener on back. unbind() nulls the three
 * fields and throws IllegalStateException if called after the bindings are cleared.
 */
package com.valtenex.rmdconsultant.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> implements Unbinder {
  protected T target;

  public CommonWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.webView = null;

    this.target = null;
  }
}
