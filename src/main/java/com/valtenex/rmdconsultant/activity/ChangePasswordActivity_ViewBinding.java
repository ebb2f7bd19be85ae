/*
 * Butter Knife binding for ChangePasswordActivity. The constructor looks up the three password
 * fields and the OK button in source, stores them on the target, and routes button clicks to
 * target.onClick. unbind clears those fields and the click listener, and it can run only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View view_btn_ok;

  public ChangePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvOld = finder.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", EditText.class);
    target.tvNew = finder.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", EditText.class);
    target.tvNewAgain = finder.findRequiredViewAsType(source, R.id.tv_new_again, "field 'tvNewAgain'", EditText.class);
    // Each lookup is required, so a missing id raises an error whose message carries the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view_btn_ok = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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

    target.tvOld = null;
    target.tvNew = null;
    target.tvNewAgain = null;
    target.btnOk = null;

    view_btn_ok.setOnClickListener(null);
    view_btn_ok = null;

    this.target = null;
  }
}
