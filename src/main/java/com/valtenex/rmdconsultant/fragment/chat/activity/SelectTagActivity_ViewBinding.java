/*
 * Binds SelectTagActivity's views by id when it is constructed: the right title text view, which
 * also gets a debounced click handler that forwards to target.onClick, and two FlowLayout fields.
 * unbind nulls those fields, detaches the handler, and may run only once.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.layout.FlowLayout;

public class SelectTagActivity_ViewBinding<T extends SelectTagActivity> implements Unbinder {
  protected T target;

  private View view_right_title;

  public SelectTagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.right_title, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right_title, "field 'right'", TextView.class);
    view_right_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xrv_list = finder.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrv_list'", FlowLayout.class);
    target.xfclay = finder.findRequiredViewAsType(source, R.id.xfclay, "field 'xfclay'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.xrv_list = null;
    target.xfclay = null;

    // The clicked view is kept in its own field so its listener can still be removed after
    // target.right has been nulled above.
    view_right_title.setOnClickListener(null);
    view_right_title = null;

    this.target = null;
  }
}
