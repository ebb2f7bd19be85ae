/*
 * Finds PersonCountActivity's list, count text and no-data tag in the layout, casts them to their
 * types and assigns them to the activity's fields. unbind nulls them, and these views have no
 * listeners to detach.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PersonCountActivity_ViewBinding<T extends PersonCountActivity> implements Unbinder {
  protected T target;

  public PersonCountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.iv_count = finder.findRequiredViewAsType(source, R.id.iv_count, "field 'iv_count'", TextView.class);
    target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.iv_count = null;
    target.tv_no_data_tag = null;

    this.target = null;
  }
}
