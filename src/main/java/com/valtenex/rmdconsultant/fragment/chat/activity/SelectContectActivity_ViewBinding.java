/*
 * Binds the four view fields of SelectContectActivity and routes clicks on the save title and the
 * query field to its onClick. The constructor keeps the two clickable views so that unbind can
 * detach their listeners. unbind nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class SelectContectActivity_ViewBinding<T extends SelectContectActivity> implements Unbinder {
  protected T target;

  private View rightTitleView;

  private View queryView;

  public SelectContectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.right_title, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right_title, "field 'right'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.query, "field 'query' and method 'onClick'");
    target.query = finder.castView(view, R.id.query, "field 'query'", EditText.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchClear and lv only get fields; no click handling is attached to them here.
    target.searchClear = finder.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.query = null;
    target.searchClear = null;
    target.lv = null;

    // The anonymous handlers capture target, so they are removed along with the stored view
    // references.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    queryView.setOnClickListener(null);
    queryView = null;

    this.target = null;
  }
}
