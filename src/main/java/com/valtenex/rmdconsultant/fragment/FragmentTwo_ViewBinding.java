/*
 * Sets FragmentTwo.listDetail from source when constructed, and fails if R.id.list_detail is
 * missing or is not a MyListView. Unbind sets the field back to null, and a second unbind throws.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;

public class FragmentTwo_ViewBinding<T extends FragmentTwo> implements Unbinder {
  protected T target;

  public FragmentTwo_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listDetail = finder.findRequiredViewAsType(source, R.id.list_detail, "field 'listDetail'", MyListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listDetail = null;

    this.target = null;
  }
}
