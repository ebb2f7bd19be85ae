/*
 * Binds the required list view into the activity's list field and clears it on unbind(), which
 * throws IllegalStateException on a second call. No click handling is wired here.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class ChooseGroupActivity_ViewBinding<T extends ChooseGroupActivity> implements Unbinder {
  protected T target;

  public ChooseGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
