/*
 * Looks up the views of a ChatPersonDetail through the Finder in source, stores the head image,
 * name, image_mid and add_group views in the target's fields, and sends clicks on image_mid,
 * add_group and image_mid_group to target.onClick through debouncing listeners. unbind undoes all
 * of it: it nulls the target's fields, removes the three listeners and drops its own references,
 * so a binding serves one construct-then-unbind cycle.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class ChatPersonDetail_ViewBinding<T extends ChatPersonDetail> implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared, so a second unbind throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View imageMidView;

  private View addGroupView;

  private View imageMidGroupView;

  public ChatPersonDetail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headImage = finder.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = finder.findRequiredView(source, R.id.image_mid, "field 'imageMid' and method 'onClick'");
    target.imageMid = finder.castView(view, R.id.image_mid, "field 'imageMid'", ImageView.class);
    imageMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_group, "field 'addGroup' and method 'onClick'");
    target.addGroup = finder.castView(view, R.id.add_group, "field 'addGroup'", ImageView.class);
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click handler but no field on the target.
    view = finder.findRequiredView(source, R.id.image_mid_group, "method 'onClick'");
    imageMidGroupView = view;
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

    target.headImage = null;
    target.name = null;
    target.imageMid = null;
    target.addGroup = null;

    imageMidView.setOnClickListener(null);
    imageMidView = null;
    addGroupView.setOnClickListener(null);
    addGroupView = null;
    imageMidGroupView.setOnClickListener(null);
    imageMidGroupView = null;

    this.target = null;
  }
}
