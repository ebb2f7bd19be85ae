/*
 * Fills the four annotated view fields of a CheckListAdapter.ViewHolder by looking up each id in
 * the source, and clears them again on unbind. Every lookup is required, so a missing view or one
 * of the wrong type makes the finder fail while the binding is being built.
 */
package com.valtenex.rmdconsultant.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyGridView;

public class CheckListAdapter$ViewHolder_ViewBinding<T extends CheckListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CheckListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.myGridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'myGridView'", MyGridView.class);
    target.mRllCheckCateGory = finder.findRequiredViewAsType(source, R.id.rll_check_category, "field 'mRllCheckCateGory'", RelativeLayout.class);
    target.iv_category_name = finder.findRequiredViewAsType(source, R.id.iv_category_name, "field 'iv_category_name'", ImageView.class);
    target.tv_category_name = finder.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myGridView = null;
    target.mRllCheckCateGory = null;
    target.iv_category_name = null;
    target.tv_category_name = null;

    this.target = null;
  }
}
