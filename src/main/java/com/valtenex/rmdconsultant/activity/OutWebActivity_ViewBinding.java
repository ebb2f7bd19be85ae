/*
 * Butter Knife binding for OutWebActivity. The constructor looks up four required views in source
 * and assigns them to the activity's fields. unbind clears those fields and the stored target.
 */
package com.valtenex.rmdconsultant.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class OutWebActivity_ViewBinding<T extends OutWebActivity> implements Unbinder {
  protected T target;

  public OutWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type makes binding fail with a
    // message naming the field.
    target.right = finder.findRequiredViewAsType(source, R.id.right_title, "field 'right'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.back = null;
    target.webView = null;
    target.title = null;

    this.target = null;
  }
}
