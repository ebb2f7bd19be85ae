/*
 * Connects BuildTagActivity's annotated fields and its onClick handler to the views found in a
 * given source, and undoes that on unbind. The constructor looks up each view by id and fails if
 * one is absent. It routes clicks on right_title and tv_addnumber to target.onClick. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class BuildTagActivity_ViewBinding<T extends BuildTagActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view_right_title;

  private View view_tv_addnumber;

  public BuildTagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.right_title, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right_title, "field 'right'", TextView.class);
    view_right_title = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap on
    // save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evTagname = finder.findRequiredViewAsType(source, R.id.ev_tagname, "field 'evTagname'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_addnumber, "field 'tvAddNumber' and method 'onClick'");
    target.tvAddNumber = finder.castView(view, R.id.tv_addnumber, "field 'tvAddNumber'", TextView.class);
    view_tv_addnumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.xrv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.right = null;
    target.evTagname = null;
    target.tvAddNumber = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are dropped, since the views cannot be reached
    // once the fields are nulled.
    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_tv_addnumber.setOnClickListener(null);
    view_tv_addnumber = null;

    this.target = null;
  }
}
