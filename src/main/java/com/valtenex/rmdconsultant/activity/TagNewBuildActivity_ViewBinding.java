/*
 * Looks up the tag edit box and the right title text in source, stores both on the activity and
 * sends taps on the title to its onClick; unbind reverses each step. Every lookup is required, so
 * a layout missing either id fails at bind time instead of leaving a null field.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

/** Binds the views of TagNewBuildActivity (found in source) to its fields and click methods. */
public class TagNewBuildActivity_ViewBinding<T extends TagNewBuildActivity> implements Unbinder {
  protected T target;

  private View view_right_title;

  public TagNewBuildActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEditTag = finder.findRequiredViewAsType(source, R.id.edit_tag, "field 'mEditTag'", EditText.class);
    view = finder.findRequiredView(source, R.id.right_title, "field 'mTxtRight' and method 'onClick'");
    target.mTxtRight = finder.castView(view, R.id.right_title, "field 'mTxtRight'", TextView.class);
    view_right_title = view;
    // The debouncing listener drops further clicks until its reset, posted to the main thread, has
    // run, so a fast double tap reaches onClick once.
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

    target.mEditTag = null;
    target.mTxtRight = null;

    view_right_title.setOnClickListener(null);
    view_right_title = null;

    this.target = null;
  }
}
