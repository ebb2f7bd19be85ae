/*
 * Butter Knife binding that finds the title bar, query field, clear button and list view of a
 * SelectContactActivity and stores them in the activity's fields. unbind nulls those fields again
 * and releases the target.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.TitleLayout;

public class SelectContactActivity_ViewBinding<T extends SelectContactActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view has another type,
   * naming the quoted field in the message.
   */
  public SelectContactActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleLayout.class);
    target.query = finder.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.searchClear = finder.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.query = null;
    target.searchClear = null;
    target.lv = null;

    this.target = null;
  }
}
