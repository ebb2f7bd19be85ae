/*
 * Looks up MessageDeatilActivity's recycler list and title in source and stores them in its
 * fields; unbind() may run once, nulls both fields and then target, so a second call throws. No
 * listeners are attached here.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtenex.rmdconsultant.R;

public class MessageDeatilActivity_ViewBinding<T extends MessageDeatilActivity> implements Unbinder {
  protected T target;

  public MessageDeatilActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The list must be an XRecyclerView; a different view type under recyclerview_message makes
    // this lookup throw.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_message, "field 'mRecyclerView'", XRecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.title = null;

    // Clearing target after the fields makes the null check at the top of unbind() catch repeat
    // calls.
    this.target = null;
  }
}
