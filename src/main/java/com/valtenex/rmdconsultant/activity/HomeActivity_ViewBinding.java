/*
 * Binds HomeActivity's tab content frame, its three radio buttons and their radio group from the
 * view source. Each view is required, so a missing id or a wrong type fails at bind time. unbind
 * nulls all five fields and then forgets the target.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabContent = finder.findRequiredViewAsType(source, R.id.tab_content, "field 'tabContent'", FrameLayout.class);
    target.v1 = finder.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RadioButton.class);
    target.v2 = finder.findRequiredViewAsType(source, R.id.v2, "field 'v2'", RadioButton.class);
    target.v3 = finder.findRequiredViewAsType(source, R.id.v3, "field 'v3'", RadioButton.class);
    target.tabsRg = finder.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since this.target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabContent = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.tabsRg = null;

    this.target = null;
  }
}
