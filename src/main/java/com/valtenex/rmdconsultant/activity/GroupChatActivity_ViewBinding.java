/*
 * Binds back, title, search and recyclerView_group into the activity's fields with no click
 * handling, so the activity must set any listeners itself. unbind() nulls all four and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class GroupChatActivity_ViewBinding<T extends GroupChatActivity> implements Unbinder {
  protected T target;

  public GroupChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    // recyclerView_group must be the support-library RecyclerView imported here, or the typed
    // lookup fails.
    target.recyclerViewGroup = finder.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'recyclerViewGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.search = null;
    target.recyclerViewGroup = null;

    this.target = null;
  }
}
