/*
 * Binds the name field, add-tag button, tag flow layout and title-bar view of AddTagActivity. It
 * routes clicks on the title bar, the add-tag button and the flow layout to the activity's
 * onClick. Each clickable view is kept in a field so unbind can detach its listener.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.layout.FlowLayout;

public class AddTagActivity_ViewBinding<T extends AddTagActivity> implements Unbinder {
  protected T target;

  private View rightTitleView;

  private View tvAddtagView;

  private View xrvListView;

  public AddTagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the found view is then cast
    // into the field and wired to onClick.
    view = finder.findRequiredView(source, R.id.right_title, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right_title, "field 'right'", TextView.class);
    rightTitleView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evTagname = finder.findRequiredViewAsType(source, R.id.ev_tagname, "field 'evTagname'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_addtag, "field 'tvAddtag' and method 'onClick'");
    target.tvAddtag = finder.castView(view, R.id.tv_addtag, "field 'tvAddtag'", TextView.class);
    tvAddtagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xrv_list, "field 'xrv_list' and method 'onClick'");
    target.xrv_list = finder.castView(view, R.id.xrv_list, "field 'xrv_list'", FlowLayout.class);
    xrvListView = view;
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
    // Bindings can be cleared once; a second call throws because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.evTagname = null;
    target.tvAddtag = null;
    target.xrv_list = null;

    // Listeners are removed so the views no longer reach the activity after unbind.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    tvAddtagView.setOnClickListener(null);
    tvAddtagView = null;
    xrvListView.setOnClickListener(null);
    xrvListView = null;

    this.target = null;
  }
}
