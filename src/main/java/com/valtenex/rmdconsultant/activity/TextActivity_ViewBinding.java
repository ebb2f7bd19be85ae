/*
 * Stores the required title TextView from source on the activity and clears it on unbind; a second
 * unbind throws because target is already null, so each binding is cleared only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

public class TextActivity_ViewBinding<T extends TextActivity> implements Unbinder {
  protected T target;

  public TextActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
