/*
 * Butter Knife binding for PaitentSearchWebView. The constructor finds the four required views in
 * source and assigns them to the activity's fields. unbind nulls those fields and the stored
 * target.
 */
package com.valtenex.rmdconsultant.activity;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class PaitentSearchWebView_ViewBinding<T extends PaitentSearchWebView> implements Unbinder {
  protected T target;

  public PaitentSearchWebView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a missing id or a mismatched view type makes binding fail with
    // a message naming the field.
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.search, "field 'tvSearch'", TextView.class);
    target.etQuery = finder.findRequiredViewAsType(source, R.id.query, "field 'etQuery'", EditText.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tvSearch = null;
    target.etQuery = null;
    target.back = null;

    this.target = null;
  }
}
