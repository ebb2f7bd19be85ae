/*
 * Fills SelecteAlawysRepalyActivity's three view fields from the given source and routes clicks on
 * right_title to target.onClick. The clicked view is kept in rightTitleView so that unbind can
 * remove its listener. unbind sets the fields to null and then drops target, so a second call
 * throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelecteAlawysRepalyActivity_ViewBinding<T extends SelecteAlawysRepalyActivity> implements Unbinder {
  protected T target;

  private View rightTitleView;

  public SelecteAlawysRepalyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the rightText field and the onClick binding, and castView checks that
    // the view is a TextView.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightText' and method 'onClick'");
    target.rightText = finder.castView(view, R.id.right_title, "field 'rightText'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, which forwards the
    // view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewReplay = finder.findRequiredViewAsType(source, R.id.recyclerView_replay, "field 'recyclerViewReplay'", XRecyclerView.class);
    target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightText = null;
    target.recyclerViewReplay = null;
    target.tv_no_data_tag = null;

    // Removes the listener before dropping the view, so right_title no longer holds a reference to
    // the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    this.target = null;
  }
}
