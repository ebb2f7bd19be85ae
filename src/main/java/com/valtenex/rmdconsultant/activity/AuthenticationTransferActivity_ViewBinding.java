/*
 * Wires the btn_into button from the given source into the activity's btn_into field and forwards
 * its clicks to the activity's onClick through a debouncing listener. unbind() reverses this, and
 * a second call throws because target is already null.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

public class AuthenticationTransferActivity_ViewBinding<T extends AuthenticationTransferActivity> implements Unbinder {
  protected T target;

  private View view_btn_into;

  public AuthenticationTransferActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no btn_into, so the layout must keep that id.
    view = finder.findRequiredView(source, R.id.btn_into, "field 'btn_into' and method 'onClick'");
    target.btn_into = finder.castView(view, R.id.btn_into, "field 'btn_into'", Button.class);
    view_btn_into = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_into = null;

    // Dropping the listener releases the anonymous class that holds target.
    view_btn_into.setOnClickListener(null);
    view_btn_into = null;

    this.target = null;
  }
}
