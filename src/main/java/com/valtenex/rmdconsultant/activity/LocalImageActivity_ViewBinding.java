/*
 * Fills four view fields of LocalImageActivity from source, a grid, a title, a right-side title
 * and a back bar, and unbind() nulls them once and then drops target so a repeat call throws. No
 * click listeners are set here.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class LocalImageActivity_ViewBinding<T extends LocalImageActivity> implements Unbinder {
  protected T target;

  public LocalImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The field mGridView takes its view from R.id.gridViewImageAcitivty; the two names differ, so
    // renaming either needs the other side checked.
    target.mGridView = finder.findRequiredViewAsType(source, R.id.gridViewImageAcitivty, "field 'mGridView'", GridView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_title = finder.findRequiredViewAsType(source, R.id.right_title, "field 'right_title'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.title = null;
    target.right_title = null;
    target.back = null;

    // Clearing target last means the null check above rejects any later call.
    this.target = null;
  }
}
