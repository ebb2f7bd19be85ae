/*
 * Looks up AddContactActivity's four views by id and stores them in its fields, throwing at
 * construction if any is missing or of the wrong type. No listeners are attached, so unbind only
 * nulls those fields and the target.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
  protected T target;

  public AddContactActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llUser = finder.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", RelativeLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", XRecyclerView.class);
    target.query = finder.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.searchClear = finder.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUser = null;
    target.list = null;
    target.query = null;
    target.searchClear = null;

    this.target = null;
  }
}
