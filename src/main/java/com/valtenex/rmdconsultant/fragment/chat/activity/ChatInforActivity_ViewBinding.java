/*
 * Assigns ChatInforActivity's recycler view and tvShanchang from the source by id, failing if
 * either is absent, and nulls them again on unbind; no click handlers are wired.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class ChatInforActivity_ViewBinding<T extends ChatInforActivity> implements Unbinder {
  protected T target;

  public ChatInforActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerViewHeadlist = finder.findRequiredViewAsType(source, R.id.recyclerView_headlist, "field 'recyclerViewHeadlist'", RecyclerView.class);
    target.tvShanchang = finder.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tvShanchang'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewHeadlist = null;
    target.tvShanchang = null;

    this.target = null;
  }
}
