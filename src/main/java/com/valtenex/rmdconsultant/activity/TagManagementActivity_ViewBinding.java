/*
 * Binds TagManagementActivity: the add-tag text, the right-side title and the back view are stored
 * fields that also get debouncing listeners calling onClick, and the tag list is a plain field.
 * The clickable views are kept privately for unbind(). Each listener passes the clicked view, so
 * one onClick serves all three. unbind() works once: it nulls the four fields, removes the three
 * listeners and clears target.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtenex.rmdconsultant.R;

/** Binds the views of TagManagementActivity (found in source) to its fields and click methods. */
public class TagManagementActivity_ViewBinding<T extends TagManagementActivity> implements Unbinder {
  /**
   * Null after unbind(); unbind() checks it first and throws on a repeat call.
   */
  protected T target;

  /**
   * Private copies of the clickable views, since unbind() clears the activity's fields before it
   * removes the listeners.
   */
  private View view_txt_tag_add;
  private View view_right_title;
  private View view_back;

  public TagManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.txt_tag_add, "field 'mTxtTagAdd' and method 'onClick'");
    target.mTxtTagAdd = finder.castView(view, R.id.txt_tag_add, "field 'mTxtTagAdd'", TextView.class);
    view_txt_tag_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Despite the field name mListViewTag, the view under lv_tag must be an XRecyclerView or this
    // lookup throws.
    target.mListViewTag = finder.findRequiredViewAsType(source, R.id.lv_tag, "field 'mListViewTag'", XRecyclerView.class);
    view = finder.findRequiredView(source, R.id.right_title, "field 'mTxtRight' and method 'onClick'");
    target.mTxtRight = finder.castView(view, R.id.right_title, "field 'mTxtRight'", TextView.class);
    view_right_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'mViewBack' and method 'onClick'");
    // The back view is cast only to View, so any view type under R.id.back passes the check.
    target.mViewBack = finder.castView(view, R.id.back, "field 'mViewBack'", View.class);
    view_back = view;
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

    target.mTxtTagAdd = null;
    target.mListViewTag = null;
    target.mTxtRight = null;
    target.mViewBack = null;

    // Each listener is removed through the private reference, which drops the view's hold on the
    // captured activity.
    view_txt_tag_add.setOnClickListener(null);
    view_txt_tag_add = null;
    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_back.setOnClickListener(null);
    view_back = null;

    this.target = null;
  }
}
