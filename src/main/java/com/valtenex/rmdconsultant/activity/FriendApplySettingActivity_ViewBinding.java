/*
 * Binds the imageUp and imageDown views, and attaches a debouncing click listener that calls the
 * activity's onClick to each of the rows item1 and item2. The rows themselves are not stored in
 * the activity. unbind() nulls the two image fields, detaches both row listeners and clears
 * target, and throws on a second call.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

public class FriendApplySettingActivity_ViewBinding<T extends FriendApplySettingActivity> implements Unbinder {
  protected T target;

  private View view_item1;
  private View view_item2;

  public FriendApplySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imageUp = finder.findRequiredViewAsType(source, R.id.image_up, "field 'imageUp'", ImageView.class);
    target.imageDown = finder.findRequiredViewAsType(source, R.id.image_down, "field 'imageDown'", ImageView.class);
    // The row is looked up only for its click, so the view is kept in view_item1 for unbind
    // instead of in a target field; item2 below is handled the same way.
    view = finder.findRequiredView(source, R.id.item1, "method 'onClick'");
    view_item1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "method 'onClick'");
    view_item2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageUp = null;
    target.imageDown = null;

    view_item1.setOnClickListener(null);
    view_item1 = null;
    view_item2.setOnClickListener(null);
    view_item2 = null;

    this.target = null;
  }
}
