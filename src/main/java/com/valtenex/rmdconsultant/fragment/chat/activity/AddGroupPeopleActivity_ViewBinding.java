/*
 * Binds the flow layout and list fields of AddGroupPeopleActivity from the view source and routes
 * title-bar clicks to its onClick; unbind reverses all of this.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.layout.FlowLayout;
import com.valtenex.rmdconsultant.view.MyListView;

public class AddGroupPeopleActivity_ViewBinding<T extends AddGroupPeopleActivity> implements Unbinder {
  protected T target;

  private View rightTitleView;

  public AddGroupPeopleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.xfclay = finder.findRequiredViewAsType(source, R.id.xfclay, "field 'xfclay'", FlowLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", MyListView.class);
    View view;
    view = finder.findRequiredView(source, R.id.right_title, "method 'onClick'");
    rightTitleView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers the submit action only
    // once.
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
    // Bindings can be cleared once; a second call throws because target is set to null at the end
    // of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xfclay = null;
    target.list = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    this.target = null;
  }
}
