/*
 * Stores MyWealthDetailActivity's title text view and recycler list, both found in source, in the
 * activity's fields; unbind() nulls them and then target, so it works only once. No click handling
 * is set up.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtenex.rmdconsultant.R;

public class MyWealthDetailActivity_ViewBinding<T extends MyWealthDetailActivity> implements Unbinder {
  protected T target;

  public MyWealthDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The field tv_title is filled from R.id.title; the field name and view id differ, so a search
    // by either name finds only one side.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_wealth, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.mRecyclerView = null;

    // Once target is null, another unbind() call throws IllegalStateException.
    this.target = null;
  }
}
