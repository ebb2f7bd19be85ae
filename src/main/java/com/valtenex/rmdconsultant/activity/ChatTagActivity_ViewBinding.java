/*
 * Binds the add_tag TextView, with a debouncing click listener that calls the activity's onClick,
 * and stores the recyclerview id as an XRecyclerView in mRecyclerView. unbind() nulls both fields,
 * detaches the listener and clears target; it throws IllegalStateException if called again.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChatTagActivity_ViewBinding<T extends ChatTagActivity> implements Unbinder {
  protected T target;

  private View addTagView;

  public ChatTagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.add_tag, "field 'addTag' and method 'onClick'");
    target.addTag = finder.castView(view, R.id.add_tag, "field 'addTag'", TextView.class);
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup fails if the view under recyclerview is not an XRecyclerView, so a plain
    // RecyclerView in the layout is not enough.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addTag = null;
    target.mRecyclerView = null;

    addTagView.setOnClickListener(null);
    addTagView = null;

    this.target = null;
  }
}
