/*
 * Connects AlawysRepalyActivity's annotated fields to views found in the given source and routes
 * clicks on the right-hand title to the activity's onClick. The constructor does every lookup at
 * once, and unbind reverses them and may be called only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AlawysRepalyActivity_ViewBinding<T extends AlawysRepalyActivity> implements Unbinder {
  protected T target;

  private View rightTitleView;

  public AlawysRepalyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title view is kept in rightTitleView as well as in the activity field, so unbind can
    // still detach its listener after clearing the field.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightText' and method 'onClick'");
    target.rightText = finder.castView(view, R.id.right_title, "field 'rightText'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops quick repeated clicks before passing the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup checks both that the id exists in the source and that the view has the
    // expected type.
    target.recyclerViewReplay = finder.findRequiredViewAsType(source, R.id.recyclerView_replay, "field 'recyclerViewReplay'", XRecyclerView.class);
    target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightText = null;
    target.recyclerViewReplay = null;
    target.tv_no_data_tag = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    this.target = null;
  }
}
